package com.prirodor.communicator.service;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.utils.GlobalPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in again by itself with the native library's cached login data, as Ada (100). */
@RunWith(RobolectricTestRunner.class)
public class AutomaticLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationActionSignsInAgainWithTheCachedLoginWhileWaitingForWifi() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        // Ada allows Wi-Fi only while she is on mobile data: the app ends the session and waits for Wi-Fi.
        new GlobalPreferences(app).setBoolean("wifi_only", true);
        SignedInApp.onNetwork();
        assertEquals(State.LoggedOutNeedRelogin, communicator.getState());

        new NotificationActionBroadcastReceiver().onReceive(app, new Intent("action.show.chat.history"));

        await(() -> communicator.getState() == State.LoggedIn);
        // The action itself is handled half a second later: the chat history opens, not the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(com.prirodor.communicator.ui.main.Activity.class.getName(),
                nextStartedActivity().getComponent().getClassName());
    }
}
