package com.prirodor.communicator.service.call;

import static com.prirodor.communicator.SignedInApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.sipclient.StandInCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {
    @Test
    public void callStartedBeforeTheSignInIsPlacedOnceSignedIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        SignedInApp.onNetwork();

        // The call is started before signIn, so the call manager must keep it until the account is
        // ready.
        CommunicatorManager.getInstance().getCallManager().startAudioCall("101", false);
        SignedInApp.signIn("100", "ada-100");

        await(() -> StandInCalls.inCall("101"));
    }
}
