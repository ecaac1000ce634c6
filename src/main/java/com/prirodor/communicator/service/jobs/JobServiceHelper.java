/*
 * Turns the stop reason in a JobParameters into readable text for the job services' log lines.
 * Null parameters give a fixed text, and so does any platform below Android S, because
 * getStopReason is only called from that level on. Each listed STOP_REASON constant maps to a
 * short phrase followed by a code in parentheses. Any other value falls to the default branch,
 * which prints the raw number.
 */
package com.prirodor.communicator.service.jobs;

import android.app.job.JobParameters;
import android.os.Build;

class JobServiceHelper {
    static String getStopReason(final JobParameters params) {
        if (params == null) {
            return "unknown";
        }

        // JobParameters.getStopReason exists only from API 31, so this check must stay ahead of
        // the call below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return "unknown code, not supported on this platform";
        }

        final int stopReason = params.getStopReason();
        switch (stopReason) {
            case JobParameters.STOP_REASON_DEVICE_STATE:
                return "devices state required (4)";
            case JobParameters.STOP_REASON_USER:
                return "the user stopped the job (13)";
            case JobParameters.STOP_REASON_BACKGROUND_RESTRICTION:
                return "app is restricted from running in bg (11)";
            case JobParameters.STOP_REASON_APP_STANDBY:
                return "stop is required (12)";
            case JobParameters.STOP_REASON_ESTIMATED_APP_LAUNCH_TIME_CHANGED:
                return "launch time changed (15)";
            case JobParameters.STOP_REASON_PREEMPT:
                return "to run a higher priority job of the app (2)";
            case JobParameters.STOP_REASON_QUOTA:
                return "quoata exceeded (10)";
            case JobParameters.STOP_REASON_SYSTEM_PROCESSING:
                return "system required to stop the job (14)";
            case JobParameters.STOP_REASON_TIMEOUT:
                return "timed out (3)";
            case JobParameters.STOP_REASON_UNDEFINED:
                return "undefined (0)";
            case JobParameters.STOP_REASON_CANCELLED_BY_APP:
                return "cancelled directly by the app (1)";

            /* constraints: */
            case JobParameters.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW:
                return "battery constraint (5)";
            case JobParameters.STOP_REASON_CONSTRAINT_CHARGING:
                return "charging constraint (6)";
            case JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY:
                return "connectivity constraint (7)";
            case JobParameters.STOP_REASON_CONSTRAINT_DEVICE_IDLE:
                return "idle constraint (8)";
            case JobParameters.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW:
                return "storage constraint (9)";
            // Catches reasons added in later platform levels, so a new code still shows up in the
            // log as its number.
            default:
                return "Unknown. Code = " + stopReason;
        }
    }
}
