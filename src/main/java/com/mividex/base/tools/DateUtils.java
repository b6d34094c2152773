/*
 * Formats millisecond timestamps as date strings, gives weekday names, and compares calendar days.
 * Every method uses the device's default time zone and locale. The String overloads parse their
 * argument with Long.parseLong, so null or non-numeric text throws NumberFormatException.
 */
package com.mividex.base.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，字符串参数为毫秒时间戳
 */
public class DateUtils {

    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK (Sunday is 1) after subtracting 1.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 日期按格式转字符串
     * @param date 日期
     * @param pattern 格式，如 yyyy.MM.dd
     */
    public static String date2Str(Date date, String pattern) {
        // A new formatter is created on each call, so calls on different threads don't share one.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 时间戳转 yyyy-MM-dd HH:mm
     */
    public static String getTime(String millis) {
        return date2Str(new Date(Long.parseLong(millis)), "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String getTimeData(String millis) {
        return date2Str(new Date(Long.parseLong(millis)), "yyyy-MM-dd");
    }

    /**
     * 时间戳对应的星期，如 周一
     */
    public static String getWeekByDateStr(String millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(millis));
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives indexes 0 to 6. Saturday is 7,
        // which maps to index 6.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个时间戳是否同一天
     */
    public static boolean isSameDate(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Two times count as the same day when both their year and their day of year match. For
        // example, 23:59 and 00:01 on the next day give different days of year, so the result is
        // false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
