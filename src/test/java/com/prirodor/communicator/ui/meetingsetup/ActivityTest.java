/*
 * Drives one guest meeting from start to end, beginning with a StandInMeetings invite link
 * resolved to the meeting setup Activity. There the guest types a name, mutes the microphone and
 * connects, and the in-call Activity must show an established meeting call. Beforehand the test
 * grants audio and phone-state permissions and a SipAudio licence, and registers one front camera
 * with Robolectric's CameraManager. Started activities are taken in order from
 * SignedInApp.nextStartedActivity: the setup screen's launch, the call screen, one carrying
 * call_id, then the rejoin intent. Leaving must drop the guest from the room and reopen setup with
 * the reconnect label.
 */
package com.prirodor.communicator.ui.meetingsetup;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.util.Size;
import android.widget.Button;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.StandInMeetings;
import com.prirodor.communicator.sipclient.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** A guest with no account joins a meeting room of the stand-in server from the link it was invited with. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Test
    public void guestJoinsTheMeetingFromItsLinkMutedAndIsOfferedToRejoinAfterLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is not granted here, so the setup screen asks for it, and the
        // assertion below expects it to be the only permission in that request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        SignedInApp.withSounds();
        // Granted before the link is resolved, so the setup screen and the call run under this
        // licence.
        StandInServer.grantLicence(new Licence(false, false, false, false, Licence.ESipCallFeatures.SipAudio));
        // The guest's device has a front camera, with what CameraX reads of it.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        // A legacy hardware level and a single 640x480 output size, together with the lens facing,
        // are what the camera is described with.
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(640, 480)).build());
        // Registered under id "1" as the only camera added to the CameraManager.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        // The room is opened with number 101, which the call must later list among its other
        // parties, and with the name the setup screen must show.
        String room = StandInMeetings.openRoom("Weekly sync", "101");
        Uri link = Uri.parse(StandInMeetings.invite(room));

        // The link as Android hands it to the app that takes it.
        Intent opened = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest routes this browsable
        // link to the setup Activity, not just that the Activity can be started.
        ActivityInfo taker = app.getPackageManager().resolveActivity(opened, 0).activityInfo;
        assertEquals(Activity.class.getName(), taker.name);
        // Built with the same intent, so the setup screen reads the room from the link's data.
        Activity setup = Robolectric.buildActivity(Activity.class, opened).setup().get();
        // Once CameraX, readying on a thread of its own, can show the preview, the screen asks for the camera, which
        // the guest leaves off. Awaited here, as a request coming after the connect would pass for the call's screen.
        SignedInApp.nextStartedActivity();
        // The granted audio and phone-state permissions do not appear in the request, only the
        // camera.
        assertEquals(List.of(Manifest.permission.CAMERA),
                List.of(shadowOf(setup).getLastRequestedPermission().requestedPermissions));
        assertEquals("Weekly sync",
                ((TextView) setup.findViewById(R.id.ui_meeting_setup_conference_name)).getText().toString());
        ((TextView) setup.findViewById(R.id.ui_meeting_setup_display_name)).setText("Gina Guest");
        // The mute chosen before connecting is checked afterwards on the call through
        // isMicrophoneMuted.
        setup.findViewById(R.id.ui_meeting_setup_mute_mic).performClick();
        setup.findViewById(R.id.ui_meeting_setup_connect).performClick();

        // Connecting starts the in-call screen; its intent is taken from the started-activity
        // queue and built into a running Activity.
        com.prirodor.communicator.ui.incall.Activity screen = Robolectric.buildActivity(
                com.prirodor.communicator.ui.incall.Activity.class, SignedInApp.nextStartedActivity()).setup().get();
        CallManager callManager = CommunicatorManager.getInstance().getCallManager();
        // Both a current call and its Established state are awaited, as getCurrentCall can still
        // be null or the call not yet set up right after connect.
        await(() -> callManager.getCurrentCall() != null
                && callManager.getCurrentCall().getState() == State.Established);
        Call call = callManager.getCurrentCall();
        assertTrue(call.isMeetme() && call.isMicrophoneMuted());
        // The room lists its host first and then the guest under the display name typed on the
        // setup screen.
        assertEquals(List.of("Bruno Keller", "Gina Guest"), StandInMeetings.present(room));
        assertTrue(call.getOtherParties().contains("sip:101@pbx.standin.test"));
        // Accepts a running duration at either end of the text, for example "0:07 ..." matching
        // the first pattern or "... 00:07" matching the second.
        assertTrue(((TextView) screen.findViewById(R.id.call_state_info)).getText().toString()
                .matches("\\d+:\\d\\d.*|.*\\d\\d:\\d\\d"));
        // The call also starts a further screen whose intent carries the call's id under call_id.
        assertEquals(call.getId(), SignedInApp.nextStartedActivity().getStringExtra("call_id"));

        // Finishing from the call screen; the next assertion checks without awaiting that no call
        // is left.
        screen.findViewById(R.id.ui_incall_finish).performClick();

        assertFalse(callManager.hasCall());
        // Only the host remains in the room once the guest has left.
        assertEquals(List.of("Bruno Keller"), StandInMeetings.present(room));
        // After leaving, rejoining is offered by an intent that carries the original link as its
        // data.
        Intent rejoin = SignedInApp.nextStartedActivity();
        assertEquals(link, rejoin.getData());
        Activity again = Robolectric.buildActivity(Activity.class, rejoin).setup().get();
        // Reopened from that intent, the setup screen's connect button must show the reconnect
        // label instead of the first-time one.
        assertEquals(again.getString(R.string.activity_meeting_setup_reconnect_label),
                ((Button) again.findViewById(R.id.ui_meeting_setup_connect)).getText().toString());
    }
}
