package com.prirodor.communicator.utils;

import android.content.Context;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/**
 * Builds the sender ACRA hands each crash report to. The sender writes the stack trace to the log
 * and marks the last exit as not graceful, so the next start zips the logs and sends them as an
 * automatic crash report (CommunicatorManager.init).
 */
public class CrashHandlerFactory implements ReportSenderFactory {
    private static final String TAG = "CrashHandler";

    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new CrashHandler();
    }

    private static class CrashHandler implements ReportSender {
        @Override
        public void send(Context context, CrashReportData report) {
            Log.e(TAG, "Application crashed:\n" + report.getProperty(ReportField.STACK_TRACE));
            new GlobalPreferences(context).setBoolean(GlobalPreferences.LASTEXITWASGRACEFUL, false);
        }
    }
}
