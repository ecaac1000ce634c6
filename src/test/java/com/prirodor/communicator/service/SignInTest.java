package com.prirodor.communicator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.LinkProperties;
import android.os.Looper;

import com.prirodor.communicator.service.authentication.OAuth2;
import com.prirodor.communicator.service.authentication.OAuth2Result;
import com.prirodor.communicator.sipclient.ErrorCode;

import java.net.InetAddress;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.PeerConnectionFactory;

/** Sign-in against the stand-in server (users in stubs/shadows/resources/standin-users.txt). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInTest {
    private static final String SERVICE_URI = "https://pbx.standin.test/mccn";

    private final Application app = RuntimeEnvironment.getApplication();
    private Communicator communicator;

    @Before
    public void startWithNetwork() throws Exception {
        // As CommunicatorApp.onCreate does; its ACRA setup can't run in this build yet.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(app)
                .setNativeLibraryLoader(name -> true).createInitializationOptions());
        CommunicatorManager.init(app);
        LinkProperties link = new LinkProperties();
        ReflectionHelpers.callInstanceMethod(link, "addDnsServer",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName("192.0.2.53")));
        CommunicatorManager.getInstance().handleNetwork(link);
        communicator = CommunicatorManager.getInstance().getCommunicator();
    }

    /** Lets the sign-in thread and the main looper run until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("Timed out");
    }

    private Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void wrongPasswordOpensTheAccountScreenWithInvalidCredentials() throws Exception {
        communicator.login(true, SERVICE_URI, "100", "wrong", null, null);

        Intent started = nextStartedActivity();
        assertEquals(com.prirodor.communicator.ui.account.Activity.class.getName(),
                started.getComponent().getClassName());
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
        assertFalse(communicator.isConfigDownloaded());
    }

    @Test
    public void oauth2TokenRequestIsAnsweredWhileTheCallerWaits() throws Exception {
        FutureTask<OAuth2Result> request = new FutureTask<>(
                () -> OAuth2.getInstance().getToken(SERVICE_URI, "101", "bruno-101", null));
        new Thread(request).start();

        await(request::isDone);
        assertEquals(OAuth2Result.Ok, request.get());
        assertFalse(request.get().accessToken.isEmpty());
    }
}
