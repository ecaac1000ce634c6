/*
 * Turns a date into a short relative label, testing in order: today (time or a localized word),
 * yesterday, weekday name within the window from midnight six days ago, month and day within the
 * past year, else the locale's short date. The reference today and yesterday are captured when the
 * object is built, and the first character of every result is uppercased.
 */
package com.prirodor.communicator.utils;

import android.content.Context;

import com.prirodor.communicator.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SmartDateFormatter {
    private static final DateFormat todayFormat = new SimpleDateFormat("HH:mm");
    private static final DateFormat dayNameFormat = new SimpleDateFormat("EEEE");
    private static final DateFormat monthAndDayFormat = new SimpleDateFormat("MMMM dd");
    private static final DateFormat monthAndDayFormatAbbrev = new SimpleDateFormat("MMM dd");

    /**
     * Bit flags, combined with OR into the flags argument.
     */
    public static int FLAG_DISPLAY_HOURS_FOR_RECENTS = 1;
    public static int FLAG_ABBREVIATE_MONTH_NAME = 2;

    private Context context;
    private int flags;
    private Calendar c;
    private Calendar today;
    private Calendar yesterday;

    public SmartDateFormatter(Context context, Date date, int flags) {
        this.context = context;
        this.flags = flags;

        c = Calendar.getInstance();
        c.setTime(date);

        today = Calendar.getInstance();

        yesterday = Calendar.getInstance();
        // Calendar.add rolls the year back too, so on the first day of a year yesterday is the
        // last day of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
    }

    public String format() {
        String value;
        if (isToday()) {
            if ((flags & FLAG_DISPLAY_HOURS_FOR_RECENTS) != 0) {
                value = todayFormat.format(c.getTime());
            } else {
                value = context.getString(R.string.ui_history_today);
            }
        } else if (isYesterday()) {
            value = context.getString(R.string.ui_history_yesterday);
        } else if (isIn7Days()) {
            value = dayNameFormat.format(c.getTime());
        } else if (isIn1Year()) {
            boolean abbrev = (flags & FLAG_ABBREVIATE_MONTH_NAME) != 0;
            value = (abbrev ? monthAndDayFormatAbbrev : monthAndDayFormat).format(c.getTime());
        } else {
            value = android.text.format.DateFormat.getDateFormat(context).format(c.getTime());
        }
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    private boolean isToday() {
        return (c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR));
    }

    private boolean isYesterday() {
        return (c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR));
    }

    private boolean isIn7Days() {
        Calendar caWeeksAgo = Calendar.getInstance();
        // The window starts at midnight six days back; today and yesterday are caught earlier, so
        // this covers two to six days ago.
        caWeeksAgo.add(Calendar.DATE, -6);
        caWeeksAgo.set(Calendar.HOUR_OF_DAY, 0);
        caWeeksAgo.set(Calendar.MINUTE, 0);
        caWeeksAgo.set(Calendar.SECOND, 0);
        caWeeksAgo.set(Calendar.MILLISECOND, 0);
        return c.after(caWeeksAgo);
    }

    private boolean isIn1Year() {
        // True for the same calendar year, or for the previous year on a later day of year: with
        // today on day 40, day 41 of last year passes and day 40 does not.
        return (c.get(Calendar.YEAR) == today.get(Calendar.YEAR) ||
                c.get(Calendar.YEAR) + 1 == today.get(Calendar.YEAR) &&
                        c.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR));
    }
}
