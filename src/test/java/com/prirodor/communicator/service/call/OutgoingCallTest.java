package com.prirodor.communicator.service.call;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.sipclient.StandInCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls from the signed-in user 100 to the stand-in server's other users. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {
    private CallManager callManager;

    @Before
    public void signIn() throws Exception {
        SignedInApp.signInForCalls("100", "ada-100");
        callManager = CommunicatorManager.getInstance().getCallManager();
    }

    private Call callTo(String number, boolean video) throws Exception {
        if (video) {
            callManager.startVideoCall(number, false);
        } else {
            callManager.startAudioCall(number, false);
        }
        // The current call is read right after the start call, so the start call must already have
        // registered it for this reference to be non-null.
        Call call = callManager.getCurrentCall();
        await(() -> call.getState() == State.OutgoingRinging);
        return call;
    }

    @Test
    public void audioCallRingsConnectsWhenAnsweredAndEndsWhenTheRemoteHangsUp() throws Exception {
        Call call = callTo("101", false);
        assertTrue(StandInCalls.inCall("101"));

        StandInCalls.answer("101");
        await(() -> call.getState() == State.Established);
        assertTrue(StandInCalls.hears("101"));

        StandInCalls.hangUp("101");
        await(() -> !callManager.hasCall());
        assertEquals(State.Finished, call.getState());
    }

    @Test
    public void videoCallConnectsWithVideoAndEndsWhenTheUserHangsUp() throws Exception {
        Call call = callTo("102", true);

        StandInCalls.answer("102");
        await(() -> call.getState() == State.Established);
        assertTrue(call.isReceivingVideo());

        // Hanging up from the app side is checked with no wait, so hasCall must already be false
        // when finish returns.
        call.finish(com.prirodor.communicator.sipclient.EFinishReason.EVDefaultReason);
        assertFalse(callManager.hasCall());
        assertFalse(StandInCalls.inCall("102"));
    }

    @Test
    public void callToANumberTheServerDoesNotKnowFails() throws Exception {
        callManager.startAudioCall("199", false);
        Call call = callManager.getCurrentCall();

        await(() -> !callManager.hasCall());
        assertEquals(404, call.getReleaseCode());
        assertNull(callManager.getCurrentCall());
    }
}
