/*
 * Checks both ways a problem report reaches StandInReports as user 100. In the first, the report
 * is typed on ReportActivity and sent from its menu. In the second, it is sent after sign-in when
 * the application class is AppAfterNativeCrash. The typed report must carry the text, no logs and
 * end with the confirmation toast. The crash report must start with the automatic-report text and
 * carry a log archive. Each test runs after signIn, so the report's number is the signed-in
 * user's.
 */
package com.prirodor.communicator.ui.main;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.prirodor.communicator.AppAfterNativeCrash;
import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.sipclient.StandInReports;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Problem reports, from the report screen and after a crash, sent to the stand-in server as Ada (100). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Robolectric's application, used to resolve the confirmation string that the latest toast is
     * compared against.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        SignedInApp.signIn("100", "ada-100");
    }

    @Test
    public void reportWrittenOnTheReportScreenReachesTheServer() throws Exception {
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ui_send_report_edittext)).setText("Calls drop after a minute");

        shadowOf(screen).clickMenuItem(R.id.report_activity_action_menu_send);

        // The screen is finishing right after the click, but the upload is awaited separately
        // below, so finishing alone does not show that the report arrived.
        assertTrue(screen.isFinishing());
        await(() -> StandInReports.received().size() == 1);
        StandInReports.Report report = StandInReports.received().get(0);
        assertEquals("100", report.number);
        assertTrue(report.text.contains("Calls drop after a minute"));
        // A report typed on the screen carries no log archive.
        assertNull(report.logs);
        // The latest toast is awaited until its text equals the confirmation string.
        await(() -> app.getString(R.string.send_report_confirmation).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(application = AppAfterNativeCrash.class)
    public void crashOfTheLastRunIsReportedWithTheZippedLogsOnceSignedIn() throws Exception {
        // The application zipped the logs when it started; signing in (before this test) sent them.
        await(() -> StandInReports.received().size() == 1);
        StandInReports.Report report = StandInReports.received().get(0);
        assertEquals("100", report.number);
        assertTrue(report.text.startsWith("Automatic crash report."));
        // Unlike the typed report, the crash report carries the archived logs.
        assertNotNull(report.logs);
        // A zip archive.
        assertEquals('P', report.logs[0]);
        // Only the first two bytes, the archive signature, are checked and not its content.
        assertEquals('K', report.logs[1]);
    }
}
