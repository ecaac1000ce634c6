/*
 * Drives the account screen's sign-in form. A helper marks the privacy policy as accepted and the
 * permissions as requested, so the form opens directly, then fills in the service URI, user and
 * password and clicks sign in. In the one-time-password test, a code with its first digit changed
 * must show the invalid-code status before the right code finishes the screen and stores the URI
 * on the Android account. In the other test, a failing authorization server must end with the
 * network-error text.
 */
package com.prirodor.communicator.ui.account;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.sipclient.StandInServer;
import com.prirodor.communicator.utils.GlobalPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account screen's sign-in form, after the privacy welcome and the permissions. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /** Fills the form with the stand-in server, the user and the password, and taps sign in; the screen. */
    private static Activity signInOnTheForm(String user, String password) throws Exception {
        // Without these two flags, the screens before the form would be shown first.
        GlobalPreferences preferences = new GlobalPreferences(RuntimeEnvironment.getApplication());
        preferences.setBoolean("privacy_policy_accepted", true);
        preferences.setBoolean(GlobalPreferences.APP_PERMISSIONS_REQUESTED, true);
        // Set before the activity is built, so the sign-in starts with the network available.
        SignedInApp.onNetwork();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ui_login_mccn_uri)).setText(SignedInApp.SERVICE_URI);
        ((EditText) screen.findViewById(R.id.ui_login_username)).setText(user);
        ((EditText) screen.findViewById(R.id.ui_login_password)).setText(password);
        // The click only starts the sign-in, so callers await its outcome.
        screen.findViewById(R.id.ui_login_login).performClick();
        return screen;
    }

    @Test
    public void signInWithTheOneTimePasswordSentToTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = signInOnTheForm("102", "chiara-102");

        // Chiara (102) signs in with a code that the server sends to her phone.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        EditText code = codeDialog.findViewById(R.id.otp_input_dialog_otp_input);
        TextView status = codeDialog.findViewById(R.id.otp_input_dialog_status);
        String sent = StandInServer.sentOneTimePassword("102");
        // Changes only the first digit, keeping the length. For example "123456" becomes "923456",
        // and "987654" becomes "087654", so the wrong code never equals the sent one.
        code.setText((sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1));
        // The invalid status must appear before the right code is typed into the same field.
        await(() -> app.getString(R.string.otp_invalid_code).equals(status.getText().toString()));
        // Typing the right code is enough to submit it; no button is pressed.
        code.setText(sent);

        // Success finishes the screen. The account is then looked up by user name, and its
        // "mccnUri" user data must hold the URI typed into the form.
        await(screen::isFinishing);
        Account account = AccountAuthenticator.getAccount(app, "102");
        assertEquals(SignedInApp.SERVICE_URI, AccountManager.get(app).getUserData(account, "mccnUri"));
    }

    @Test
    public void signInWhileTheAuthorizationServerFailsEndsWithTheNetworkError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the form is submitted, so the sign-in's authorization step fails.
        StandInServer.failAuthorization();
        Activity screen = signInOnTheForm("100", "ada-100");

        TextView status = screen.findViewById(R.id.ui_login_textView);
        // The failure is reported with the network-error string rather than a credential error.
        await(() -> app.getString(R.string.login_error_network).equals(status.getText().toString()));
    }
}
