/*
 * Static logging front end with the same v/d/i/w/e/wtf calls as android.util.Log. Until
 * enableCustomLogging succeeds, each call goes to android.util.Log with msg1 as the tag;
 * afterwards each call goes to the native Communicator logger with msg2, the level, and the
 * caller's source file and line, and msg1 is not passed on. The native logger writes to a file in
 * the app files directory, and getLogfilePaths lists that file and its rotated copies for report
 * collection.
 */
package com.prirodor.communicator.utils;

import android.content.Context;
import android.os.Environment;

import com.prirodor.communicator.sipclient.Communicator;
import com.prirodor.communicator.sipclient.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Log {
    private static final int LOGFILENUM = 4; // number of logging files (including new)
    /**
     * Stays null until enableCustomLogging finds a files directory.
     */
    private static String logFile;
    private static boolean useCustomLogging;

    public static void enableCustomLogging(Context context) {
        String dir = FSUtils.getFilesDirPath(context);

        // Without a files directory, logging stays on android.util.Log.
        if (dir == null) {
            return;
        }

        // Size limit in megabytes: 8 when external storage is mounted, else 2, passed on in bytes,
        // for example 8 * 1024 * 1024 = 8388608.
        int maxFileSize = "mounted".equals(Environment.getExternalStorageState()) ? 8 : 2;

        logFile = dir + "/" + "communicator.log";
        Communicator.initLogging(logFile, maxFileSize * 1024 * 1024, "Android");
        useCustomLogging = true;
    }

    public static String[] getLogfilePaths() {
        // With LOGFILENUM 4 the result is the file itself, then ".old", ".old.1" and ".old.2"
        // appended to its path.
        String[] filePaths = new String[LOGFILENUM];
        filePaths[0] = logFile;
        for (int i = 1; i < LOGFILENUM; i++) {
            filePaths[i] = i == 1 ? logFile + ".old" : logFile + ".old." + (i - 1);
        }

        return filePaths;
    }

    public static void v(String msg1, String msg2) {
        logMessage(LogLevel.Verbose, msg1, msg2);
    }

    public static void d(String msg1, String msg2) {
        logMessage(LogLevel.Debug, msg1, msg2);
    }

    public static void i(String msg1, String msg2) {
        logMessage(LogLevel.Info, msg1, msg2);
    }

    public static void w(String msg1, String msg2) {
        logMessage(LogLevel.Warning, msg1, msg2);
    }

    public static void e(String msg1, String msg2) {
        logMessage(LogLevel.Error, msg1, msg2);
    }

    public static void wtf(String msg1, String msg2) {
        logMessage(LogLevel.Critical, msg1, msg2);
    }

    public static void wtf(String msg1, String msg2, Throwable throwable) {
        logMessage(LogLevel.Critical, msg1, msg2, throwable);
    }

    private static void logMessage(LogLevel level, String msg1, String msg2) {
        logMessage(level, msg1, msg2, null);
    }

    private static void logMessage(LogLevel level, String msg1, String msg2, Throwable throwable) {
        if (useCustomLogging) {
            // In custom mode the stack trace is appended to the message text; in android mode only
            // the Critical level passes the throwable on.
            if (throwable != null) {
                StringWriter sWriter = new StringWriter();
                try (PrintWriter pWriter = new PrintWriter(sWriter)) {
                    throwable.printStackTrace(pWriter);
                    pWriter.flush();
                    msg2 += "\nStackTrace: " + sWriter.toString();
                } catch (Exception ignored) {
                }
            }
            // The caller is the first frame after this class's own frames; how many frames stand
            // above them depends on the runtime.
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // The first loop skips runtime frames up to the first frame of this class, the second
            // skips this class's frames; both stop at the last index, so trace[caller] stays in
            // bounds.
            int caller = 0;
            while (caller < trace.length - 1 && !Log.class.getName().equals(trace[caller].getClassName())) {
                caller++;
            }
            while (caller < trace.length - 1 && Log.class.getName().equals(trace[caller].getClassName())) {
                caller++;
            }
            // Frames without debug info report a null file name, replaced by a placeholder.
            String file = trace[caller].getFileName();
            Communicator.logMessage(msg2, level, file == null ? "<unknown source>" : file, trace[caller].getLineNumber());
        } else {
            // msg1 acts as the Android log tag.
            switch (level) {
                case Critical:
                    android.util.Log.wtf(msg1, msg2, throwable);
                    break;
                case Error:
                    android.util.Log.e(msg1, msg2);
                    break;
                case Warning:
                    android.util.Log.w(msg1, msg2);
                    break;
                case Info:
                    android.util.Log.i(msg1, msg2);
                    break;
                case Debug:
                    android.util.Log.d(msg1, msg2);
                    break;
                case Verbose:
                    android.util.Log.v(msg1, msg2);
                    break;
            }
        }
    }
}
