/*
 * Adds FLAG_MUTABLE or FLAG_IMMUTABLE to PendingIntent flags from API 23 on, returning the base
 * flags unchanged on older releases; getFlagsImmutable always asks for immutable.
 */
package com.prirodor.communicator.service;

import android.app.PendingIntent;
import android.os.Build;

public class PendingIntentHelper
{
    public static int getFlagsImmutable(int baseFlags)
    {
        return getFlags(baseFlags, false);
    }

    public static int getFlags(int baseFlags, boolean mutable)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            baseFlags = baseFlags | (mutable
                    ? PendingIntent.FLAG_MUTABLE
                    : PendingIntent.FLAG_IMMUTABLE
            );
        }

        return baseFlags;
    }
}
