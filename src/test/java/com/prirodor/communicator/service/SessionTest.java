/*
 * Checks the session lifecycle against StandInServer: sign-out, a cancelled sign-in, network loss
 * and return, and a dropped registration. Before each test a LocalBroadcastManager receiver copies
 * the logged-out and warning broadcasts into events. Tests clear that list before the step under
 * test, then search it or slice its end. Opened screens are read with nextStartedActivity, and the
 * communicator's state is checked after each step.
 */
package com.prirodor.communicator.service;

import static com.prirodor.communicator.SignedInApp.SERVICE_URI;
import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.sipclient.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session of the started app with the stand-in server: start-up, sign-out, cancel, network and reconnect. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The app's broadcasts, as "action" or "action type" for warnings. */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("event.logged.out");
        filter.addAction("event.warning.on");
        filter.addAction("event.warning.off");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A warning type is added after a space, so event.warning.off with warning_type 2
                // is recorded as "event.warning.off 2"; an intent without the extra is recorded as
                // the bare action.
                events.add(intent.getAction() + (intent.hasExtra("warning_type")
                        ? " " + intent.getIntExtra("warning_type", -1) : ""));
            }
        }, filter);
    }

    private static String loginScreen() {
        return com.prirodor.communicator.ui.login.Activity.class.getName();
    }

    @Test
    public void signOutTellsTheAppAndOpensTheLoginScreen() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        // Drops any activities the sign-in started, so the next one read is the one opened by
        // logout.
        shadowOf(app).clearNextStartedActivities();

        communicator.logout(CommunicatorManager.LogoutType.Logout);

        Intent started = nextStartedActivity();
        assertEquals(loginScreen(), started.getComponent().getClassName());
        assertTrue(events.contains("event.logged.out"));
        assertEquals(State.LoggedOut, communicator.getState());
    }

    @Test
    public void cancelledSignInOpensTheLoginScreenAsCancelled() throws Exception {
        Communicator communicator = SignedInApp.onNetwork();
        // No await follows login, so the cancel is issued right after the sign-in starts.
        communicator.login(true, SERVICE_URI, "100", "ada-100", null, null);

        communicator.logout(CommunicatorManager.LogoutType.CancelLogin);

        Intent started = nextStartedActivity();
        assertEquals(loginScreen(), started.getComponent().getClassName());
        // The extra defaults to false, so only an intent that sets login_canceled true passes.
        assertTrue(started.getBooleanExtra("login_canceled", false));
        assertTrue(events.contains("event.logged.out"));
        assertEquals(State.LoggedOut, communicator.getState());
    }

    @Test
    public void networkLossAndReturnReconnectsInTheForeground() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        // In the background the app defers the reconnect until a background job runs; the main screen is shown.
        CommunicatorManager.getInstance().setActiveMainActivity(true);
        // With the loopback address as the network, the communicator moves to LoggedInNoNetwork.
        SignedInApp.onNetwork("127.0.0.1");
        assertEquals(State.LoggedInNoNetwork, communicator.getState());
        // Cleared so the await below sees only the warning sent after the network returns.
        events.clear();
        SignedInApp.onNetwork();

        await(() -> events.contains("event.warning.off 2"));
        assertEquals(State.LoggedIn, communicator.getState());
    }

    @Test
    public void lostRegistrationReconnects() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        events.clear();

        StandInServer.dropRegistrations("100");

        await(() -> events.contains("event.warning.off 2"));
        // The last two events must be warning type 2 raised and then cleared, in that order.
        assertEquals(List.of("event.warning.on 2", "event.warning.off 2"), events.subList(events.size() - 2,
                events.size()));
        assertEquals(State.LoggedIn, communicator.getState());
    }
}
