/*
 * Robolectric test of the report button on the login screen. A failed sign-in brings the screen up
 * with an error, and a mail app is registered for message/rfc822. Clicking the button must then
 * start a chooser around a mail intent. That intent is addressed to the server's feedback address
 * and attaches the logs as a zip served by the app's FileProvider.
 */
package com.prirodor.communicator.ui.login;

import static com.prirodor.communicator.SignedInApp.SERVICE_URI;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A problem report sent by e-mail from the login screen, to the address the stand-in server gives for feedback. */
@RunWith(RobolectricTestRunner.class)
public class EmailReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportIsMailedToTheServersFeedbackAddressWithTheLogsZipped() throws Exception {
        // Without a licence the server ends the sign-in with FeatureNotEnabled, shown on the login screen.
        SignedInApp.onNetwork().login(true, SERVICE_URI, "100", "ada-100", null, null);
        // nextStartedActivity returns the login screen that the failed sign-in started, carrying
        // its error.
        Activity screen = Robolectric.buildActivity(Activity.class, nextStartedActivity()).setup().get();
        // A ResolveInfo registered for ACTION_SEND with type message/rfc822 gives the package
        // manager one mail app to offer.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mailApp);

        screen.findViewById(R.id.ui_login_send_report).performClick();

        // The screen wraps the mail intent in a chooser, so the ACTION_SEND intent is read from
        // the chooser's EXTRA_INTENT.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The recipient is the feedback address the server gives for pbx.standin.test.
        assertArrayEquals(new String[] {"support@pbx.standin.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The attachment is a content URI under the app's fileprovider_authority, so the mail app
        // reads it through the provider rather than from a file path.
        Uri logs = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", logs.getScheme());
        assertEquals(app.getString(R.string.fileprovider_authority), logs.getAuthority());
        // The app's FileProvider serves the mail app the zipped logs.
        try (Cursor zip = app.getContentResolver().query(logs, null, null, null, null)) {
            // The provider's answer to a query without a projection includes the display name and
            // size; moveToFirst selects the first row.
            zip.moveToFirst();
            assertEquals("communicator.zip", zip.getString(zip.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // A size above zero shows the archive was written with content, not just named.
            assertTrue(zip.getLong(zip.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }
}
