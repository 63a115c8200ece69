package com.github.thunder413.datetimeutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for com.github.thunder413 DateTimeUtils, which no registry here serves: the members the
 * view holders call, on dates written as "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") in local time.
 */
public class DateTimeUtils {

    /**
     * Parses a date string; text that is no date gives null.
     */
    public static Date formatDate(String date) {
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatWithStyle(Date date, DateTimeStyle style) {
        return DateFormat.getDateInstance(style.dateFormatStyle, Locale.getDefault()).format(date);
    }

    public static String formatWithStyle(String date, DateTimeStyle style) {
        return formatWithStyle(formatDate(date), style);
    }

    public static boolean isToday(Date date) {
        return isDaysAgo(date, 0);
    }

    public static boolean isYesterday(Date date) {
        return isDaysAgo(date, 1);
    }

    private static boolean isDaysAgo(Date date, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
