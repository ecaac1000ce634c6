/*
 * Binds one participant row. The row's views are looked up once in the constructor, and the
 * setters fill in the name and presence control and toggle each status marker.
 */
package com.prirodor.communicator.ui.participantlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.utils.StringUtils;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private PresenceProfileControl presenceProfileControl;
    private TextView name;
    private LinearLayout layout;
    private TextView organizer;
    private TextView you;
    private ImageView speakingIndicator;
    private ImageView muted;
    private TextView notInCall;
    private ImageView raiseHand;
    private FrameLayout opacity;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);

        layout = itemView.findViewById(R.id.participant_list_item_layout);
        presenceProfileControl = itemView.findViewById(R.id.participant_list_item_presenceprofilecontrol);
        name = itemView.findViewById(R.id.participant_list_item_name);
        organizer = itemView.findViewById(R.id.participant_list_item_organizer);
        you = itemView.findViewById(R.id.participant_list_item_you);
        notInCall = itemView.findViewById(R.id.participant_list_item_not_in_call);
        speakingIndicator = itemView.findViewById(R.id.participant_list_item_speaking_indicator);
        muted = itemView.findViewById(R.id.participant_list_item_muted);
        raiseHand = itemView.findViewById(R.id.participant_list_item_raise_hand);
        opacity = itemView.findViewById(R.id.participant_list_item_opacity);
    }

    /**
     * Fills the presence control from the entry and shows the entry's name through the
     * phone-number formatter. When checkPresenceState is true, the control is also given the
     * user's own presence state from the communicator.
     */
    public void setRemote(AddressBookEntry entry, boolean checkPresenceState) {
        presenceProfileControl.set(entry);
        if (checkPresenceState) {
            presenceProfileControl.setPresenceState(CommunicatorManager.getInstance().getPresence().getState());
        }

        name.setText(StringUtils.formatPhoneNumber(entry.getName()));
    }

    /**
     * The speaking, muted and raised-hand markers use INVISIBLE, so a hidden marker keeps its
     * space and the row does not shift as they toggle.
     */
    public void setSpeaking(boolean isSpeaking) {
        speakingIndicator.setVisibility( isSpeaking ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMuted(boolean isMuted) {
        muted.setVisibility( isMuted ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRaiseHand(boolean isRaiseHand) {
        raiseHand.setVisibility( isRaiseHand ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The organizer and "you" labels use GONE, so they take no space when hidden.
     */
    public void setOrganizer(boolean isOrganizer) {
        organizer.setVisibility(isOrganizer ? View.VISIBLE : View.GONE);
    }

    public void setYou(boolean isYou) {
        you.setVisibility(isYou ? View.VISIBLE : View.GONE);
    }
    /**
     * The opacity overlay is shown and hidden together with the "not in call" label.
     */
    public void setNotInCall(boolean isNotInCall) {
        notInCall.setVisibility(isNotInCall ? View.VISIBLE : View.GONE);
        opacity.setVisibility(isNotInCall ? View.VISIBLE : View.GONE);
    }

    /**
     * Clicks are taken on the inner layout rather than on the whole item view.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        layout.setOnClickListener(listener);
    }
}
