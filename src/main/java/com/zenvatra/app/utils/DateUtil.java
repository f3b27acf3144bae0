/*
 * Splits a duration in seconds into display strings for whole days and the hour, minute and second
 * remainders, the last three padded to two digits. The helpers are independent; for 90061 seconds
 * they give "1", "01", "01" and "01".
 */
package com.zenvatra.app.utils;

/**
 * 将秒数拆分为天、时、分、秒的字符串
 */
public class DateUtil {

    // 2592000 = 86400 * 30
    private static final long ONE_YEAR = 12 * 30 * 24 * 60 * 60L;
    private static final long ONE_MONTH = 30 * 24 * 60 * 60l;
    private static final long ONE_DAY = 24 * 60 * 60l;
    private static final long ONE_HOUR = 60 * 60l;
    private static final long ONE_MINUTE = 60l;

    public static String getDays(long endTime) {
        // Days are neither padded nor reduced into months or years.
        int days = (int) (endTime / ONE_DAY);
        return String.valueOf(days);
    }

    public static String getHours(long endTime) {
        // Removing whole days first keeps hours in 0 to 23 for non-negative input.
        long leftTime = endTime % ONE_DAY;
        long hours = leftTime / ONE_HOUR;
        return hours < 10 ? "0" + String.valueOf(hours) : String
                .valueOf(hours);
    }

    public static String getMinutes(long endTime) {
        // Seconds past the hour, then whole minutes: 3661 % 3600 = 61 and 61 / 60 = 1.
        long leftTime = endTime % ONE_HOUR;
        long minutes = leftTime / ONE_MINUTE;
        return minutes < 10 ? "0" + String.valueOf(minutes) : String
                .valueOf(minutes);
    }

    public static String getSeconds(long endTime) {
        long seconds = endTime % ONE_MINUTE;
        return seconds < 10 ? "0" + String.valueOf(seconds) : String
                .valueOf(seconds);
    }
}
