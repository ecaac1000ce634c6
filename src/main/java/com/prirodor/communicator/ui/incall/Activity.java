/*
 * Keeps the in-call screen in step with CallManager. Every handled broadcast, resume, permission
 * answer or button press ends in refresh. refresh syncs the shown calls, picks the audio or video
 * layout, rebuilds the video adapters and sets each control's enabled, checked and visible state.
 * Start requests arrive as intents: a view link joins a meeting, and other actions accept a
 * ringing call, answer an added audio channel or open the chat pane, each followed by a check for
 * missing call permissions. binding stays null when onCreate found no CallManager and finished,
 * and then the other lifecycle methods do nothing.
 */
package com.prirodor.communicator.ui.incall;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.databinding.UiIncallActivityBinding;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfoMap;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.audio.AudioManager;
import com.prirodor.communicator.service.audio.DtmfPlayer;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.CallService;
import com.prirodor.communicator.service.call.CallServiceHandler;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.service.call.VideoQualities;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.sipclient.EFinishReason;
import com.prirodor.communicator.sipclient.VideoQuality;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.ui.chat.ChatFragment;
import com.prirodor.communicator.ui.dialpad.DialpadWidget;
import com.prirodor.communicator.ui.utils.ActivityStateListener;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-call screen. It shows every current call through CallDetailsManager, the video
 * participants of the current call in a grid and a bottom strip, and the call controls, and it
 * drives the calls through CallManager and Call. Call changes arrive as local broadcasts, each of
 * which refreshes the whole screen. The screen closes shortly after the last call has ended, so
 * that call's final state stays readable.
 */
public class Activity extends BaseActivity implements OnActionListener {
    private static final String TAG = "InCallActivity";

    /**
     * Request codes for onRequestPermissionsResult and onActivityResult; they only need to differ
     * from one another.
     */
    private static final int PERMISSION_REQUEST_BEFORE_CALL = 1;
    private static final int PERMISSION_REQUEST_CAMERA = 2;
    private static final int REQUEST_SCREEN_CAPTURE = 3;

    /**
     * How long the last call's final state stays on screen before the activity closes.
     */
    private static final long FINISH_DELAY_MS = 2000;

    private UiIncallActivityBinding binding;
    private CallManager callManager;
    private CallDetailsManager callDetailsManager;
    private GridParams gridParams;
    private VideoListAdapter gridAdapter;
    private VideoListAdapter bottomAdapter;
    private ActivityStateListener activityStateListener;
    private DtmfPlayer dtmfPlayer;
    private BottomSheetDialog dialpadDialog;
    private final MessageReceiver msgReceiver = new MessageReceiver();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so that removeCallbacks can cancel the finish that refresh posted.
     */
    private final Runnable finishRunnable = this::finish;

    // Ids of the calls handed to callDetailsManager.
    private final Set<String> shownCallIds = new HashSet<>();

    // Video layout until the call itself tells, from the extras the screen was started with.
    private boolean videoRequested;
    private boolean permissionRequestPending = false;
    private boolean finishScheduled = false;
    // Video mode: a tap on a tile shows or hides the controls, "more" the control grid.
    private boolean controlsShown = true;
    private boolean moreShown = false;
    /**
     * Id of the call the video adapters last showed. When it changes, the camera and the sent
     * qualities are reset.
     */
    private String videoCallId;
    /**
     * Qualities last passed to updateRequestedVideoQualities for videoCallId.
     */
    private VideoQualities requestedVideoQualities;
    // Set from the camera thread by cameraHasBeenSwitched.
    private volatile boolean frontCamera = true;

    private CallControlToggleButton muteButton;
    private CallControlToggleButton speakerButton;
    private CallControlToggleButton holdButton;
    private CallControlToggleButton videoButton;
    private CallControlToggleButton desktopShareButton;
    private CallControlPushButton dialpadButton;
    private CallControlPushButton participantsButton;
    private CallControlPushButton swapButton;
    private CallControlPushButton transferButton;
    private CallControlPushButton conferenceButton;
    private CallControlPushButton parkButton;

    public Activity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callManager = CommunicatorManager.getInstance().getCallManager();
        // Nothing can be shown without a call manager. binding stays null here, which the
        // lifecycle methods below check.
        if (callManager == null) {
            Log.w(TAG, "No call manager, closing the call screen");
            finish();
            return;
        }

