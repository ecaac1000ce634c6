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
import android.service.notification.StatusBarNotification;

import androidx.fragment.app.FragmentActivity;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.NotificationProxyActivity;
import com.prirodor.communicator.ui.history.CallHistoryWindow;
import com.prirodor.communicator.sipclient.StandInCalls;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls from the stand-in server's user 101 to the signed-in user 100: push message, then invitation. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private Context context;
    private CallManager callManager;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.signInForCalls("100", "ada-100");
        callManager = CommunicatorManager.getInstance().getCallManager();
    }

    /**
     * Has 101 call 100 with audio and waits until the call manager reports an incoming ringing
     * call. It checks that the call is in IncomingRinging before handing it to the test.
     */
    private Call ringingCallFromBruno() throws InterruptedException {
        StandInCalls.call("101", "100", false);
        await(() -> callManager.getIncomingRingingCall() != null);
        Call call = callManager.getIncomingRingingCall();
        assertEquals(State.IncomingRinging, call.getState());
        return call;
    }

    @Test
    public void acceptedCallConnects() throws Exception {
        Call call = ringingCallFromBruno();

        callManager.acceptCall();

        await(() -> call.getState() == State.Established);
        assertTrue(StandInCalls.hears("101"));
    }

    @Test
    public void rejectedCallEndsAtTheCaller() throws Exception {
        ringingCallFromBruno();

        // Rejects the ringing call by sending the app's broadcast action that finishes the current
        // call, limited to this app's package. The caller 101 must then be out of the call on the
        // server.
        context.sendBroadcast(new Intent("action.finish.current.call").setPackage(context.getPackageName()));

        await(() -> !callManager.hasCall());
        assertFalse(StandInCalls.inCall("101"));
    }

    @Test
    public void unansweredCallLeavesAMissedCallNotificationThatCallsBackOrIsDismissed() throws Exception {
        ringingCallFromBruno();

        StandInCalls.hangUp("101");

        await(() -> !callManager.hasCall() && missedCallNotification("101") != null);
        // A second caller's notification leaves the first one calling back its own caller.
        StandInCalls.call("103", "100", false);
        await(() -> callManager.getIncomingRingingCall() != null);
        StandInCalls.hangUp("103");
        await(() -> !callManager.hasCall() && missedCallNotification("103") != null);
        // Swiping away the second caller's notification records the dismissal for that caller.
        missedCallNotification("103").deleteIntent.send();
        // Runs the main looper for a second so the work started by the delete intent can record
        // the dismissal before it is read back under the caller's SIP address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(CommunicatorManager.getInstance().getNotificationManager()
                .getDismissDateForRemote("sip:103@pbx.standin.test"));
        // The first action of 101's notification is the call-back; its saved intent is what the
        // proxy activity receives when that action is tapped.
        Intent callBack = shadowOf(missedCallNotification("101").actions[0].actionIntent).getSavedIntent();
        // Launches the proxy activity with that intent, then gives the main looper five seconds so
        // the call back to 101 can be placed.
        Robolectric.buildActivity(NotificationProxyActivity.class, callBack).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> StandInCalls.inCall("101"));
    }

    @Test
    public void missedCallNotificationGoesOnceTheCallHistoryIsShown() throws Exception {
        ringingCallFromBruno();
        StandInCalls.hangUp("101");
        await(() -> !callManager.hasCall() && missedCallNotification("101") != null);

        // Attaching the call history window to a running activity is what must remove the
        // missed-call notification for 101.
        CallHistoryWindow window = new CallHistoryWindow();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, window).commitNow();

        await(() -> missedCallNotification("101") == null);
    }

    /** The missed-call notification of the caller with the given number. */
    private Notification missedCallNotification(String number) {
        android.app.NotificationManager notifications = context.getSystemService(android.app.NotificationManager.class);
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            // A notification counts only when it is on the missed-call channel and its tag
            // contains the number as a substring. With none matching, null is returned, which the
            // tests poll to see a notification appear or go.
            if (CallManager.NOTIF_CHANNEL_ID_MISSED_CALL.equals(shown.getNotification().getChannelId())
                    && shown.getTag() != null && shown.getTag().contains(number)) {
                return shown.getNotification();
            }
        }
        return null;
    }
}
