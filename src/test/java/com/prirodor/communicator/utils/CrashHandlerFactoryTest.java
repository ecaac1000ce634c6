/*
 * Checks that the sender built by CrashHandlerFactory stores false for
 * GlobalPreferences.LASTEXITWASGRACEFUL when it is given a crash report to send.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerFactoryTest {
    @Test
    public void aCrashReportMarksTheLastExitAsNotGraceful() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Preset to true so that the assertion can only pass if sending changed it.
        new GlobalPreferences(context).setBoolean(GlobalPreferences.LASTEXITWASGRACEFUL, true);
        CrashReportData report = new CrashReportData();
        report.putString(ReportField.STACK_TRACE, "java.lang.IllegalStateException: test");

        new CrashHandlerFactory().create(context, null).send(context, report);

        // The default of true means a missing value would also fail the assertion.
        assertFalse(new GlobalPreferences(context).getBoolean(GlobalPreferences.LASTEXITWASGRACEFUL, true));
    }
}
