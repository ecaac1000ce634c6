/*
 * Tests the in-call screen on an audio call from user 100 to 101. Before each test it signs in for
 * calls, starts the call, builds the screen from the intent the call start launched, and waits
 * until the call rings. connect() has 101 answer and waits until the call is established. Each
 * test presses a control and checks both the call's state and what StandInCalls reports on 101's
 * side. The controls covered are hang-up, hold, mute, the dialpad, desktop share with Android's
 * consent result, and the other party's shared screen. The last test covers a call held back while
 * the app asks for the microphone permission.
 */
package com.prirodor.communicator.ui.incall;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.DesktopShareParticipantInfo;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.sipclient.StandInCalls;

import java.time.Duration;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The in-call screen on a call from the signed-in user 100 to 101, which the stand-in server carries. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    /**
     * Shared by all tests and set in callBruno before each one.
     */
    private CallManager callManager;
    private Call call;
    private Activity screen;

    @Before
    public void callBruno() throws Exception {
        SignedInApp.signInForCalls("100", "ada-100");
        callManager = CommunicatorManager.getInstance().getCallManager();
        callManager.startAudioCall("101", false);
        // Read straight after startAudioCall, so the call object exists before it reaches
        // OutgoingRinging.
        call = callManager.getCurrentCall();
        screen = Robolectric.buildActivity(Activity.class, SignedInApp.nextStartedActivity()).setup().get();
        // Every test starts from a ringing outgoing call.
        await(() -> call.getState() == State.OutgoingRinging);
    }

    private String stateShown() {
        return ((TextView) screen.findViewById(R.id.call_state_info)).getText().toString();
    }

    private void connect() throws InterruptedException {
        // Answering happens on 101's side; the wait then covers the signalling that reaches the
        // app.
        StandInCalls.answer("101");
        await(() -> call.getState() == State.Established);
    }

    @Test
    public void callShowsItsStateAndEndsWithHangUp() throws Exception {
        assertEquals(screen.getString(R.string.ui_incall_title_ringing), stateShown());
        connect();
        // Once connected, the state line shows elapsed time: the pattern accepts text starting
        // with minutes and two-digit seconds, such as "0:05 ...", or ending with two digits, a
        // colon and two digits, such as "... 00:05".
        assertTrue(stateShown().matches("\\d+:\\d\\d.*|.*\\d\\d:\\d\\d"));

        screen.findViewById(R.id.ui_incall_finish).performClick();

        // Checked without waiting, so hanging up must end the call on 101's side before
        // performClick returns.
        assertFalse(StandInCalls.inCall("101"));
        assertFalse(callManager.hasCall());
        // The finished title is set by work posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.ui_incall_title_finished), stateShown());
        // Moving the looper's clock ahead by 10 seconds runs the delayed close, so the screen
        // shows the finished state first and closes within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void holdAndResume() throws Exception {
        connect();

        // The same control toggles hold on and off.
        screen.findViewById(R.id.ui_incall_control_hold).performClick();
        await(() -> call.getState() == State.Held);
        assertEquals(screen.getString(R.string.ui_incall_title_held), stateShown());
        // A held call carries no audio to 101.
        assertFalse(StandInCalls.hears("101"));

        screen.findViewById(R.id.ui_incall_control_hold).performClick();
        await(() -> call.getState() == State.Established);
        assertTrue(StandInCalls.hears("101"));
    }

    @Test
    public void muteSilencesTheCall() throws Exception {
        connect();

        screen.findViewById(R.id.ui_incall_control_mute).performClick();

        // Muting takes effect at once, with no wait needed for either check.
        assertTrue(call.isMicrophoneMuted());
        assertFalse(StandInCalls.hears("101"));
    }

    @Test
    public void dialpadDigitReachesTheCallAsATone() throws Exception {
        connect();

        screen.findViewById(R.id.ui_incall_control_dialpad).performClick();
        // The dialpad control opens a Dialog, which is fetched as the latest one shown.
        Dialog dialpad = ShadowDialog.getLatestDialog();
        dialpad.findViewById(R.id.button5).performClick();

        // tonesHeard returns the digits 101 received as tones, here the single "5".
        assertEquals("5", StandInCalls.tonesHeard("101"));
    }

    @Test
    public void desktopShareControlSharesTheScreenWhenAndroidAllowsItUntilPressedAgain() throws Exception {
        connect();
        View control = screen.findViewById(R.id.ui_incall_control_desktop_share);
        ShadowActivity shadow = shadowOf(screen);

        // The first press starts an activity for a result, which asks Android for leave to share
        // the screen.
        control.performClick();
        // A cancelled answer with no data must start no share and keep the call's audio.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED,
                null);
        assertFalse(StandInCalls.receivesDesktopShare("101"));
        assertTrue(StandInCalls.hears("101"));

        control.performClick();
        // An OK answer starts the share; it reaches 101 asynchronously, hence the wait.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent());
        await(() -> StandInCalls.receivesDesktopShare("101"));

        // Pressing again while sharing stops the share without asking Android again.
        control.performClick();
        await(() -> !StandInCalls.receivesDesktopShare("101"));
    }

    @Test
    public void otherPartysSharedScreenShowsAsItsDesktopShareTile() throws Exception {
        connect();

        // 101 starts sharing its screen while the call is audio only.
        StandInCalls.shareScreen("101", true);

        RecyclerView grid = screen.findViewById(R.id.ui_incall_video_grid);
        // The video grid appears for the share even though no video was started.
        await(() -> grid.getVisibility() == View.VISIBLE);
        VideoListAdapter tiles = (VideoListAdapter) grid.getAdapter();
        // The share shows as a DesktopShareParticipantInfo tile whose uri is the call's other
        // party.
        assertTrue(IntStream.range(0, tiles.getItemCount()).mapToObj(tiles::getParticipant).anyMatch(tile ->
                tile instanceof DesktopShareParticipantInfo && tile.uri.equals(call.getOtherParty())));
    }

    @Test
    public void desktopShareTileGoesWhenTheOtherPartyStopsSharingInAVideoCall() throws Exception {
        connect();
        // Turns on video first, so the grid has other tiles when the share ends.
        screen.findViewById(R.id.ui_incall_control_video).performClick();
        StandInCalls.shareScreen("101", true);
        RecyclerView grid = screen.findViewById(R.id.ui_incall_video_grid);
        RecyclerView bottom = screen.findViewById(R.id.ui_incall_bottom_video_list);
        await(() -> showsDesktopShare(grid));

        StandInCalls.shareScreen("101", false);

        // The tile must be gone from both the grid and the bottom list.
        await(() -> !showsDesktopShare(grid) && !showsDesktopShare(bottom));
        // The grid stays visible because the video call goes on.
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    /**
     * True if any tile in the list is a desktop share tile.
     */
    private static boolean showsDesktopShare(RecyclerView list) {
        VideoListAdapter tiles = (VideoListAdapter) list.getAdapter();
        return IntStream.range(0, tiles.getItemCount()).mapToObj(tiles::getParticipant)
                .anyMatch(tile -> tile instanceof DesktopShareParticipantInfo);
    }

    @Test
    public void callHeldBackForTheMicrophoneIsAnsweredWhenTheRequestIsInterrupted() throws Exception {
        // Ends the call from callBruno so that a new call can be started.
        screen.findViewById(R.id.ui_incall_finish).performClick();
        // With RECORD_AUDIO denied, starting the call makes the new screen ask for the microphone.
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        callManager.startAudioCall("101", false);
        Activity asking = Robolectric.buildActivity(Activity.class, SignedInApp.nextStartedActivity()).setup().get();
        // The request code of that permission request is needed to answer it below.
        int request = shadowOf(asking).getLastRequestedPermission().requestCode;

        // Android ends an interrupted request with no results.
        asking.onRequestPermissionsResult(request, new String[0], new int[0]);

        // After the interrupted request, the call held back for the microphone must no longer be
        // held by the call manager.
        assertFalse(callManager.hasCall());
    }
}
