/*
 * Title bar shown over a video call. setupUI inflates it, hides the chat and participants buttons
 * until updateButtons decides they apply, and wires the camera switch and left pane buttons to the
 * hosting Activity. It then sets the camera button's visibility and the title paddings. The title
 * padding depends on how many icon buttons are visible, which is why hideLeftPaneButton calls
 * setTitlePaddings again. One extra info label holds both the secure call message and the no
 * remote audio message, so whichever method ran last decides its text and colour.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.ui.utils.IconWithBadge;

public class ActiveVideoCallDetails extends CallDetails {
    private IconWithBadge chatButton;
    private TextView extraInfoLabel;
    private ImageButton participantsButton;
    private ImageButton leftPane;
    private LinearLayout titleLayout;
    private ImageView switchCamera;

    public ActiveVideoCallDetails(Context context, Call call) {
        super(context, call);
    }

    public ActiveVideoCallDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public ActiveVideoCallDetails(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void setupUI(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_incall_videocall_details, this);

        remote = findViewById(R.id.ui_incall_videocall_remote);
        extraInfoLabel = findViewById(R.id.ui_incall_videocall_extra_info);
        leftPane = findViewById(R.id.ui_incall_videocall_left_pane);
        chatButton = findViewById(R.id.ui_incall_videocall_chat);
        chatButton.setIcon(R.drawable.event_chat_thick_white);
        chatButton.setVisibility(View.GONE);
        participantsButton = findViewById(R.id.ui_incall_videocall_participants);
        participantsButton.setVisibility(View.GONE);
        titleLayout = findViewById(R.id.ui_incall_videocall_title_layout);

        updateButtons();

        switchCamera = findViewById(R.id.ui_incall_videocall_camera);
        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a call there is nothing to switch; the result the call passes back is
                // forwarded to the hosting Activity.
                if (call != null) {
                    call.switchCamera(b -> {
                        ((Activity) context).cameraHasBeenSwitched(b);
                    });
                }
            }
        });

        leftPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).openLeftPane();
            }
        });

        videoChanged();
        setTitlePaddings();
    }

    /**
     * Text and colour are set even when the label ends up hidden, so any no remote audio message
     * shown before is replaced or hidden.
     */
    public void setMediaSecurity(CallInfo.MediaSecurity levelOfSecurity) {
        extraInfoLabel.setText(R.string.secure_call_label);
        extraInfoLabel.setTextColor(getResources().getColor(R.color.secure_call_label_text_color));

        extraInfoLabel.setVisibility(levelOfSecurity == CallInfo.MediaSecurity.SecureWithServer ?
                VISIBLE : GONE);
    }

    public void showHasNoRemoteAudio() {
        extraInfoLabel.setTextColor(getResources().getColor(R.color.no_remote_audio_label_text_color));
        extraInfoLabel.setText(R.string.no_remote_audio);

        extraInfoLabel.setVisibility(VISIBLE);
    }

    /**
     * Visibility follows the call manager's current call, not this view's call field; the camera
     * button shows only while that call is sending video.
     */
    public void videoChanged() {
        Call currentCall = CommunicatorManager.getInstance().getCallManager().getCurrentCall();

        switchCamera.setVisibility(currentCall != null && currentCall.isSendingVideo() ? VISIBLE : GONE);
    }

    public void hideLeftPaneButton(boolean hide) {
        leftPane.setVisibility(hide ? GONE : VISIBLE);

        setTitlePaddings();
    }

    public void setChatBadge(long nbBadges) {
        chatButton.setBadge(nbBadges);
    }

    public void updateButtons() {
        // With no call bound, the buttons keep their current state.
        if (this.call == null) {
            return;
        }

        final CommunicatorManager manager = CommunicatorManager.getInstance();
        final boolean isTablette = getResources().getBoolean(R.bool.dual_pane);

        // For a conference, the participants button is shown and a tap anywhere on this view opens
        // the participant list. On dual pane layouts this toggles a fragment; otherwise it starts
        // a separate activity, passing the current call id under call_id.
        if (call.isConference()) {
            participantsButton.setVisibility(VISIBLE);
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTablette) {
                        ((Activity) getContext()).toggleParticipantlistFragment();
                    } else {
                        Intent intent = new Intent(getContext(),
                                com.prirodor.communicator.ui.participantlist.Activity.class);
                        intent.putExtra("call_id", manager.getCallManager().getCurrentCallId());
                        intent.setPackage(getContext().getPackageName());
                        getContext().startActivity(intent);
                    }
                }
            });
        }

        // Chat is offered only if the licence supports it and the call is either a conference or
        // has an other party with an address book entry.
        if (!call.getCommunicator().getLicenceHandler().getLicence().isChatSupported() ||
                (!call.isConference() &&
                        manager.getAddressBookManager().getAddressBookEntryFromRemote(
                                call.getOtherParty()) == null)) {
            return;
        }

        chatButton.setVisibility(VISIBLE);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTablette) {
                    ((Activity) getContext()).toggleChatFragment();
                } else {
                    // On a single pane, a conference opens its group chat only when one is
                    // assigned, and otherwise the tap does nothing; a one-to-one call opens a chat
                    // to the other party.
                    if (call.isConference()) {
                        if (call.getAssignedChatId() != null) {
                            manager.getChatManager().newGroupChat(getContext(),
                                    call.getAssignedChatId(), null, call.getCommunicator());
                        }
                    } else {
                        manager.getChatManager().newChatToRemote(getContext(), call.getOtherParty(),
                                call.getCommunicator());
                    }
                }
            }
        });
    }

    private void setTitlePaddings() {
        int[] resIds = new int[]{
                R.dimen.call_details_title_no_icon,
                R.dimen.call_details_title_one_icon,
                R.dimen.call_details_title_two_icon,
                R.dimen.call_details_title_three_icon
        };

        // Counts the visible icon buttons, 0 to 3, to index the four title dimensions. With the
        // left pane and chat shown and participants hidden, the count is 2, so the two-icon
        // dimension is applied equally on the left and right.
        int nbIcons = 0;

        if (leftPane.getVisibility() == VISIBLE) {
            nbIcons += 1;
        }

        if (chatButton.getVisibility() == VISIBLE) {
            nbIcons += 1;
        }

        if (participantsButton.getVisibility() == VISIBLE) {
            nbIcons += 1;
        }

        int padding = getContext().getResources().getDimensionPixelSize(resIds[nbIcons]);
        titleLayout.setPadding(padding, 0, padding, 0);
    }
}
