/*
 * Robolectric tests of the login screen when sign-in fails. Each test prepares the account store
 * or the StandInServer, then launches the screen with no extras so that it signs in by itself. It
 * then waits for the screen to restart itself with an errorCode extra. The reopened intent is
 * launched as a second screen, which checks what the user sees: the error text, the dropped token,
 * or the device choice dialog.
 */
package com.prirodor.communicator.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Test
    public void signInTheServerRefusesShowsItsError() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accountManager = AccountManager.get(app);
        // An account of the app's own type under the name 100. addAccountExplicitly stores it with
        // no password and no user data, and the calls that follow fill those in.
        Account account = new Account("100", app.getString(R.string.account_type));
        accountManager.addAccountExplicitly(account, null, null);
        // The mccnUri key is stored as user data on the account, and the test points it at a host
        // under pbx.standin.test.
        accountManager.setUserData(account, "mccnUri", "https://pbx.standin.test/mccn");
        // A token the server never issued stands for credentials that are no longer right.
        accountManager.setAuthToken(account, AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT, "outdated-token");

        // As the system reports the network to the app.
        CommunicatorManager.getInstance().handleNetwork(null);
        // Without an error to show, the screen signs in at once.
        Robolectric.buildActivity(Activity.class).setup();
        // Blocks until the screen restarts itself with an errorCode extra, or fails after about
        // five seconds of polling.
        Intent reopened = awaitLoginScreenWithError(app);
        // The error travels in the intent as the enum's ordinal. The default of -1 makes a missing
        // extra fail this comparison.
        assertEquals(ErrorCode.InvalidCredentials.ordinal(), reopened.getIntExtra("errorCode", -1));

        // A second screen, built from the reopened intent, shows the error instead of signing in
        // again.
        Activity screen = Robolectric.buildActivity(Activity.class, reopened).setup().get();
        assertEquals(app.getString(R.string.login_error_invalid_credentials),
                ((TextView) screen.findViewById(R.id.ui_login_textView)).getText().toString());
        // The refused token is dropped, and no new attempt starts until the user asks for one.
        assertNull(accountManager.peekAuthToken(account, AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT));
        // An enabled login button shows the screen is waiting for the user, not retrying.
        assertTrue(screen.findViewById(R.id.ui_login_login).isEnabled());
    }

    @Test
    public void pastTheDeviceLimitTheDeviceChosenIsReplaced() throws Exception {
        // Dmitri (103) may be signed in on one device, and is on his desk phone.
        StandInServer.signInOnOtherDevice("103", "Desk phone");
        // Without a licence, sign-in ends with FeatureNotEnabled, as EmailReportTest relies on.
        // Granting one here lets sign-in reach the device limit instead.
        StandInServer.grantLicence(new Licence(false, false, true, true, Licence.ESipCallFeatures.SipAudioVideo));
        // onNetwork returns the Communicator whose state is polled at the end. storeAccount gives
        // the screen credentials for 103 to sign in with.
        Communicator communicator = SignedInApp.onNetwork();
        SignedInApp.storeAccount("103", "dmitri-103");
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(Activity.class).setup();
        Intent reopened = awaitLoginScreenWithError(app);
        assertEquals(ErrorCode.ClientDeviceLimitExceeded.ordinal(), reopened.getIntExtra("errorCode", -1));
        Robolectric.buildActivity(Activity.class, reopened).setup();
        // The reopened screen lists the devices already signed in as a dialog. Position 0 is the
        // device registered above.
        AlertDialog devices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Desk phone", devices.getListView().getAdapter().getItem(0));
        // Picking that device makes the app replace it and sign in again.
        shadowOf(devices.getListView()).performItemClick(0);

        // Sign-in has to finish before the server's device list is read.
        SignedInApp.await(() -> communicator.getState() == State.LoggedIn);
        // Afterwards 103 has exactly one device on the server, named after this device's
        // description. So the chosen device was replaced, not joined.
        assertEquals(List.of(CommunicatorManager.getDeviceInfo(app).getM_description()),
                StandInServer.deviceNames("103"));
    }

    /** The login runs on a thread of its own and answers through the main looper. */
    private static Intent awaitLoginScreenWithError(Application app) throws InterruptedException {
        // Up to 500 rounds, with a 10 ms sleep in each round where nothing started, gives about
        // five seconds before giving up.
        for (int i = 0; i < 500; i++) {
            // idle runs what the login thread posted to the main looper, which is where the screen
            // starts the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity consumes each intent, so starts without the extra are read
            // once and skipped.
            if (started != null && started.hasExtra("errorCode")) {
                // The screen reopens itself rather than starting a different activity.
                assertEquals(Activity.class.getName(), started.getComponent().getClassName());
                return started;
            }
            // Sleeps only while nothing has started. After a skipped intent, the next one is read
            // at once.
            if (started == null) {
                Thread.sleep(10);
            }
        }
        throw new AssertionError("the login screen was not reopened with an error");
    }
}
