package com.prirodor.communicator.service.jobs;

import android.app.job.JobParameters;
import android.os.Build;

/**
 * Turns a job's stop reason into text for the logs.
 */
class JobServiceHelper {
    static String getStopReason(final JobParameters params) {
        if (params == null) {
            return "unknown";
        }

        // JobParameters.getStopReason() exists only from API 31, so older platforms get fixed
        // text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return "unknown code, not supported on this platform";
        }

        final int stopReason = params.getStopReason();
        // Each text carries the raw code, so log lines can be matched to the JobParameters
        // constants.
        switch (stopReason) {
            case 4:
                return "devices state required (4)";
            case 13:
                return "the user stopped the job (13)";
            case 11:
                return "app is restricted from running in bg (11)";
            case 12:
                return "stop is required (12)";
            case 15:
                return "launch time changed (15)";
            case 2:
                return "to run a higher priority job of the app (2)";
            case 10:
                return "quoata exceeded (10)";
            case 14:
                return "system required to stop the job (14)";
            case 3:
                return "timed out (3)";
            case 0:
                return "undefined (0)";
            case 1:
                return "cancelled directly by the app (1)";

            /* constraints: */
            case 5:
                return "battery constraint (5)";
            case 6:
                return "charging constraint (6)";
            case 7:
                return "connectivity constraint (7)";
            case 8:
                return "idle constraint (8)";
            case 9:
                return "storage constraint (9)";
            // Codes not listed above, such as ones added on later platforms, are logged by number.
            default:
                return "Unknown. Code = " + stopReason;
        }
    }
}