        // A resource flag; layouts that set it lock the screen upright.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = UiIncallActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        callDetailsManager = new CallDetailsManager(this, binding.callDetailsSwitcher,
                binding.uiIncallVideocallSwitcher, binding.uiIncallInactiveCallSwitcher, true);

        muteButton = addToggleButton(R.id.ui_incall_control_mute, R.drawable.ic_muted, R.drawable.ic_mic,
                R.string.ui_incall_mute, v -> toggleMute());
        dialpadButton = addPushButton(R.id.ui_incall_control_dialpad, R.drawable.ic_dialpad,
                R.string.dialpad, v -> showDialpad());
        speakerButton = addToggleButton(R.id.ui_incall_control_speaker, R.drawable.ic_speaker_on,
                R.drawable.ic_speaker_off, R.string.incall_speaker, v -> selectAudioOutput());
        // A press asks for the opposite of the shown state. The button's checked state is then set
        // from the call in refresh, not here.
        holdButton = addToggleButton(R.id.ui_incall_control_hold, R.drawable.ic_action_play,
                R.drawable.ic_action_pause, R.string.incall_hold,
                v -> setHoldOfCurrentCall(!holdButton.isChecked()));
        videoButton = addToggleButton(R.id.ui_incall_control_video, R.drawable.ic_video_on,
                R.drawable.ic_video_off, R.string.incall_video, v -> toggleVideo());
        desktopShareButton = addToggleButton(R.id.ui_incall_control_desktop_share, R.drawable.ic_desktop_share_on,
                R.drawable.ic_desktop_share_off, R.string.incoming_call_desktop_sharing, v -> toggleDesktopSharing());
        participantsButton = addPushButton(R.id.ui_incall_control_participants, R.drawable.ic_participants,
                R.string.title_activity_participant_list, v -> showParticipants());
        swapButton = addPushButton(R.id.ui_incall_control_swap, R.drawable.ic_swap_calls,
                R.string.incall_swap_calls, v -> switchToNextCall());
        transferButton = addPushButton(R.id.ui_incall_control_transfer, R.drawable.ic_call_transfer,
                R.string.incall_transfer, v -> transferCall());
        conferenceButton = addPushButton(R.id.ui_incall_control_conference, R.drawable.ic_call_merge,
                R.string.incall_conference, v -> startConferenceCall());
        parkButton = addPushButton(R.id.ui_incall_control_park, R.drawable.ic_call_park,
                R.string.incall_park, v -> parkCall());

        binding.uiIncallBottomMute.setChecked(false);
        binding.uiIncallBottomMute.setOnClickListener(v -> toggleMute());
        binding.uiIncallBottomVideo.setChecked(false);
        binding.uiIncallBottomVideo.setOnClickListener(v -> toggleVideo());
        // In video mode, "more" shows or hides the full control grid; updateLayout reads
        // moreShown.
        binding.uiIncallBottomMore.setOnClickListener(v -> {
            moreShown = !moreShown;
            refresh();
        });
        binding.uiIncallBottomFinish.setOnClickListener(v -> hangUp());
        binding.uiIncallFinish.setOnClickListener(v -> hangUp());
        binding.uiIncallActivityOpenChatButton.setIcon(R.drawable.event_chat_thick_white);
        binding.uiIncallActivityOpenChatButton.setOnClickListener(v -> openChat());
        binding.uiIncallActivityOpenLeftPaneButton.setOnClickListener(v -> openLeftPane());

        gridParams = new GridParams(this);
        gridAdapter = new VideoListAdapter(false, gridParams);
        // updateVideo sets the span count again from gridParams after each rebuild.
        binding.uiIncallVideoGrid.setLayoutManager(new GridLayoutManager(this, gridParams.getColNum()));
        binding.uiIncallVideoGrid.setAdapter(gridAdapter);
        bottomAdapter = new VideoListAdapter(true, null);
        binding.uiIncallBottomVideoList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.uiIncallBottomVideoList.setAdapter(bottomAdapter);

        // A fragment the system restored into the right pane keeps the pane open.
        if (getSupportFragmentManager().findFragmentById(R.id.incall_activity_right_pane) != null) {
            binding.incallActivityRightPane.setVisibility(View.VISIBLE);
        }

        // The proximity manager follows whether this screen is in front, as set in onResume and
        // onPause.
        activityStateListener = callManager.getProximityManager();

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        String[] actions = {
                "event.call.added",
                "event.active.call.changed",
                "event.call.state.changed",
                "event.call.media.security.changed",
                "event.call.media.agreement.changed",
                "event.call.audio.change.detected",
                "event.call.muted",
                "event.other.parties",
                "event.video.changed",
                "event.video.rejected_by_remote",
                "event.call.controls.requested",
                "event.speaker.list.changed",
                "event.meetme.call.changed",
                "event.bluetooth.audio.device",
                "event.gsm.call.finished",
                "event.chat.history.changed",
                "event.conference.control"
        };
        // One receiver handles every action, and MessageReceiver tells them apart by action.
        for (String action : actions) {
            lbm.registerReceiver(msgReceiver, new IntentFilter(action));
        }

        // Defaults to the audio layout when the extra is missing.
        videoRequested = getIntent().getBooleanExtra("video_enabled", false);
        // A recreated screen must not start or accept its call a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        // refresh runs even for a recreated screen, so the calls already going on are shown.
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // binding is set only when onCreate got past the call manager check.
        if (binding == null) {
            return;
        }

        // Keeps the earlier video choice when the new intent does not carry the extra.
        if (intent.hasExtra("video_enabled")) {
            videoRequested = intent.getBooleanExtra("video_enabled", false);
        }
        handleIntent(intent);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }

        activityStateListener.setForeground(true);
        // A new tone player on each resume, released in onPause. Dialpad presses while paused play
        // no tone.
        dtmfPlayer = new DtmfPlayer(true);
        refresh();
    }

    @Override
    protected void onPause() {
        if (binding != null) {
            activityStateListener.setForeground(false);
            dtmfPlayer.destroy();
            dtmfPlayer = null;
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
            // Drops a close that is still waiting in the handler.
            handler.removeCallbacks(finishRunnable);
            if (dialpadDialog != null) {
                dialpadDialog.dismiss();
            }
            // Stops the duration timers of the shown calls.
            callDetailsManager.clearCalls();
            gridAdapter.destroy();
            bottomAdapter.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected Communicator getCommunicator() {
        // The current call's communicator, which is the meetme one for a meeting.
        CallManager manager = CommunicatorManager.getInstance().getCallManager();
        Call call = manager == null ? null : manager.getCurrentCall();
        // Falls back to the main communicator when there is no call manager or no current call.
        return call != null ? call.getCommunicator() : CommunicatorManager.getInstance().getCommunicator();
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();

        // A link with data returns before the permission check below and before the other actions.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            // The start reopens this screen with the call, which then asks for missing
            // permissions.
            startMeetme(intent);
            return;
        }

        // Accepts only when started from the incoming-call notification and a call is still
        // ringing, so an intent that arrives later accepts nothing.
        if ("action.accept.current.call".equals(action)
                && intent.getBooleanExtra("started_from_incoming_call_notification", false)
                && callManager.getIncomingRingingCall() != null) {
            callManager.acceptCall();
        } else if ("action.add.media.channel".equals(action)) {
            askToAddAudio(intent.getStringExtra("call_id"));
        } else if ("action.open.chat.for.current.call".equals(action)) {
            // Only dual-pane layouts send it: the chat opens beside the call.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.incall_activity_right_pane);
            if (getResources().getBoolean(R.bool.dual_pane) && !(fragment instanceof ChatFragment)) {
                toggleChatFragment();
            }
        }

        // Audio is assumed wanted unless the intent says otherwise. Video follows videoRequested,
        // from the start extras or from the call at the last refresh.
        checkPreCallPermissions(intent.getBooleanExtra("audio_enabled", true), videoRequested);
    }

    /**
     * Joins the meeting of a link passed on by the meeting setup screen.
     */
    private void startMeetme(Intent intent) {
        Uri uri = intent.getData();
        boolean cameraOn = intent.getBooleanExtra("cameraOn", false);
        // The screen opens in the video layout when the camera starts on.
        videoRequested = cameraOn;

        CommunicatorManager manager = CommunicatorManager.getInstance();
        manager.initMeetme(uri, intent.getStringExtra("displayName"));
        // The target is decoded the way the meetme communicator reads it.
        manager.startMeetmeCall(Uri.decode(uri.getQueryParameter("target")), null,
                intent.getBooleanExtra("muteMic", false), cameraOn, uri);
    }

    /**
     * CallManager holds back a call start or accept while a permission is missing, and this screen
     * asks for it.
     */
    private void checkPreCallPermissions(boolean audio, boolean video) {
        // Only one request at a time: while one is open, further checks do nothing until its
        // answer clears the flag.
        if (permissionRequestPending) {
            return;
        }

        List<String> missingPermissions = new ArrayList<>();
        // READ_PHONE_STATE is checked on every call, RECORD_AUDIO only when audio is used, and
        // CAMERA only for video. For example, an audio call lacking only RECORD_AUDIO asks for
        // that single permission.
        if (!isGranted(Manifest.permission.READ_PHONE_STATE)) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (audio && !isGranted(Manifest.permission.RECORD_AUDIO)) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (video && !isGranted(Manifest.permission.CAMERA)) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }

        if (!missingPermissions.isEmpty()) {
            // Cleared in onRequestPermissionsResult under this request code.
            permissionRequestPending = true;
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]),
                    PERMISSION_REQUEST_BEFORE_CALL);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result comes from an interrupted request; a held-back call still gets its answer.
        if (grantResults.length == 0 && requestCode != PERMISSION_REQUEST_BEFORE_CALL) {
            return;
        }

        if (requestCode == PERMISSION_REQUEST_BEFORE_CALL) {
            permissionRequestPending = false;
            // Only a starting call or a ringing one can have been held back for the answer.
            if (callManager.getNumberOfStartingCalls() > 0 || callManager.getIncomingRingingCall() != null) {
                // The held-back call goes ahead only with both the microphone and phone state. A
                // refused camera does not block it.
                callManager.preCallPermissionsRequestAnswered(isGranted(Manifest.permission.RECORD_AUDIO)
                        && isGranted(Manifest.permission.READ_PHONE_STATE));
            }
            refresh();
        } else if (requestCode == PERMISSION_REQUEST_CAMERA && isGranted(Manifest.permission.CAMERA)) {
            // Completes a toggleVideo press that lacked the camera: video opens on the call that
            // is current when the answer comes.
            Call call = callManager.getCurrentCall();
            if (call != null) {
                call.openVideo();
            }
        }
    }

    private void askToAddAudio(final String callId) {
        // The dialog cannot be cancelled, so the channel always gets either an accept or a reject.
        new AlertDialog.Builder(this)
                .setMessage(R.string.incall_add_audio_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answerAudioChannel("action.accept.channel", callId))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answerAudioChannel("action.reject.channel", callId))
                .setCancelable(false)
                .show();
    }

    private void answerAudioChannel(String action, String callId) {
        // The answer goes out as a local broadcast with the call id and the channel kind "audio".
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action)
                .putExtra("call_id", callId)
                .putExtra("channel", "audio"));
    }

    /**
     * Toggle buttons start unchecked, and refresh later sets their real state from the call.
     */
    private CallControlToggleButton addToggleButton(int id, int checkedImage, int uncheckedImage, int description,
                                                    View.OnClickListener listener) {
        CallControlToggleButton button = new CallControlToggleButton(this, id, checkedImage, uncheckedImage);
        button.setChecked(false);
        addControlButton(button, description, listener);
        return button;
    }

    private CallControlPushButton addPushButton(int id, int image, int description, View.OnClickListener listener) {
        CallControlPushButton button = new CallControlPushButton(this, id, image);
        addControlButton(button, description, listener);
        return button;
    }

    private void addControlButton(CallControlButton button, int description, View.OnClickListener listener) {
        button.setContentDescription(getString(description));
        button.setOnClickListener(listener);

        // Equal weights share the width among the grid's columns.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        binding.uiIncallControlButtonsLayout.addView(button, params);
    }

    /**
     * Brings the screen in line with the calls CallManager holds now.
     */
    private void refresh() {
        if (binding == null) {
            return;
        }

        // Calls are synced first, so that callDetailsManager and shownCallIds are current for the
        // steps below.
        syncCalls();

        Call call = callManager.getCurrentCall();
        callDetailsManager.setActiveCall(call == null ? null : call.getId());

        if (call != null) {
            // Once there is a call, its own media decide the layout. Without one, the last value
            // stays.
            videoRequested = call.isSendingVideo() || call.isReceivingVideo() || call.isReceivingDesktopShare();
        }
        updateLayout(videoRequested);
        // In the audio layout no call is passed, which leaves both video adapters empty.
        updateVideo(videoRequested ? call : null);
        updateControls(call, videoRequested);
        updateChat(call, videoRequested);

        // Any call cancels a pending close. With none, the close is posted once: at once if no
        // call was ever shown, else after FINISH_DELAY_MS. For example, when the last call hangs
        // up, its id is still in shownCallIds, so the screen closes 2000 ms later.
        if (callManager.hasCall()) {
            handler.removeCallbacks(finishRunnable);
            finishScheduled = false;
        } else if (!finishScheduled) {
            finishScheduled = true;
            handler.postDelayed(finishRunnable, shownCallIds.isEmpty() ? 0 : FINISH_DELAY_MS);
        }
    }

    /**
     * Shows the calls that are answered or outgoing. A ringing call belongs to the incoming-call
     * screen, and the calls joined into a conference give way to it. After the last call the ended
     * calls stay, showing how they ended.
     */
    private void syncCalls() {
        Map<String, Call> calls = callManager.getCallMap();
        Call ringingCall = callManager.getIncomingRingingCall();

        Set<String> ids = new HashSet<>();
        for (Call call : calls.values()) {
            // Compared by reference with the ringing call object.
            if (call != ringingCall && !call.getJoinHappened()) {
                ids.add(call.getId());
            }
        }

        // With no call left, the shown calls are not removed, so the switchers keep their final
        // state, and only the timers stop.
        if (ids.isEmpty()) {
            callDetailsManager.callStateChanged();
            callDetailsManager.cancelTimers();
            return;
        }

        // Removed first: a switcher holds at most two calls.
        for (Iterator<String> it = shownCallIds.iterator(); it.hasNext(); ) {
            String id = it.next();
            if (!ids.contains(id)) {
                callDetailsManager.removeCall(id);
                it.remove();
            }
        }

        // addCall runs for every id on each refresh, including ids already shown.
        for (String id : ids) {
            callDetailsManager.addCall(calls.get(id));
            shownCallIds.add(id);
        }
    }

    private void updateLayout(boolean video) {
        binding.callDetailsSwitcher.setVisibility(video ? View.GONE : View.VISIBLE);
        // In video mode, the title switcher and the bottom bar follow controlsShown, and the full
        // control grid also needs moreShown.
        binding.uiIncallVideocallSwitcher.setVisibility(video && controlsShown ? View.VISIBLE : View.GONE);
        binding.uiIncallVideoGrid.setVisibility(video ? View.VISIBLE : View.GONE);
        binding.uiIncallControlLayout.setVisibility(!video || (controlsShown && moreShown) ? View.VISIBLE : View.GONE);
        binding.uiIncallBottomControlButtonsLayout.setVisibility(video && controlsShown ? View.VISIBLE : View.GONE);
        binding.uiIncallFinish.setVisibility(video ? View.GONE : View.VISIBLE);
        binding.uiIncallFinishSpace.setVisibility(video ? View.GONE : View.VISIBLE);

        // One left-pane button at a time: the inactive call's while two calls are shown, else the
        // video title's or the screen's own.
        boolean twoCalls = binding.uiIncallInactiveCallSwitcher.getVisibility() == View.VISIBLE;
        callDetailsManager.hideVideoDetailsLeftPaneButton(twoCalls);
        binding.uiIncallActivityOpenLeftPaneButton.setVisibility(video || twoCalls ? View.GONE : View.VISIBLE);
    }

    /**
     * Pinned participants fill the grid, the others the bottom strip. The adapters have no
     * removal, so they are filled anew each time.
     */
    private void updateVideo(Call call) {
        gridAdapter.clear();
        bottomAdapter.clear();

        if (call != null) {
            // A different call resets the camera to the front and forgets the qualities sent to
            // the earlier call.
            if (!call.getId().equals(videoCallId)) {
                videoCallId = call.getId();
                frontCamera = true;
                requestedVideoQualities = new VideoQualities();
            }

            gridAdapter.setCallIdAndChatIDAndCommunicator(call.getId(), call.getAssignedChatId(), call.getCommunicator());
            bottomAdapter.setCallIdAndChatIDAndCommunicator(call.getId(), call.getAssignedChatId(), call.getCommunicator());

            VideoQualities qualities = new VideoQualities();
            ParticipantManager participantManager = ParticipantManager.getInstance();
            // Camera participants and screen-share participants both go in. Each map is looked up
            // by call id and may be absent.
            addVideoParticipants(call, participantManager.participantInfoMapsByCallId.get(call.getId()), qualities);
            addVideoParticipants(call, participantManager.desktopSharingParticipantInfoMapsByCallId.get(call.getId()), qualities);

            // clear() put the adapters back to the front camera.
            if (!frontCamera) {
                gridAdapter.cameraHasBeenSwitched(false);
                bottomAdapter.cameraHasBeenSwitched(false);
            }

            // Each request renegotiates the call, so only a change is sent.
            if (!qualities.equals(requestedVideoQualities)) {
                requestedVideoQualities = qualities;
                call.updateRequestedVideoQualities(qualities);
            }
        } else {
            videoCallId = null;
        }

        ((GridLayoutManager) binding.uiIncallVideoGrid.getLayoutManager()).setSpanCount(gridParams.getColNum());
        gridAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        // The strip hides when no participant went to it, that is, when every participant is
        // pinned.
        binding.uiIncallBottomVideoList.setVisibility(bottomAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addVideoParticipants(Call call, ParticipantInfoMap participants, VideoQualities qualities) {
        if (participants == null) {
            return;
        }

        for (ParticipantInfo participant : participants.values()) {
            if (participant.isPinned) {
                // The own tile takes the local video receiver, and every other tile takes the
                // remote one.
                gridAdapter.addParticipant(participant, participant.isMe ? call.getLocalVideoReceiver() : call.getRemoteVideoReceiver());
            } else {
                bottomAdapter.addParticipant(participant, participant.isMe ? call.getLocalVideoReceiver() : call.getRemoteVideoReceiver());
            }

            // Only remote participants with a video SSRC get a quality: High when pinned, Lowest
            // in the strip. For example, two remote participants, one of them pinned, give one
            // High entry and one Lowest entry.
            if (!participant.isMe && participant.videoSsrc != 0) {
                qualities.put(participant.videoSsrc, participant.isPinned ? VideoQuality.High : VideoQuality.Lowest);
            }
        }
    }

    private void updateControls(Call call, boolean video) {
        boolean hasCall = call != null;
        State state = hasCall ? call.getState() : State.NoCall;
        boolean established = state.isEstablished();
        boolean hasAudio = hasCall && call.hasAudio();

        // A moderator may have taken away the right to unmute.
        boolean muted = hasCall && call.isMicrophoneMuted();
        ParticipantInfo me = hasCall ? call.getParticipantInfo(call.getOwnUri()) : null;
        // Mute stays usable when the microphone is on, or when it is muted and either no own
        // participant info exists or that info allows unmuting. A call without audio disables it.
        boolean canMute = hasAudio && (!muted || me == null || me.unmuteAllowed);
        muteButton.setChecked(muted);
        muteButton.setEnabled(canMute);
        binding.uiIncallBottomMute.setChecked(muted);
        binding.uiIncallBottomMute.setEnabled(canMute);
        // The bottom bar holds mute and video in video mode.
        muteButton.setVisibility(video ? View.GONE : View.VISIBLE);
        videoButton.setVisibility(video ? View.GONE : View.VISIBLE);

        speakerButton.setChecked(callManager.getAudioOutputMode() == AudioManager.AudioOutputMode.Loudspeaker);
        speakerButton.setEnabled(hasAudio);

        holdButton.setChecked(state.isHeldByLocal());
        // Hold needs an established call and no GSM call in progress.
        holdButton.setEnabled(established && !callManager.isGSMCallInProgess());
        dialpadButton.setEnabled(established);

        boolean sendingVideo = hasCall && call.isSendingVideo();
        videoButton.setChecked(sendingVideo);
        binding.uiIncallBottomVideo.setChecked(sendingVideo);
        // A licence without audio and video support disables both video buttons permanently,
        // before the setEnabled calls that follow.
        if (hasCall && !call.getCommunicator().getLicenceHandler().getLicence().sipAudioVideoSupported()) {
            videoButton.disablePermanently();
            binding.uiIncallBottomVideo.disablePermanently();
        }
        videoButton.setEnabled(established && hasAudio);
        binding.uiIncallBottomVideo.setEnabled(established && hasAudio);

        boolean desktopShareLicensed = hasCall
                && call.getCommunicator().getLicenceHandler().getLicence().desktopShareSupported();
        // The desktop share button shows only when the licence supports it.
        desktopShareButton.setVisibility(desktopShareLicensed ? View.VISIBLE : View.GONE);
        desktopShareButton.setChecked(hasCall && call.isSendingDesktopShare());
        desktopShareButton.setEnabled(established);

        boolean conference = hasCall && call.isConference();
        participantsButton.setVisibility(conference ? View.VISIBLE : View.GONE);
        // A one-to-one call offers park, and a conference offers the participant list instead.
        parkButton.setVisibility(hasCall && !conference ? View.VISIBLE : View.GONE);
        parkButton.setEnabled(established);

        // Swap, transfer and merge need the second call.
        boolean allEstablished = true;
        for (String id : shownCallIds) {
            Call shownCall = callManager.getCallMap().get(id);
            // Every shown call must exist and be established. A shown id that is no longer in the
            // map makes this false.
            allEstablished &= shownCall != null && shownCall.getState().isEstablished();
        }
        // For example, an active call and a held call give two shown ids, so swap, transfer and
        // merge appear.
        int secondCallVisibility = hasCall && shownCallIds.size() == 2 ? View.VISIBLE : View.GONE;
        swapButton.setVisibility(secondCallVisibility);
        // Swap needs a next call from CallManager and no GSM call in progress.
        swapButton.setEnabled(callManager.getNextCall() != null && !callManager.isGSMCallInProgess());
        transferButton.setVisibility(secondCallVisibility);
        transferButton.setEnabled(allEstablished);
        conferenceButton.setVisibility(secondCallVisibility);
        conferenceButton.setEnabled(allEstablished);
    }

    private void updateChat(Call call, boolean video) {
        // The chat button hides in video mode and when canChat fails, but the badge below is still
        // computed.
        binding.uiIncallActivityOpenChatButton.setVisibility(!video && call != null && canChat(call) ? View.VISIBLE : View.GONE);

        long unseenMessages = 0;
        ChatID chatId = call == null ? null : getChatId(call);
        if (chatId != null) {
            ChatHistoryEntry entry = CommunicatorManager.getInstance().getChatHistoryManager().getEntry(chatId);
            if (entry != null) {
                unseenMessages = entry.getUnseenMessageCount();
            }
        }
        // The unseen count goes both to the button and to the call details.
        binding.uiIncallActivityOpenChatButton.setBadge(unseenMessages);
        callDetailsManager.setChatBadge(unseenMessages);
    }

    /**
     * Chat needs a licence with chat. A one-to-one call also needs the remote party in the address
     * book.
     */
    private boolean canChat(Call call) {
        return call.getCommunicator().getLicenceHandler().getLicence().isChatSupported()
                && (call.isConference() || CommunicatorManager.getInstance().getAddressBookManager()
                        .getAddressBookEntryFromRemote(call.getOtherParty()) != null);
    }

    private ChatID getChatId(Call call) {
        if (call.isConference()) {
            return call.getAssignedChatId();
        }
        // The remote is normalized against the communicator's domain, the same form that
        // toggleChatFragment uses for the chat id.
        return ChatManager.getP2PChatIdForRemote(
                SipUri.normalizeRemoteParty(call.getOtherParty(), call.getCommunicator().getDomainName()));
    }

    private void hangUp() {
        Call call = callManager.getCurrentCall();
        if (call == null) {
            // With no call left, hanging up just closes the screen.
            finish();
            return;
        }
        call.finish(EFinishReason.EVDefaultReason);
    }

    private void toggleMute() {
        Call call = callManager.getCurrentCall();
        if (call == null) {
            return;
        }
        // The call's chat tells the other conference participants.
        call.muteMicrophone(!call.isMicrophoneMuted(), true);
        refresh();
    }

    private void toggleVideo() {
        Call call = callManager.getCurrentCall();
        if (call == null) {
            return;
        }

        // Without the camera permission, a request goes out, and onRequestPermissionsResult opens
        // the video once it is granted.
        if (call.isSendingVideo()) {
            call.closeVideo();
        } else if (isGranted(Manifest.permission.CAMERA)) {
            call.openVideo();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
    }

    /**
     * Sharing starts once Android has let the app capture the screen, in onActivityResult.
     */
    private void toggleDesktopSharing() {
        Call call = callManager.getCurrentCall();
        if (call == null) {
            return;
        }

        if (call.isSendingDesktopShare()) {
            call.closeDesktopSharing();
        } else {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Call call = callManager.getCurrentCall();
        // A refused capture starts nothing.
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == RESULT_OK && call != null) {
            // Android lets only a media projection service capture the screen.
            CallService callService = CallServiceHandler.getInstance().getCallService();
            if (callService != null) {
                callService.callStartForeground(callManager, true);
            }
            // data carries the screen capture grant that Android returned.
            call.openDesktopSharing(data);
        }
    }

    /**
     * With a Bluetooth device the output is chosen from a list, otherwise the button switches the
     * loudspeaker. The choice is shown at once; CallManager applies it on the audio thread.
     */
    private void selectAudioOutput() {
        if (callManager.isBluetoothDeviceActive()) {
            // In the order of AudioManager.AudioOutputMode.
            String[] outputs = {
                    getString(R.string.incall_audio_route_phone),
                    getString(R.string.incall_speaker),
                    getString(R.string.incall_audio_route_bluetooth)
            };
            new AlertDialog.Builder(this)
                    .setItems(outputs, (dialog, which) -> setAudioOutputMode(AudioManager.AudioOutputMode.values()[which]))
                    .show();
        } else {
            // Flips from what the button shows: checked means loudspeaker, so a press chooses the
            // phone speaker, and the reverse.
            setAudioOutputMode(speakerButton.isChecked() ? AudioManager.AudioOutputMode.InternalSpeaker
                    : AudioManager.AudioOutputMode.Loudspeaker);
        }
    }

    private void setAudioOutputMode(AudioManager.AudioOutputMode mode) {
        callManager.setAudioOutputMode(mode);
        speakerButton.setChecked(mode == AudioManager.AudioOutputMode.Loudspeaker);
    }

    /**
     * A key press plays its tone here and sends the digit to the current call.
     */
    private void showDialpad() {
        DialpadWidget dialpad = new DialpadWidget(this);
        // Down and Up only play the tone locally, while Clicked sends the digit to the call. Other
        // events return false.
        dialpad.setDialpadListener((event, digit) -> {
            switch (event) {
                case Down:
                    // dtmfPlayer is null while the screen is paused.
                    if (dtmfPlayer != null) {
                        dtmfPlayer.startDtmf(digit);
                    }
                    return true;
                case Up:
                    if (dtmfPlayer != null) {
                        dtmfPlayer.stopDtmf();
                    }
                    return true;
                case Clicked:
                    Call call = callManager.getCurrentCall();
                    if (call != null) {
                        call.startDtmf(digit);
                    }
                    return true;
                default:
                    return false;
            }
        });

        // Kept so that onDestroy can dismiss it; each press builds a new dialog.
        dialpadDialog = new BottomSheetDialog(this);
        dialpadDialog.setContentView(dialpad);
        dialpadDialog.show();
    }

    private void showParticipants() {
        // Dual-pane layouts show the list beside the call, and other layouts open its own screen
        // for the current call id.
        if (getResources().getBoolean(R.bool.dual_pane)) {
            toggleParticipantlistFragment();
        } else {
            Intent intent = new Intent(this, com.prirodor.communicator.ui.participantlist.Activity.class);
            intent.putExtra("call_id", callManager.getCurrentCallId());
            intent.setPackage(getPackageName());
            startActivity(intent);
        }
    }

    private void openChat() {
        Call call = callManager.getCurrentCall();
        if (call == null) {
            return;
        }

        if (getResources().getBoolean(R.bool.dual_pane)) {
            toggleChatFragment();
        } else if (call.isConference()) {
            // A conference with no assigned chat opens nothing.
            if (call.getAssignedChatId() != null) {
                CommunicatorManager.getInstance().getChatManager().newGroupChat(this, call.getAssignedChatId(), null,
                        call.getCommunicator());
            }
        } else {
            CommunicatorManager.getInstance().getChatManager().newChatToRemote(this, call.getOtherParty(),
                    call.getCommunicator());
        }
    }

    /**
     * Opens the main screen, whose left pane holds contacts, history and chats; the calls go on.
     */
    public void openLeftPane() {
        Intent intent = new Intent(this, com.prirodor.communicator.ui.main.Activity.class);
        // REORDER_TO_FRONT brings a running main screen forward rather than starting a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    public void toggleChatFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.incall_activity_right_pane);
        Call call = callManager.getCurrentCall();
        // A press while the chat already shows, or with no call, closes the pane.
        if (fragment instanceof ChatFragment || call == null) {
            closeRightPane();
            return;
        }

        ChatFragment chatFragment = new ChatFragment(true);
        if (call.isConference()) {
            if (call.getAssignedChatId() == null) {
                // A conference without an assigned chat leaves the pane as it is.
                return;
            }
            chatFragment.init(call.getAssignedChatId(), null, true);
        } else {
            String remote = SipUri.normalizeRemoteParty(call.getOtherParty(), call.getCommunicator().getDomainName());
            chatFragment.init(ChatManager.getP2PChatIdForRemote(remote), remote, false);
        }
        showRightPane(chatFragment);
    }

    public void toggleParticipantlistFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.incall_activity_right_pane);
        Call call = callManager.getCurrentCall();
        if (fragment instanceof com.prirodor.communicator.ui.participantlist.Fragment || call == null) {
            closeRightPane();
            return;
        }

        showRightPane(new com.prirodor.communicator.ui.participantlist.Fragment(call,
                CommunicatorManager.getInstance().getChatManager().getChat(call.getAssignedChatId())));
    }

    private void showRightPane(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.incall_activity_right_pane, fragment)
                .commit();
        // The pane is made visible here, and onCreate does the same for a fragment the system
        // restored.
        binding.incallActivityRightPane.setVisibility(View.VISIBLE);
    }

    public void closeRightPane() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.incall_activity_right_pane);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        binding.incallActivityRightPane.setVisibility(View.GONE);
    }

    /**
     * Called on the camera thread; the adapters redraw on the main thread.
     */
    public void cameraHasBeenSwitched(boolean isFront) {
        // Stored so that updateVideo can switch to the back camera again after it clears the
        // adapters.
        frontCamera = isFront;
        gridAdapter.cameraHasBeenSwitched(isFront);
        bottomAdapter.cameraHasBeenSwitched(isFront);
    }

    @Override
    public void switchToNextCall() {
        callManager.switchToNextCall();
    }

    @Override
    public void setHoldOfCurrentCall(boolean hold) {
        Call call = callManager.getCurrentCall();
        if (call != null) {
            call.setHoldState(hold);
        }
    }

    @Override
    public void transferCall() {
        callManager.transferCall();
    }

    @Override
    public void startConferenceCall() {
        CommunicatorManager.getInstance().startConferenceCall();
    }

    /**
     * Asks for the parking slot, then parks the current call there.
     */
    @Override
    public void parkCall() {
        // The id is taken now, so the slot applies to the call that was current when the dialog
        // opened.
        final String callId = callManager.getCurrentCallId();
        if (callId == null) {
            return;
        }

        final EditText slot = new EditText(this);
        // Phone-style input for the slot number.
        slot.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.incall_park_slot)
                .setView(slot)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callManager.parkCall(callId, slot.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String callId = intent.getStringExtra("call_id");

            // Events that touch one part update only that part. All others, such as a call being
            // added or a state change, redraw the whole screen.
            switch (intent.getAction()) {
                case "event.call.media.security.changed":
                    callDetailsManager.callSecurityChanged(callId);
                    break;
                case "event.call.audio.change.detected":
                    callDetailsManager.audioChangeDetected(callId);
                    break;
                case "event.other.parties":
                    callDetailsManager.updateParties(callId);
                    refresh();
                    break;
                case "event.video.changed":
                    callDetailsManager.videoChanged(callId);
                    refresh();
                    break;
                case "event.video.rejected_by_remote":
                    if (intent.getBooleanExtra("videoRejected", false)) {
                        Toast.makeText(Activity.this, R.string.incall_video_rejected, Toast.LENGTH_SHORT).show();
                    }
                    refresh();
                    break;
                case "event.call.controls.requested":
                    // Flips controlsShown, which updateLayout reads on the refresh that follows.
                    controlsShown = !controlsShown;
                    refresh();
                    break;
                case "event.speaker.list.changed":
                    // Speakers of any call but the current one are ignored.
                    if (callId != null && callId.equals(callManager.getCurrentCallId())) {
                        @SuppressWarnings("unchecked")
                        List<String> speakers = (List<String>) intent.getSerializableExtra("speaker_list");
                        gridAdapter.setSpeakers(speakers);
                        bottomAdapter.setSpeakers(speakers);
                        // Only the adapters redraw here, since refresh would rebuild them.
                        gridAdapter.notifyDataSetChanged();
                        bottomAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    refresh();
                    break;
            }
        }
    }
}
