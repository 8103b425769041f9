/*
 * Thin wrappers over java.text formats. Callers pass their own DateFormat, except for
 * formatDate(Date) and isToday, which build a yyyy-MM-dd format in the default locale. The alias
 * methods forward to now, format and parse and add nothing.
 */
package com.talvolor.goodreadingparents.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. format/date2String/formatDate and parse/parseDate are the same
 * operations under the names the screens use.
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static Date now() {
        return new Date();
    }

    public static Date getNowDate() {
        return now();
    }

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String date2String(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String formatDate(Date date, DateFormat format) {
        return format(date, format);
    }

    /**
     * The day of date as yyyy-MM-dd, e.g. "2019-03-07".
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made on each call, so no instance is shared between threads.
        return format(date, new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()));
    }

    /**
     * Null when source does not match format.
     */
    public static Date parse(String source, DateFormat format) {
        try {
            return format.parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String source, DateFormat format) {
        return parse(source, format);
    }

    /**
     * True when day, a yyyy-MM-dd text, is today's date.
     */
    public static boolean isToday(String day) {
        // This is a plain string comparison, so "2019-3-7" or a null day never counts as today.
        return formatDate(now()).equals(day);
    }
}
