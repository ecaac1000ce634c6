package com.prirodor.communicator.utils;

import com.prirodor.communicator.BuildConfig;

/**
 * Checks of conditions the code expects to hold. A failed check is logged with the caller's stack;
 * only a debug build also throws, so a release build goes on after the report.
 */
public class Assertions {
    private static final String TAG = "Assertions";

    public static void debugAssert(boolean condition) {
        debugAssert(condition, "Assertion failed");
    }

    public static void debugAssert(boolean condition, String message) {
        if (condition) {
            return;
        }
        Log.e(TAG, message + "\n" + android.util.Log.getStackTraceString(new Throwable()));
        if (BuildConfig.DEBUG) {
            throw new AssertionError(message);
        }
    }
}
