package cc.telnero.mlyx.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the device's time zone. Times that come from the server (e.g. coupon_end_time) are
 * epoch seconds in a string; dates sent to it are "yyyy-MM-dd".
 */
public class DateUtils {

    /** The date form the server takes. */
    public static final String SERVER_DATE = "yyyy-MM-dd";

    /** A coupon ending within this many milliseconds gets a live countdown. */
    private static final long COUNTDOWN_WINDOW = 24L * 60 * 60 * 1000;

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * The last {@code days} dates in the given pattern, oldest first and ending with today: with
     * 365 the list runs from 364 days ago to today.
     */
    public static ArrayList<String> getRecentDates(int days, String pattern) {
        ArrayList<String> dates = new ArrayList<>();
        for (int i = days - 1; i >= 0; i--) {
            dates.add(format(daysAgo(i), pattern));
        }
        return dates;
    }

    /** The date {@code days} days before today in the given pattern. */
    public static String formatDaysAgo(int days, String pattern) {
        return format(daysAgo(days), pattern);
    }

    /** Today in the given pattern. */
    public static String formatToday(String pattern) {
        return format(new Date(), pattern);
    }

    /** The date {@code days} days before today as "yyyy-MM-dd". */
    public static String getDaysAgo(int days) {
        return formatDaysAgo(days, SERVER_DATE);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return formatToday(SERVER_DATE);
    }

    /** Today as "yyyy-MM-dd", the label over the date pickers. */
    public static String getCurrentDate() {
        return getToday();
    }

    /**
     * A date written in {@code pattern} rewritten as "yyyy-MM-dd", e.g. "2019.03.08" with
     * "yyyy.MM.dd" gives "2019-03-08". Input that does not parse is returned unchanged.
     */
    public static String convertDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return format(parsed, SERVER_DATE);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Epoch seconds in a string as milliseconds; 0 for empty or unreadable input.
     */
    public static long toMillis(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        try {
            return Long.parseLong(seconds.trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Epoch seconds in a string in the given pattern, e.g. "yyyy-MM-dd"; "" for empty or
     * unreadable input.
     */
    public static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return format(new Date(toMillis(seconds)), pattern);
    }

    /**
     * True when the time (epoch seconds in a string) is still ahead and less than a day away.
     */
    public static boolean isEndingSoon(String seconds) {
        long left = toMillis(seconds) - System.currentTimeMillis();
        return left > 0 && left <= COUNTDOWN_WINDOW;
    }

    /**
     * Milliseconds left as "HH:mm:ss.S" (tenths of a second), e.g. 5400000 gives
     * "01:30:00.0". Hours are not wrapped at 24; zero or less gives "00:00:00.0".
     */
    public static String formatCountdown(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long hours = millis / 3600000;
        long minutes = millis / 60000 % 60;
        long secs = millis / 1000 % 60;
        long tenths = millis / 100 % 10;
        return String.format(Locale.US, "%02d:%02d:%02d.%d", hours, minutes, secs, tenths);
    }

    /**
     * True when the time in milliseconds falls on today's date.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
