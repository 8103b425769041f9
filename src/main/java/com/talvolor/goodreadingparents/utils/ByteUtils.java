/*
 * Turns byte arrays into one-line Base64 text with Android's Base64, through a single static
 * method that keeps no state.
 */
package com.talvolor.goodreadingparents.utils;

import android.util.Base64;

/**
 * Base64 for the multipart "Data" parts and the replies handed to web pages.
 */
public class ByteUtils {

    /**
     * Base64 on a single line (NO_WRAP): the text is put inside a JavaScript string literal, where
     * the line breaks of the default mode would end the string.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
