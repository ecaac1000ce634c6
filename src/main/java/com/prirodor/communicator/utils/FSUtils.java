package com.prirodor.communicator.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's files directory for logs, reports and temporary files: on external storage while it
 * is mounted, otherwise in internal storage.
 */
public class FSUtils {
    public static File getFilesDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir;
            }
        }
        return context.getFilesDir();
    }

    /**
     * Returns null when no files directory is available.
     */
    public static String getFilesDirPath(Context context) {
        File dir = getFilesDir(context);
        return dir == null ? null : dir.getAbsolutePath();
    }
}
