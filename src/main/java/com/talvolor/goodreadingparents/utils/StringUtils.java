/*
 * String helpers: an empty check, and one that appends a space and the 著 mark to a name unless the
 * name already ends with it.
 */
package com.talvolor.goodreadingparents.utils;

/**
 * 字符串相关处理类
 */
public final class StringUtils {

    /**
     * Checks if a String is empty ("") or null.
     *
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static String appendAuthorMark(String name) {
        String author = "";
        if (isEmpty(name)) {
            return author;
        }
        // The last index equals length - 1 only when the mark is the final character. A mark
        // anywhere else still gets appended.
        if (name.lastIndexOf("著") != name.length() - 1) {
            author = name + " 著";
        } else {
            author = name;
        }
        return author;
    }
}
