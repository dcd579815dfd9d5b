/*
 * Formats millisecond durations as hour/minute/second strings and epoch milliseconds as calendar
 * text. The two SimpleDateFormat instances are static, shared by all callers, and built with the
 * default locale and time zone.
 */
package com.calnevio.calnevio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtil
{
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;

    public static final String DAY_PATTERN = "yyyy.MM.dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final SimpleDateFormat dayFormatter =
            new SimpleDateFormat(DAY_PATTERN);
    private static final SimpleDateFormat dateTimeFormatter =
            new SimpleDateFormat(DATE_TIME_PATTERN);

    /**
     * A negative duration counts as zero, hours are capped at 99, and the last field is tenths of
     * a second. For example, 3,723,456 ms becomes 1 hour, 2 minutes, 3 seconds and 4 tenths.
     */
    public static String formatDuration(long duration)
    {
        if (duration < 0) {
            duration = 0L;
        }
        int seconds = (int) (duration / MILLIS_PER_SECOND);

        int hours = (int) (seconds / SECONDS_PER_HOUR);
        seconds -= hours * SECONDS_PER_HOUR;

        int minutes = (int) (seconds / SECONDS_PER_MINUTE);
        seconds -= minutes * SECONDS_PER_MINUTE;

        final int lastSeconds = seconds % 60;
        final int fractionSeconds = (int) (duration % MILLIS_PER_SECOND / 100L);

        return String.format("%02d时 %02d分 %02d秒 %d", hours > 99 ? 99 : hours, minutes, lastSeconds,
                fractionSeconds);
    }

    /**
     * Zero or negative gives the placeholder "-- / -- / --". Otherwise hours, minutes and seconds
     * each get two digits, with hours capped at 99: 90,061,000 ms is 25 h 1 m 1 s, so the result
     * is "25 / 01 / 01".
     */
    public static String formatCountdown(long duration)
    {
        String result;

        if (duration <= 0L) {
            result = "-- / -- / --";
        } else {
            int seconds = (int) (duration / MILLIS_PER_SECOND);
            int hours = (int) (seconds / SECONDS_PER_HOUR);
            seconds -= hours * SECONDS_PER_HOUR;

            int minutes = (int) (seconds / SECONDS_PER_MINUTE);
            seconds -= minutes * SECONDS_PER_MINUTE;

            int lastSeconds = seconds % 60;

            result = String.format("%02d / %02d / %02d", hours > 99 ? 99 : hours, minutes, lastSeconds);
        }

        return result;
    }

    /**
     * Renders the epoch milliseconds as a local-time date in the yyyy.MM.dd pattern.
     */
    public static String formatDay(long time)
    {
        return dayFormatter.format(new Date(time));
    }

    @SuppressWarnings("unused")
    public static String formatDateTime(long time)
    {
        return dateTimeFormatter.format(new Date(time));
    }
}
