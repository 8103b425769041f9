/*
 * Formats a player position, given in milliseconds, as minutes and seconds.
 */
package com.talvolor.goodreadingparents.utils;

import java.util.Locale;

/**
 * Player times as minutes:seconds.
 */
public class TimeFormatter {

    /**
     * millis as "mm:ss", e.g. 75000 gives "01:15"; minutes keep counting past 59 ("75:00").
     */
    public static String format(int millis) {
        // Integer division drops the leftover milliseconds, so 75999 also gives "01:15".
        int totalSeconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
