package com.symetec.okmaster.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatYMDofChinese = "yyyy年MM月dd日";

    /**
     * The date moved by offset units of the Calendar field calendarField, in the given format.
     */
    public static String getStringByOffset(Date date, String format, int calendarField, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, offset);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }
}
