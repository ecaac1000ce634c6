/*
 * Tests DateTime's elapsed-time formatting, local same-day check and local-to-UTC conversion with
 * the default zone fixed at GMT+02:00. The default zone is JVM-wide, so it is saved before each
 * test and restored after. utc builds instants from UTC fields, so expectations do not depend on
 * the machine's zone.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeTest {
    private TimeZone defaultZone;

    @Before
    public void setZone() {
        defaultZone = TimeZone.getDefault();
        // A fixed offset with no daylight saving, so local time is always UTC plus 2 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    private static Date utc(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the seconds and milliseconds that getInstance takes from the current
        // time, so equal arguments give equal Dates.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void elapsedTimeShowsHoursFromOneHourAndMinutesSecondsFromMilliseconds() {
        Context context = RuntimeEnvironment.getApplication();
        // Input is in seconds: 3599 is 59 min 59 s, shown as mm:ss; 3725 is 1 h 2 min 5 s, shown
        // as hh:mm:ss.
        assertEquals("59:59", DateTime.getFormattedElapsedTime(3599, context));
        assertEquals("01:02:05", DateTime.getFormattedElapsedTime(3725, context));
        // Input is in milliseconds: 3,700,500 ms is 3700 s, or 61 min 40 s; the minutes do not
        // roll into hours and the half second is dropped.
        assertEquals("61:40", DateTime.getFormattedElapsedTimeMinutesSeconds(context, 3700500));
    }

    @Test
    public void sameDayFollowsTheLocalCalendar() {
        // 21:30 and 22:30 UTC are 23:30 and 00:30 at UTC+2.
        assertFalse(DateTime.isSameDay(utc(2024, Calendar.MARCH, 1, 21, 30), utc(2024, Calendar.MARCH, 1, 22, 30)));
        // 22:30 on March 1 and 21:00 on March 2 UTC are 00:30 and 23:00 on March 2 local time, so
        // they are the same day.
        assertTrue(DateTime.isSameDay(utc(2024, Calendar.MARCH, 1, 22, 30), utc(2024, Calendar.MARCH, 2, 21, 0)));
        // Different years and different dates of the month give false.
        assertFalse(DateTime.isSameDay(utc(2023, Calendar.MARCH, 2, 12, 0), utc(2024, Calendar.MARCH, 1, 12, 0)));
    }

    @Test
    public void localToUtcTakesOffTheZoneOffset() {
        // 10:00 read as local wall time is 08:00 UTC, since the +2 hour offset is subtracted.
        assertEquals(utc(2024, Calendar.MARCH, 1, 8, 0), DateTime.localToUTC(utc(2024, Calendar.MARCH, 1, 10, 0)));
    }
}
