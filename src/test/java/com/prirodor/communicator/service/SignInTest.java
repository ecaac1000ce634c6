/*
 * Starts the app with a network before each test, then signs user 100 in through
 * Communicator.login. Each test checks which screen opens, its errorCode extra and the state
 * reached; even the correct password ends in FeatureNotEnabled, so neither test stays signed in.
 */
package com.prirodor.communicator.service;

import static com.prirodor.communicator.SignedInApp.SERVICE_URI;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.sipclient.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in against the stand-in server (users in stubs/shadows/resources/standin-users.txt). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Communicator communicator;

    @Before
    public void startWithNetwork() throws Exception {
        communicator = SignedInApp.onNetwork();
    }

    @Test
    public void wrongPasswordOpensTheAccountScreenWithInvalidCredentials() throws Exception {
        communicator.login(true, SERVICE_URI, "100", "wrong", null, null);

        Intent started = nextStartedActivity();
        assertEquals(com.prirodor.communicator.ui.account.Activity.class.getName(),
                started.getComponent().getClassName());
        // The error is sent as the ErrorCode's ordinal; the default of -1 makes a missing extra
        // fail.
        assertEquals(ErrorCode.InvalidCredentials.ordinal(), started.getIntExtra("errorCode", -1));
        assertEquals(State.LoggedOut, communicator.getState());
    }

    @Test
    public void signInUnderTheServersLicenceEndsWithFeatureNotEnabled() throws Exception {
        communicator.login(true, SERVICE_URI, "100", "ada-100", null, null);

        Intent started = nextStartedActivity();
        assertEquals(com.prirodor.communicator.ui.login.Activity.class.getName(),
                started.getComponent().getClassName());
        assertEquals(ErrorCode.FeatureNotEnabled.ordinal(), started.getIntExtra("errorCode", -1));
        assertEquals(State.LoggedOut, communicator.getState());
        // No configuration is left downloaded after the failed sign-in.
        assertFalse(communicator.isConfigDownloaded());
    }
}
