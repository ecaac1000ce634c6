/*
 * Shows a full-screen incoming call screen that appears over the lock screen, where the user drags
 * a handset cursor up to accept or down to reject. Once the slider is first laid out with a real
 * height, initSliderArea fixes the upper, start and bottom positions, and an idle bounce animation
 * starts. Touch moves drive cursor position, a CursorState and refreshAnimationState's colour,
 * rotation, scale and fade effects, and lifting the finger accepts, rejects or springs the cursor
 * back. Accepting always checks microphone and phone-state permissions first. Local broadcasts
 * keep the caller info current and close the screen when the call is established, finished or
 * fails.
 */
package com.prirodor.communicator.ui.incomingcall;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.sipclient.EFinishReason;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.ui.utils.UiUtils;
import com.prirodor.communicator.utils.Log;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the slider's touch listener, so all drag handling runs in onTouch on the main
 * thread.
 */
public class Activity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = "IncomingCallActivity";

    private static final int PERMISSION_REQUEST_BEFORE_ACCEPT = 1;

    private FloatingActionButton fab;
    private LinearLayout cursor;
    /**
     * Resting Y of the cursor in the slider's coordinates, computed once in initSliderArea and
     * used as the zero point for every drag and colour calculation.
     */
    private float cursorStartY;
    /**
     * Touch Y recorded on ACTION_DOWN; each ACTION_MOVE measures its offset from this point.
     */
    private float swipeStartY;
    /**
     * Smallest Y the cursor may reach. Upward moves are clamped here, and the accept colours reach
     * their end values here.
     */
    private float cursorUpperBoundary;
    /**
     * Largest Y the cursor may reach. Downward moves are clamped here, and the reject colours and
     * full icon rotation are reached here.
     */
    private float cursorBottomBoundary;
    /**
     * Static and loaded in onCreate, so they must be set before the first touch or layout callback
     * reads them.
     */
    private static int acceptColor;
    private static int rejectColor;
    private TextView helperTextAccept;
    private TextView helperTextReject;
    private ImageView remoteAvatar;
    private TextView remoteParty;
    private TextView desktopSharingText;
    private TextView secureMediaLabel;
    private MessageReceiver msgReceiver = new MessageReceiver();
    /**
     * Only Accepted and Rejected cause an action when the finger is lifted. Every other state
     * sends the cursor back to the start.
     */
    private CursorState cursorState = CursorState.Center;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private static int cursorDefaultColor;
    private View sliderLayout;
    private View remoteInfoLayout;
    private AddressBookManager addressBookManager;

    private static final float CURSOR_START_POSITION_MULTIPLIER = 0.8f; // Cursor start position as fraction of the path from upper to bottom boundary.
    private static final float CURSOR_DOWNWARDS_SPEED_MULTIPLIER = 0.5f; // Speed of cursor when it is under start position.
    private static final float CURSOR_UPWARDS_SPEED_MULTIPLIER = 1; // Speed of cursor when it is above start position.
    private static final float CURSOR_REJECT_STATE_FRACTION = 0.2f; // Fraction of the path between start position and bottom boundary, measured from the boundary, in which the cursor is in rejected state.
    private static final float CURSOR_ACCEPT_STATE_FRACTION = 0.3f; // Fraction of the path between start position and upper boundary, measured from the boundary, in which the cursor is in accepted state.
    private static final float CURSOR_DECLINE_ICON_ROTATION = 135; // Rotation of decline icon when cursor moves to decline state.
    private static final float REMOTE_INFO_MAX_SCALEDOWN = 0.7f; // Smallest scale of the remote info view.
    private static final int REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_ACCEPT = 2; // Remote info starts to shrink at 1/(this value + 1) of the path from start position towards the upper boundary.
    private static final int REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_REJECT = 2; // Remote info starts to shrink at 1/(this value + 1) of the path from start position towards the bottom boundary.
    /**
     * Icon colour finishes changing at 1/(this value + 1) of the way from the start position to
     * the upper boundary. With 1 that is halfway.
     */
    private static final int CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_ACCEPT = 1;
    /**
     * Same as the accept multiplier, measured from the start position towards the bottom boundary.
     */
    private static final int CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_REJECT = 1;
    private static final float HELPER_TEXT_DISAPPEAR_MULTIPLIER = 0.2f; // Helper text disappears when cursor is HELPER_TEXT_DISAPPEAR_MULTIPLIER of fab height distance from cursor start position.
    /**
     * Angle in degrees the handset swings to during the idle wiggle.
     */
    private static final int CURSOR_ANIMATION_ROTATE_DEGREE = 10;
    /**
     * Duration in ms of each single swing, passed to setDuration. With 19 reversing repeats that
     * gives 20 swings, or 1000 ms.
     */
    private static final int CURSOR_ANIMATION_ROTATE_SPEED = 50;
    /**
     * Delay in ms before the wiggle starts. 500 + 1000 ms of swings matches the 1500 ms upward
     * move.
     */
    private static final int CURSOR_ANIMATION_ROTATE_DELAY = 500;
    private static final int CURSOR_ANIMATION_UP_DURATION_MS = 1500;
    private static final int CURSOR_ANIMATION_DOWN_DURATION_MS = 1500;

    /**
     * Center means at rest. Accepting and Rejecting mean moved but not yet past the threshold
     * fraction. Accepted and Rejected mean past it.
     */
    private enum CursorState {
        Center,
        Rejecting,
        Rejected,
        Accepting,
        Accepted
    }

    public Activity() {
        super("IncomingCallActivity", false);
    }

    @Override
    protected void onCreate(final Bundle saved_instance_state) {
        super.onCreate(saved_instance_state);

        Log.d(TAG, "Incomingcall activity onCreate");

        // Locks the screen to portrait only where the resources ask for it.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        addressBookManager = CommunicatorManager.getInstance().getAddressBookManager();
        setContentView(R.layout.ui_incomingcall_activity);

        // Newer platform versions use the activity methods, and older ones use window flags, so
        // the screen wakes and shows above the keyguard either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // One receiver is registered for all three local events and the system screen-off event.
        // onDestroy unregisters it from both places.
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, new IntentFilter("event.call.state.changed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, new IntentFilter("event.call.media.security.changed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, new IntentFilter("event.addressbook.changed"));
        registerReceiver(msgReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_NOT_EXPORTED);

        remoteAvatar = findViewById(R.id.incoming_call_remote_party_avatar);
        remoteParty = findViewById(R.id.incoming_call_remote_party);
        helperTextAccept = findViewById(R.id.ui_incoming_call_helper_accept);
        helperTextReject = findViewById(R.id.ui_incoming_call_helper_reject);
        desktopSharingText = findViewById(R.id.ui_incomingcall_desktop_sharing_text);
        secureMediaLabel = findViewById(R.id.incomingcall_secure_call_label);

        cursor = findViewById(R.id.ui_incomingcall_cursor_layout);
        fab = findViewById(R.id.ui_incomingcall_handset_fab);

        sliderLayout = findViewById(R.id.incomingcall_slider_layout);
        sliderLayout.setOnTouchListener(this);
        // Boundaries depend on measured view heights and positions, so they are computed only
        // after a layout pass gives the slider a non-zero height. The listener removes itself so
        // this setup runs exactly once.
        sliderLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (sliderLayout.getHeight() > 0) {
                    sliderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    initSliderArea();
                    // Places the cursor at its resting point before the idle animation starts
                    // moving it from there.
                    cursor.setY(cursorStartY);
                    startCursorAnimation();
                } else {
                    Log.i(TAG, "Slider layout not drawn yet");
                }
            }
        });

        remoteInfoLayout = findViewById(R.id.incoming_call_remote_party_layout);
        // Loaded after the layout listener is added. That is still before any layout pass can call
        // back, because the callback runs later on the main thread.
        acceptColor = ContextCompat.getColor(this, R.color.incoming_call_accept);
        rejectColor = ContextCompat.getColor(this, R.color.incoming_call_reject);
        cursorDefaultColor = ContextCompat.getColor(this, R.color.incoming_call_cursor_default);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive flags can be cleared when focus is lost, so they are set again each time focus
        // returns.
        if (hasFocus) {
            setFullScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "Incomingcall activity onResume");

        // handleCallState may finish the activity here if the call stopped ringing while the
        // screen was in the background.
        setFullScreen();
        handleCallState();
    }

    private void setFullScreen() {
        // Hides the status and navigation bars. The sticky immersive flag makes them reappear only
        // briefly after a swipe from the edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onUserLeaveHint() {
        if (CommunicatorManager.getInstance().getCallManager() != null) {
            CommunicatorManager.getInstance().getCallManager().stopRingtone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel. Otherwise the end callback fired by cancel would
        // restart the looping animation.
        if (cursorAnimation != null) {
            cursorAnimation.removeAllListeners();
            cursorAnimation.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        unregisterReceiver(msgReceiver);
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Done on every start so the name, avatar and security label match the call as it is now.
        updateRemoteInfo();
    }

    private void updateRemoteInfo() {
        // Returns null and may finish the activity when there is no ringing call, so nothing below
        // runs without a call.
        Call ring = handleCallState();

        if (ring == null) {
            return;
        }

        // The desktop sharing hint is shown only for calls without audio.
        desktopSharingText.setVisibility(ring.hasAudio() ? View.GONE : View.VISIBLE);

        Pair<String, Drawable> remoteNameAndAvatar = ring.getRemoteNameAndAvatar();
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // security changes.
        secureMediaLabel.setVisibility(ring.getMediaSecurity() == CallInfo.MediaSecurity.SecureWithServer ? View.VISIBLE : View.INVISIBLE);
        remoteParty.setText(remoteNameAndAvatar.first);

        // With an avatar, the name's weight is set to zero so it takes only its own width and
        // leaves room for the image.
        if (remoteNameAndAvatar.second != null) {
            remoteAvatar.setImageDrawable(remoteNameAndAvatar.second);
            remoteAvatar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) remoteParty.getLayoutParams();
            layoutParams.weight = 0;
            remoteParty.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a call manager, every key gets default handling.
        if (CommunicatorManager.getInstance().getCallManager() == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            // Any volume key only silences the ringtone and is consumed, so the volume does not
            // change.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                CommunicatorManager.getInstance().getCallManager().stopRingtone();
                return true;
            // The headset button accepts through the same permission check as the slider.
            // Afterwards the key still reaches the default handler below.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall() != null) {
                    Log.d(TAG, "Call accepted");
                    checkPermissionsAndAcceptCall();
                } else {
                    Log.w(TAG, "Can not accept call with headset because there is no incoming call");
                }
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to the slider view, the same space as the boundary fields.
        int y = (int) event.getY();

        // A null ringingCall here means an early call: the screen is up before the call exists.
        // Such a call can only be rejected.
        Call ringingCall = CommunicatorManager.getInstance().getCallManager() == null ? null : CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall();
        boolean callActive = ringingCall != null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the idle bounce without letting its end listener restart it, then snaps
                // the cursor to the start so the drag begins from a known position.
                cursorAnimation.removeAllListeners();
                cursorAnimation.cancel();

                resetCursor();
                swipeStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = y - swipeStartY;
                // Downward drags move the cursor at half speed. For example, a 200 px downward
                // finger move shifts it 100 px, while a 300 px upward move shifts it 300 px.
                float speed = diff > 0 ? CURSOR_DOWNWARDS_SPEED_MULTIPLIER : CURSOR_UPWARDS_SPEED_MULTIPLIER;
                diff *= speed;

                // Clamps to the range from upper to bottom boundary. With upper 100, bottom 600
                // and start 500, a 100 px net downward shift gives 600, the bottom limit.
                float drawPos = Math.min(cursorBottomBoundary, Math.max(cursorUpperBoundary, cursorStartY + diff));

                if (!callActive) { // Early call rejection should not accept the call.
                    // Clamping at the start position keeps every accept state out of reach for an
                    // early call.
                    drawPos = Math.max(drawPos, cursorStartY);
                }

                cursor.setY(drawPos);

                // With upper 100 and start 500 this gives 100 + 400 × 0.3 = 220, so drawPos 220 or
                // less counts as Accepted.
                float cursorAcceptBoundaryPos = cursorUpperBoundary + (cursorStartY - cursorUpperBoundary) * CURSOR_ACCEPT_STATE_FRACTION;
                // With bottom 600 and start 500 this gives 600 - 100 × 0.2 = 580, so drawPos 580
                // or more counts as Rejected.
                float cursorRejectBoundaryPos = cursorBottomBoundary - (cursorBottomBoundary - cursorStartY) * CURSOR_REJECT_STATE_FRACTION;

                // Exactly at the start position the state is left as it was.
                if (drawPos < cursorStartY) {
                    setCursorState(cursorAcceptBoundaryPos < drawPos ? CursorState.Accepting : CursorState.Accepted);
                } else if (drawPos > cursorStartY) {
                    setCursorState(cursorRejectBoundaryPos > drawPos ? CursorState.Rejecting : CursorState.Rejected);
                }

                refreshAnimationState();
                break;
            case MotionEvent.ACTION_UP:
                // Release acts on the last state reached during the drag. Passing a threshold and
                // coming back before lifting does not count.
                if (cursorState == CursorState.Accepted) {
                    Log.d(TAG, "Call accepted");

                    if (ringingCall != null) {
                        checkPermissionsAndAcceptCall();
                    }
                } else if (cursorState == CursorState.Rejected) {
                    Log.d(TAG, "Call rejected");

                    if (callActive) {
                        // The ringing call is ended with the user-rejected reason. Closing the
                        // screen is left to the Finished state broadcast.
                        ringingCall.finish(EFinishReason.EVRejectedByUser);
                    } else {
                        // Early call rejection: mark the pending branch ids as rejected and drop the incoming call notification.
                        Log.wtf(TAG, "Rejecting early call");
                        // Every pending branch id is recorded as rejected so the call can be
                        // turned down once it arrives.
                        List<String> rejectedCallIds = BackgroundHandler.getInstance(this).getPendingBranchIds();

                        for (String branchId : rejectedCallIds) {
                            CommunicatorManager.getInstance().addRejectedEarlyCall(branchId);
                        }

                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.id.notification_id_incoming_call);
                        finish();
                    }
                } else {
                    // Releasing short of either threshold animates the cursor back and resumes the
                    // idle bounce.
                    resetCursor();
                    startCursorAnimation();
                }
                break;
        }
        // Every event is consumed so the slider keeps getting the whole gesture.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request made before accepting is handled. Other request codes are ignored.
        if (requestCode != PERMISSION_REQUEST_BEFORE_ACCEPT) {
            return;
        }

        Log.d(TAG, "IncomingCallActivity onRequestPermissionsResult: granted list size = " + grantResults.length + ", requested list size: " + permissions.length);

        // An empty result, such as an interrupted request, does nothing, so the call keeps ringing
        // and the user can swipe again.
        if (grantResults.length > 0) {
            boolean allAccepted = true;

            List<String> missingPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays, so index i pairs each denied
            // result with its name.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    missingPermissions.add(permissions[i]);
                    allAccepted = false;
                }
            }

            if (allAccepted) {
                acceptCall();
            } else if (CommunicatorManager.getInstance().getCallManager() == null) {
                finish();
            } else {
                showPermissionAlert(missingPermissions, true);
            }
        }
    }

    private void showPermissionAlert(List<String> missingPermissions, boolean closable) {
        final CallManager callManager = CommunicatorManager.getInstance().getCallManager();

        if (callManager == null) {
            finish();
            return;
        }

        StringBuilder permissionsListStringBuilder = new StringBuilder();
        // Only microphone and phone-state permissions get a readable name. Any other permission is
        // skipped and left out of the list.
        for (String missingPermission: missingPermissions) {
            String permissionName;
            switch (missingPermission) {
                case Manifest.permission.RECORD_AUDIO:
                    permissionName = getString(R.string.permission_name_micropohne);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionName = getString(R.string.permission_name_read_phone_state);
                    break;
                default:
                    continue;
            }

            // Each named permission becomes a new bulleted line added to the dialog message.
            permissionsListStringBuilder.append("\n\u2022 ");
            permissionsListStringBuilder.append(permissionName);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(getString(R.string.incall_necessary_permissions_dialog, permissionsListStringBuilder.toString()));
        // Opens this app's system settings page. The dialog stays open, since only the negative
        // button closes it.
        builder.setPositiveButton(R.string.incall_necessary_permissions_dialog_open_settings_button, (dialog, which) -> startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null))));

        builder.setNegativeButton(R.string.incall_necessary_permissions_dialog_finish_and_close_button, (dialogInterface, i) -> {
            // The call manager is told the pre-call permission request was declined before the
            // screen closes.
            callManager.preCallPermissionsRequestAnswered(false);
            finish();
        });

        // The dialog cannot be dismissed, so the user must open settings or decline.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns the ringing call if there is one. Otherwise it finishes the activity only when the
     * call manager says ringing should stop, and then returns null.
     */
    private Call handleCallState() {
        CallManager callManager = CommunicatorManager.getInstance().getCallManager();

        if (callManager == null) {
            return null;
        }

        Call incomingCall = callManager.getIncomingRingingCall();

        if (incomingCall != null) {
            return incomingCall;
        }

        if (callManager.shouldStopRinging()) {
            Log.i(TAG, "Finishing incomingcall activity as there is no ringing call in callmanager.");

            finish();
        }

        return null;
    }

    private void checkPermissionsAndAcceptCall() {
        List<String> missingPermissions = new ArrayList<>();

        // Both permissions are checked every time, and only the missing ones are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (missingPermissions.isEmpty()) {
            acceptCall();
        } else {
            // Snaps the cursor back from the accept position and restarts the bounce while the
            // system permission dialog is shown.
            resetCursor();
            startCursorAnimation();

            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), PERMISSION_REQUEST_BEFORE_ACCEPT);
        }
    }

    private void acceptCall() {
        // The call manager accepts the call first, then the in-call screen is started and this
        // screen finishes.
        CommunicatorManager.getInstance().getCallManager().acceptCall();
        handleAcceptCall();
    }

    private void initSliderArea() {
        // Largest allowed distance between the bottom and upper boundaries.
        float MAX_CURSOR_UPPER_BOUNDS_HEIGHT = getResources().getDimension(R.dimen.incoming_call_slider_max_height);
        float paddingBottom = getResources().getDimension(R.dimen.incoming_call_slider_bottom_padding);
        float navigationBarHeight = UiUtils.getNavigationBarSize(this);

        // Example: slider 1800, padding 48, navigation bar 120 and fab Y 16 give a bottom of 1616.
        cursorBottomBoundary = sliderLayout.getHeight() - paddingBottom - navigationBarHeight - fab.getY();

        // Continuing the example with a max height of 900 gives 1616 - 900 - 32 = 684.
        cursorUpperBoundary = cursorBottomBoundary - MAX_CURSOR_UPPER_BOUNDS_HEIGHT - fab.getY() - fab.getY();
        if (cursorUpperBoundary < 0) { // Not enough space for adjusted upper boundary.
            cursorUpperBoundary = 0; // Set upper boundary to the top of the slider area.
            // Fallback for short screens: the upper boundary is the top of the slider, and the
            // bottom leaves room for the fab and the reject hint.
            cursorBottomBoundary = sliderLayout.getHeight() - fab.getHeight() - helperTextReject.getHeight() - fab.getY(); // Set bottom boundary to have a small bottom margin.
        }

        // Rest point at 80% of the path. In the example that is 684 + 932 × 0.8 = 1429.6, leaving
        // more travel upwards than downwards.
        cursorStartY = cursorUpperBoundary + (cursorBottomBoundary - cursorUpperBoundary) * CURSOR_START_POSITION_MULTIPLIER;

        Log.d(TAG, "Slider area initialized. slider height: " + sliderLayout.getHeight() + ", upper boundary: " + cursorUpperBoundary + ", bottom boundary: " + cursorBottomBoundary + ", start position: " + cursorStartY);

        // The reject hint sits right under the cursor's resting point.
        helperTextReject.setY(cursorStartY + cursor.getHeight());
    }

    private void resetCursor() {
        // Sets the state to Center at once, so a finger lifted during the return animation does
        // not act.
        setCursorState(CursorState.Center);

        // Start values are captured once, so each frame interpolates linearly from them to the
        // rest values.
        final float originalPos = cursor.getY();
        final float newPos = cursorStartY;

        final float fabRotation = fab.getRotation();

        final float originalHelperTextAcceptAlpha = helperTextAccept.getAlpha();
        final float originalHelperTextRejectAlpha = helperTextReject.getAlpha();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                cursor.setY(originalPos + (newPos - originalPos) * interpolatedTime);
                // Rotation unwinds to zero and both hints fade back to full opacity as
                // interpolatedTime goes from 0 to 1.
                fab.setRotation(fabRotation * (1 - interpolatedTime));
                helperTextAccept.setAlpha(originalHelperTextAcceptAlpha + (1 - originalHelperTextAcceptAlpha) * interpolatedTime);
                helperTextReject.setAlpha(originalHelperTextRejectAlpha + (1 - originalHelperTextRejectAlpha) * interpolatedTime);
                // Recomputes colours and scale from the cursor's new Y on every frame, so they
                // follow it back.
                refreshAnimationState();
            }
        };
        a.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cursor.clearAnimation();
                fab.clearAnimation();

                // At the rest position the icon colour is the accept colour, the same value
                // refreshAnimationState gives there.
                fab.setColorFilter(acceptColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        cursor.startAnimation(a);
    }

    private void setCursorState(CursorState newState) {
        if (cursorState == newState) {
            return;
        }

        cursorState = newState;
    }

    /**
     * Derives every visual from the cursor's current Y alone, so it works the same for drags, the
     * return animation and any position.
     */
    private void refreshAnimationState() {
        float pos = cursor.getY();
        float acceptRejectTransitionFraction;
        float helperFadeFraction;

        if (pos <= cursorStartY) {
            // Example: upper 100, start 500 gives center 300. The icon turns from the accept
            // colour at 500 to the default colour at 300, and stays default above that.
            float center = (cursorUpperBoundary + cursorStartY * CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_ACCEPT) / (1 + CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_ACCEPT);
            float fabIconFraction = 1 - Math.max(0, (pos - center) / (cursorStartY - center));
            // Goes from 1 at start to 0 at upper, so the background turns from the default colour
            // to the accept colour over the whole upward path.
            float fabBackgroundFraction = (pos - cursorUpperBoundary) / (cursorStartY - cursorUpperBoundary);
            fab.setBackgroundTintList(ColorStateList.valueOf((int) argbEvaluator.evaluate(1 - fabBackgroundFraction, cursorDefaultColor, acceptColor)));
            fab.setColorFilter((int) argbEvaluator.evaluate(fabIconFraction, acceptColor, cursorDefaultColor));

            // With upper 100 and start 500, the shrink starts at (100 + 1000) / 3 ≈ 366.7.
            center = (cursorUpperBoundary + cursorStartY * REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_ACCEPT) / (1 + REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_ACCEPT);

            // Zero between start and 366.7, and 2 at the upper boundary, since (366.7 - 100) /
            // 133.3 = 2. After halving and subtracting from 1, the fraction goes from 1 to 0.
            acceptRejectTransitionFraction = Math.max(0, -1 * (pos - center) / (cursorStartY - center));
            acceptRejectTransitionFraction = 1 - acceptRejectTransitionFraction / 2;

            // The hints fade fully within a fifth of the fab height, for example 20 px for a 100
            // px fab.
            helperFadeFraction = Math.min(1, (cursorStartY - pos) / (fab.getHeight() * HELPER_TEXT_DISAPPEAR_MULTIPLIER));
        } else {
            // Example: start 500, bottom 600 gives center 550. The icon goes from the accept
            // colour at 500 to the default colour at 550 and beyond.
            float center = (cursorBottomBoundary + cursorStartY * CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_REJECT) / (1 + CURSOR_ICON_COLOR_CHANGE_END_MULTIPLIER_REJECT);

            // Goes from 1 at start to 0 at bottom. It drives the background from the default
            // colour to the reject colour and the rotation from 0 to 135 degrees.
            float fabBackgroundFraction = (pos - cursorBottomBoundary) / (cursorStartY - cursorBottomBoundary);
            float fabIconFraction = Math.max(0, (pos - center) / (cursorStartY - center));
            fab.setBackgroundTintList(ColorStateList.valueOf((int) argbEvaluator.evaluate(fabBackgroundFraction, rejectColor, cursorDefaultColor)));
            fab.setColorFilter((int) argbEvaluator.evaluate(fabIconFraction, cursorDefaultColor, acceptColor));

            float rotation = CURSOR_DECLINE_ICON_ROTATION * (1 - fabBackgroundFraction);
            fab.setRotation(rotation);

            remoteInfoLayout.setScaleX(fabBackgroundFraction);
            remoteInfoLayout.setScaleY(fabBackgroundFraction);

            center = (cursorBottomBoundary + cursorStartY * REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_REJECT) / (1 + REMOTE_INFO_SCALEDOWN_START_MULTIPLIER_REJECT);
            acceptRejectTransitionFraction = Math.max(0, -1 * (pos - center) / (cursorStartY - center));
            acceptRejectTransitionFraction = 1 - acceptRejectTransitionFraction / 2;

            helperFadeFraction = Math.min(1, (pos - cursorStartY) / (fab.getHeight() * HELPER_TEXT_DISAPPEAR_MULTIPLIER));
        }

        // Remote info keeps full size and opacity until the cursor has moved a third of the way towards either boundary,
        // then it shrinks and fades out until the cursor reaches that boundary.
        if (Float.isNaN(acceptRejectTransitionFraction)) {
            // The fraction becomes NaN when start equals the computed center and the division is
            // 0/0. Full size and opacity are then used.
            Log.e(TAG, "remoteScaleFraction is NaN. yPos: " + pos + ", cursorBottomBoundary: " + cursorBottomBoundary + ", cursorUpperBoundary: " + cursorUpperBoundary + ", cursorStartY: " + cursorStartY);
            acceptRejectTransitionFraction = 1;
        }

        // Maps the fraction 0 to 1 onto a scale of 0.7 to 1, so the remote info never shrinks
        // below 70%.
        float remoteScale = REMOTE_INFO_MAX_SCALEDOWN + (1 - REMOTE_INFO_MAX_SCALEDOWN) * acceptRejectTransitionFraction;
        remoteInfoLayout.setScaleX(remoteScale);
        remoteInfoLayout.setScaleY(remoteScale);

        remoteInfoLayout.setAlpha(acceptRejectTransitionFraction);

        helperTextReject.setAlpha(1 - helperFadeFraction);
        helperTextAccept.setAlpha(1 - helperFadeFraction);
    }

    /**
     * Runs on the main thread for both the local broadcasts and the system screen-off event.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CommunicatorManager.getInstance().getCallManager() == null) {
                Log.d(TAG, "Not handling " + intent.getAction() + " event as callmanager is not created yet");
                return;
            }

            switch (intent.getAction()) {
                case "event.call.state.changed":
                    // Events for a different call than the one ringing are ignored. Without a call
                    // id, only early or desktop sharing events go on.
                    if (intent.hasExtra("call_id")) {
                        String callIdStr = intent.getStringExtra("call_id");
                        Call call = CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall();

                        if (call != null && !call.getId().equals(callIdStr)) {
                            return;
                        }
                    } else if (!intent.getBooleanExtra("early", false)
                            && intent.getStringExtra("desktop_share_id") == null) {
                        break;
                    }

                    // The state extra is an ordinal index into State, and 0 is used when it is
                    // absent.
                    State callState = State.values()[intent.getIntExtra("state", 0)];
                    switch (callState) {
                        case Established:
                            // The call was answered elsewhere, for example through the headset or
                            // the notification, so the in-call screen is opened.
                            handleAcceptCall();
                            break;
                        case Finished:
                        case Error:
                            finish();
                            break;
                        default:
                            updateRemoteInfo();
                    }
                    break;
                case "event.call.media.security.changed":
                    if (intent.hasExtra("call_id")) {
                        String callIdStr = intent.getStringExtra("call_id");
                        Call call = CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall();

                        if (call != null && call.getId().equals(callIdStr)) {
                            updateRemoteInfo();
                        }
                    }
                    break;
                case "event.addressbook.changed":
                    updateRemoteInfo();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Turning the screen off silences the ringtone but leaves the call ringing.
                    CommunicatorManager.getInstance().getCallManager().stopRingtone();
                default:
                    break;
            }
        }
    }

    private void handleAcceptCall() {
        // Opens the in-call screen and closes this one, so the two screens never stay open
        // together.
        CommunicatorManager.getInstance().getCallManager().startCallActivity(null, false, true, null);
        finish();
    }

    /**
     * Holds the running idle animation. It must be set before any touch arrives, since ACTION_DOWN
     * cancels it.
     */
    AnimatorSet cursorAnimation;
    private void startCursorAnimation() {
        AnimatorSet upAnimators = new AnimatorSet();
        // Lifts the cursor by half the fab height over 1500 ms, while the rotation animator
        // wiggles the handset in parallel.
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(cursor, "translationY", cursorStartY, cursorStartY - fab.getHeight() / 2f);
        upAnimator.setDuration(CURSOR_ANIMATION_UP_DURATION_MS);
        upAnimator.setInterpolator(new FastOutSlowInInterpolator());

        ObjectAnimator upRotateAnimator = ObjectAnimator.ofFloat(fab, "rotation", CURSOR_ANIMATION_ROTATE_DEGREE);
        // Reverse mode with 19 repeats swings the handset out and back 20 times and leaves it
        // upright at the end.
        upRotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        upRotateAnimator.setRepeatCount(19);
        upRotateAnimator.setStartDelay(CURSOR_ANIMATION_ROTATE_DELAY);
        upRotateAnimator.setDuration(CURSOR_ANIMATION_ROTATE_SPEED);

        upAnimators.playTogether(upAnimator, upRotateAnimator);

        AnimatorSet downAnimatorSet = new AnimatorSet();
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(cursor, "translationY", cursorStartY - fab.getHeight() / 2f, cursorStartY);
        downAnimator.setDuration(CURSOR_ANIMATION_DOWN_DURATION_MS);
        downAnimator.setInterpolator(new FastOutSlowInInterpolator());

        downAnimatorSet.play(downAnimator);

        cursorAnimation = new AnimatorSet();
        // Up then down make one bounce. The end listener restarts the set, so it loops until its
        // listeners are removed and it is cancelled.
        cursorAnimation.playSequentially(upAnimators, downAnimatorSet);
        cursorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                cursorAnimation.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        cursorAnimation.start();
    }
}
