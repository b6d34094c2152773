/*
 * Builds the text lists for a birth-date picker: a year list ending at the current calendar year,
 * a 12-month list and day lists of 28 to 31 entries, each suffixed with its Chinese unit.
 * isLeapYear lets a caller choose between the 28- and 29-day February lists.
 */
package com.mividex.frame.widgets.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器的数据
 */
public class DatePickerUtils {

    /**
     * 到今年为止的100年，如 "1990年"
     */
    public static List<String> getBirthYearList() {
        List<String> list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Runs from year - 99 through year inclusive, so there are exactly 100 entries, oldest
        // first, and the last one is the current year.
        for (int i = year - 99; i <= year; i++) list.add(i + "年");
        return list;
    }

    public static List<String> getBirthMonthList() {
        return getList(12, "月");
    }

    public static List<String> getBirthDay28List() {
        return getList(28, "日");
    }

    public static List<String> getBirthDay29List() {
        return getList(29, "日");
    }

    public static List<String> getBirthDay30List() {
        return getList(30, "日");
    }

    public static List<String> getBirthDay31List() {
        return getList(31, "日");
    }

    private static List<String> getList(int count, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) list.add(i + unit);
        return list;
    }

    /**
     * 是否闰年
     * @param year 年份，如 "2000"
     */
    public static boolean isLeapYear(String year) {
        // The argument must be bare digits; text such as "1990年" from getBirthYearList throws
        // NumberFormatException. For example, 1900 is divisible by 100 but not by 400, so it is
        // not a leap year.
        int y = Integer.parseInt(year);
        return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
    }
}
