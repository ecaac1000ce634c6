/*
 * In-call details panel for the current call. setupUI inflates its layout into this view and
 * stores the remote party, state text, avatar and two status labels, and the other methods work on
 * those views, so they only work after it has run. setAvatar switches between an avatar layout and
 * a text-only one, and refreshTextPosition moves the text down in the text-only case. The two
 * label methods reflect media security and remote audio.
 */
package com.prirodor.communicator.ui.incall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.sipclient.CallInfo;

class ActiveCallDetails extends CallDetails {
    private ImageView avatar;
    private TextView noRemoteAudioLabel;
    private TextView secureMediaLabel;

    public ActiveCallDetails(Context context) {
        super(context);
    }

    public ActiveCallDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public ActiveCallDetails(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void setupUI(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_incall_call_details, this);

        // remote and stateInfo are fields of CallDetails, assigned here from this layout.
        remote = findViewById(R.id.call_remote_party);
        stateInfo = findViewById(R.id.call_state_info);
        avatar = findViewById(R.id.call_remote_party_avatar);
        secureMediaLabel = findViewById(R.id.call_secure_call_label);
        noRemoteAudioLabel = findViewById(R.id.call_no_remote_audio_label);
    }

    public void setAvatar(Drawable value) {
        if (value != null) {
            avatar.setImageDrawable(value);
        }

        avatar.setVisibility(value == null ? GONE : VISIBLE);

        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) remote.getLayoutParams();
        LinearLayout.LayoutParams rls = (LinearLayout.LayoutParams) stateInfo.getLayoutParams();

        // With no avatar, both text views get weight 1 and share the row's free space; with an
        // avatar, weight 0 leaves them at their own size. The params are set back on the views so
        // they lay out again.
        float weight = value == null ? 1.0f : 0.0f;
        rls.weight = weight;
        rlp.weight = weight;

        remote.setLayoutParams(rlp);
        stateInfo.setLayoutParams(rls);
    }

    void refreshTextPosition(boolean isCallPaused, boolean animated) {
        if (avatar.getVisibility() == VISIBLE)
        // Already in correct position
        {
            return;
        }

        // The target top padding is the base padding, plus the inactive panel height while the
        // call is paused, so the text sits below that panel. Nothing changes if the view already
        // has this padding.
        int topPadding = (int) getResources().getDimension(R.dimen.call_active_call_top_padding);
        if (isCallPaused) {
            topPadding += (int) getResources().getDimension(R.dimen.call_inactive_panel_height);
        }

        final int currentTopPadding = this.getPaddingTop();
        if (currentTopPadding == topPadding) {
            return;
        }

        if (!animated) {
            this.setPadding(0, topPadding, 0, this.getPaddingBottom());
        } else {
            // Animates from the current padding to the target over 200 ms, reapplying the top
            // padding on each frame and keeping the bottom padding.
            ValueAnimator a = ValueAnimator.ofInt(currentTopPadding, topPadding);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    setPadding(0, (Integer) valueAnimator.getAnimatedValue(), 0, getPaddingBottom());
                }
            });
            a.setDuration(200);
            a.start();
        }
    }

    void setMediaSecurity(CallInfo.MediaSecurity levelOfSecurity) {
        secureMediaLabel.setVisibility(levelOfSecurity == CallInfo.MediaSecurity.SecureWithServer ?
                VISIBLE : INVISIBLE);
    }

    void updateHasRemoteAudio(boolean hasRemoteAudio, boolean remoteHold) {
        int visibility = VISIBLE;
        // The label is hidden only when remote audio is present and the remote side is not
        // holding. A remote hold shows the held text; missing audio shows the no-audio text.
        if (hasRemoteAudio && !remoteHold) {
            visibility = INVISIBLE;
        }

        noRemoteAudioLabel.setVisibility(visibility);

        noRemoteAudioLabel.setText(remoteHold ?
                R.string.held_by_remote : R.string.no_remote_audio);
    }
}
