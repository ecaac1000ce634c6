/*
 * Signs user 100 in for calls before each test, then tests second call, swap, transfer,
 * conference, park and voicemail through CallManager and CommunicatorManager. StandInCalls plays
 * the remote side: it answers, leaves voicemail and reports who hears, talks with or is parked
 * where. connectedCallTo starts a call, waits for ringing, has the remote answer and waits for
 * Established; most tests build on it. State changes arrive asynchronously, so each expected
 * result after an action is awaited rather than asserted at once.
 */
package com.prirodor.communicator.service.call;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.sipclient.StandInCalls;
import com.prirodor.communicator.ui.NotificationProxyActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Second call, swap, transfer, park and voicemail of the signed-in user 100 on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CallFeaturesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CallManager callManager;

    @Before
    public void signIn() throws Exception {
        SignedInApp.signInForCalls("100", "ada-100");
        callManager = CommunicatorManager.getInstance().getCallManager();
    }

    private Call connectedCallTo(String number) throws InterruptedException {
        callManager.startAudioCall(number, false);
        // Read right after starting, so the helper relies on the new call becoming current at
        // once.
        Call call = callManager.getCurrentCall();
        await(() -> call.getState() == State.OutgoingRinging);
        StandInCalls.answer(number);
        await(() -> call.getState() == State.Established);
        return call;
    }

    @Test
    public void secondCallHoldsTheFirstAndSwapSwitchesBetweenThem() throws Exception {
        Call first = connectedCallTo("101");
        Call second = connectedCallTo("102");
        // The second call put the first on hold, and 101 no longer hears audio.
        assertEquals(State.Held, first.getState());
        assertFalse(StandInCalls.hears("101"));

        callManager.switchToNextCall();

        await(() -> first.getState() == State.Established && second.getState() == State.Held);
        assertEquals(first, callManager.getCurrentCall());
        assertTrue(StandInCalls.hears("101"));
        assertFalse(StandInCalls.hears("102"));
    }

    @Test
    public void transferConnectsTheTwoRemotesAndLeavesBothCalls() throws Exception {
        connectedCallTo("101");
        Call second = connectedCallTo("102");
        callManager.switchToNextCall();
        await(() -> second.getState() == State.Held);
        // After two swaps the call to 102 is Established and current again, with 101 held, before
        // the transfer.
        callManager.switchToNextCall();
        await(() -> second.getState() == State.Established);

        callManager.transferCall();

        await(() -> !callManager.hasCall());
        // Both calls leave the app, and the server reports 101 connected to 102.
        assertEquals("102", StandInCalls.talksWith("101"));
    }

    @Test
    public void conferenceJoinsBothRemotesAndListsThemAsParticipants() throws Exception {
        connectedCallTo("101");
        connectedCallTo("102");

        CommunicatorManager.getInstance().startConferenceCall();

        // The conference replaces the two calls with a single map entry, current and Established.
        await(() -> callManager.getCallMap().size() == 1 && callManager.getCurrentCall() != null
                && callManager.getCurrentCall().getState() == State.Established);
        Call conference = callManager.getCurrentCall();
        assertTrue(conference.isConference());
        assertTrue(conference.getActiveOtherParties().containsAll(
                List.of("sip:101@pbx.standin.test", "sip:102@pbx.standin.test")));
        assertTrue(StandInCalls.hears("101") && StandInCalls.hears("102"));
    }

    @Test
    public void parkedCallIsUnparkedFromItsSlot() throws Exception {
        Call call = connectedCallTo("101");

        callManager.parkCall(call.getId(), "701");
        // Parking in slot 701 ends the call on the device.
        await(() -> !callManager.hasCall());
        assertEquals("101", StandInCalls.parkedIn("701"));

        CommunicatorManager.getInstance().unparkCall("701");
        await(() -> callManager.getCurrentCall() != null
                && callManager.getCurrentCall().getState() == State.Established);
        assertTrue(StandInCalls.hears("101"));
    }

    @Test
    public void voiceMailNotificationCallsTheVoiceMail() throws Exception {
        // Passing true raises the voicemail notification; passing false later withdraws it.
        StandInCalls.leaveVoiceMail("100", true);
        android.app.NotificationManager notifications = context.getSystemService(android.app.NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(R.id.notification_id_voicemail) != null);
        Notification voiceMail = shadowOf(notifications).getNotification(R.id.notification_id_voicemail);

        // The saved intent inside the notification's PendingIntent starts
        // NotificationProxyActivity as a tap would.
        Intent tap = shadowOf(voiceMail.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationProxyActivity.class, tap).setup();
        // Lets delayed work after the tap run before the call is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        await(() -> callManager.getCurrentCall() != null
                && callManager.getCurrentCall().getState() == State.Established);
        assertTrue(callManager.getCurrentCall() instanceof VoiceMailCall);
        StandInCalls.leaveVoiceMail("100", false);
        await(() -> shadowOf(notifications).getNotification(R.id.notification_id_voicemail) == null);
        // Withdrawing the notification leaves the voicemail call in place.
        assertNotNull(callManager.getCurrentCall());
    }
}
