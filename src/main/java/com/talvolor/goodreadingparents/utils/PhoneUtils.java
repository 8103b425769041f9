/*
 * Static text checks on the input passed in; each one answers false for null, except isBlank,
 * which answers true, and none of them throws on null.
 */
package com.talvolor.goodreadingparents.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Text checks: mainland mobile numbers, web links, any pattern, blank text.
 */
public class PhoneUtils {

    /**
     * Compiled once and reused by every isMobile call.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits, e.g. "13800138000".
     */
    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    /**
     * A web address, with or without scheme, e.g. "https://example.com/news?id=1".
     */
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * True when the whole input matches regex; null input never matches.
     */
    public static boolean isMatch(String regex, String input) {
        // The regex is compiled again on each call, and a malformed one throws
        // PatternSyntaxException.
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isWhitespace does not count the non-breaking space, so text made only of
            // such spaces is not blank.
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
