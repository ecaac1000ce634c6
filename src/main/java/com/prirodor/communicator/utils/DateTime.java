package com.prirodor.communicator.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime {
    /**
     * For a date whose UTC fields hold a local wall-clock time: returns the instant of that local
     * time. For example, in UTC+2 a date read as 10:00 UTC becomes 08:00 UTC.
     */
    public static Date localToUTC(Date date) {
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    /**
     * Whether both dates fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "MM:SS" under an hour, else "HH:MM:SS"; 3725 s gives "01:02:05".
     */
    public static String getFormattedElapsedTime(long seconds, Context context) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return String.format(getLocale(context), "%02d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(getLocale(context), "%02d:%02d", minutes, seconds % 60);
    }

    /**
     * Whole minutes and seconds of a time in milliseconds; 75500 ms gives "01:15".
     */
    public static String getFormattedElapsedTimeMinutesSeconds(Context context, long milliseconds) {
        long seconds = milliseconds / 1000;
        return String.format(getLocale(context), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
