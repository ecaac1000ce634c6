/*
 * Gathers diagnostics into one zip archive and sends it, either through CommunicatorManager or as
 * an email attachment. zipLogFiles dumps the current logcat buffer to a file, then zips it with
 * the rotated log files from Log and the system ANR trace file; input files it cannot open are
 * skipped. The logcat file and the archive keep fixed names in the files directory, so each call
 * overwrites the previous ones. sendReport attaches device and version lines to the user's text
 * and returns -1 when there is no archive.
 */
package com.prirodor.communicator.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Reporter {
    private static final String TAG = "Reporter";
    private static final String LOGCATFILE = "logcat.log";
    private static final String ZIPFILE = "communicator.zip";
    private static final String ANRFILE = "/data/anr/traces.txt";
    private static final int BUFFER = 1024;

    /**
     * Always builds a fresh archive and sends it as a manual, not automatic, report.
     */
    public static long report(Context context, String message) {
        File logs = zipLogFiles(context);
        return sendReport(context, logs, message, false);
    }

    public static String envSpecs(Context context) {
        // Three lines: manufacturer and model, Android release, and app version, each after a
        // localized label.
        return context.getText(R.string.text_report_device) + " "
                + Build.MANUFACTURER + " " + Build.MODEL + "\n" + context.getText(R.string.text_android_versio_text) + " "
                + Build.VERSION.RELEASE + "\n" + context.getText(R.string.text_comm_versio) + " " + Version.getAppVersionAsString(context) + "\n";
    }

    public static long sendReport(Context context, File logs, String text, boolean automatic){
        if (logs == null || !logs.exists()) {
            Log.e(TAG, "Failed to create zip file from logs.");
            return -1;
        }
        // The archive is passed by absolute path; the returned value comes from
        // CommunicatorManager.
        return CommunicatorManager.getInstance().sendReport(text + "\n" + envSpecs(context), logs.getAbsolutePath(), automatic);
    }

    public static boolean sendEmailReport(Context context, String mailTo) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to email-capable apps.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
        i.putExtra(Intent.EXTRA_SUBJECT, "Report of Android Communicator");
        i.putExtra(Intent.EXTRA_TEXT, "Dear Acme,\nI attached the log files of Acme Communicator.\nPlease check it.\n\n"
                + Reporter.envSpecs(context) +  "\nThe detailed description of the problem:\n");

        File logs = Reporter.zipLogFiles(context);
        // The attachment is added only when the archive exists; otherwise the mail is sent without
        // it.
        if (logs != null && logs.exists()) {
            Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider_authority), logs);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the FileProvider content URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        i = ActivityUtils.getIntentForExternalIntent(context, i, context.getString(R.string.send_report_chooser_title));
        // A null result means no app can handle the intent; the user sees a toast and the method
        // returns false.
        if (i == null) {
            Toast.makeText(context, R.string.no_email_client, Toast.LENGTH_SHORT).show();
            return false;
        }

        context.startActivity(i);

        return true;
    }

    public static File zipLogFiles(Context context) {
        String rootPath = FSUtils.getFilesDirPath(context);
        if (rootPath == null) {
            Log.e(TAG, "Cannot create report.");
            return null;
        }
        rootPath += File.separator;
        StringBuilder log = new StringBuilder();
        try {
            // "-d" dumps the current buffer and exits, so the read loop ends; "-v time" adds
            // timestamps.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 4096)) {
                String line;
                final String separator = System.getProperty("line.separator");

                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line);
                    log.append(separator);
                }
            } finally {
                // Stops the logcat process even when reading fails.
                process.destroy();
            }
        } catch (Exception e) {
            // A failure leaves the builder with whatever was read, possibly nothing, and zipping
            // still goes ahead.
            Log.e(TAG, "Error in getting logcat: " + e.getMessage());
        }

        try {
            File file = new File(rootPath + LOGCATFILE);
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // getBytes() uses the platform default charset.
                fOut.write(log.toString().getBytes());
                fOut.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error in writing logcat to file: " + e.getMessage());
        }

        // List order is the log files from Log, then logcat, then the ANR file.
        ArrayList<String> files = new ArrayList<>(Arrays.asList(Log.getLogfilePaths()));
        files.add(rootPath + LOGCATFILE);
        files.add(ANRFILE);

        String zipFile = rootPath + ZIPFILE;
        // On failure zip deletes the archive, so the returned File does not exist and sendReport
        // returns -1.
        zip(files, zipFile);
        return new File(zipFile);
    }

    private static void zip(ArrayList<String> files, String zipFile) {
        try (FileOutputStream fOut = new FileOutputStream(zipFile);
             ZipOutputStream zOut = new ZipOutputStream(new BufferedOutputStream(fOut))) {
            BufferedInputStream origin;
            byte data[] = new byte[BUFFER];
            // Iterates from the end, so entries are written ANR file first, then logcat, then the
            // log files from oldest to newest.
            ListIterator<String> it = files.listIterator(files.size());
            while (it.hasPrevious()) {
                String file = it.previous();
                Log.d(TAG, "Adding: " + file);
                FileInputStream fi;
                try {
                    // Missing files such as unrotated logs or an unreadable ANR file are logged
                    // and skipped.
                    fi = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    Log.d(TAG, "Zip error: " + e.getMessage());
                    continue;
                }
                origin = new BufferedInputStream(fi, BUFFER);
                try {
                    // Entry name is the last path segment, for example "/data/anr/traces.txt"
                    // becomes "traces.txt".
                    ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                    zOut.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        zOut.write(data, 0, count);
                    }
                    //close the stream
                    zOut.closeEntry();
                } finally {
                    origin.close();
                }
            }
            zOut.finish();
            zOut.close();

        } catch (Exception e) {
            Log.e(TAG, "Zip error: " + e.getMessage());
            // Any error removes the partial archive rather than leaving a truncated zip.
            new File(zipFile).delete();
        }
    }
}
