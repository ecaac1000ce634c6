/*
 * Top row of the profile list: it shows the contact's rounded avatar with presence state and name,
 * plus chat, call and video-call buttons whose clicks go to the shared NumberListener. set stores
 * the entry, which onClick later reads to pick a number, so set must run before any click. Button
 * visibility and the chat icon depend on the communicator's licence handler and on whether the
 * default number is the user's own.
 */
package com.prirodor.communicator.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.ui.PresenceProfileControl;

/**
 * header view class
 */
public class Header extends RecyclerView.ViewHolder implements View.OnClickListener {

    private PresenceProfileControl profileImage;
    private TextView name;
    private ImageView chat;
    private View chatContainer;
    private View call;
    private View videoCall;
    private View videoCallContainer;

    private NumberListener listener;
    private AddressBookEntry entry;

    Header(View view, NumberListener listener) {
        super(view);

        profileImage = view.findViewById(R.id.ui_profile_picture);
        name = view.findViewById(R.id.ui_profile_name);
        chat = view.findViewById(R.id.ui_profile_header_chat);
        chat.setOnClickListener(this);

        chatContainer = view.findViewById(R.id.ui_profile_header_chat_container);

        call = view.findViewById(R.id.ui_profile_header_call);
        call.setOnClickListener(this);

        videoCall = view.findViewById(R.id.ui_profile_header_videocall);
        videoCall.setOnClickListener(this);

        videoCallContainer = view.findViewById(R.id.ui_profile_header_videocall_container);

        this.listener = listener;
    }

    public void set(AddressBookEntry entry){
        this.entry = entry;

        profileImage.setAvatar(entry.getProfileImageRounded());
        profileImage.setPresenceState(Presence.getState(entry.getPresenceInfo()));

        name.setText(entry.getName());
        checkContactCapabilities();
    }

    @Override
    public void onClick(View view) {
        if(view == chat) {
            // When the entry has an Mccn contact, chat targets the entry's number that matches
            // that contact's short number.
            if(entry.hasMccnContact()) {
                listener.startChatOrHistory(entry.getNumber(entry.getMccnContact().getShortNumber()));
            }
            else {
                //Start chat/history with the default phone number
                listener.startChatOrHistory(entry.getNumber(entry.getDefaultPhoneNumber()));
            }
        }
        else if(view == call){
            // Voice calls always go to the default phone number, whether or not an Mccn contact
            // exists.
            listener.startCall(entry.getNumber(entry.getDefaultPhoneNumber()));
        }
        else if(view == videoCall){
            // Video calls target the number for the Mccn contact's short number; this button's
            // container is shown only when canVideoCallWith approves the entry.
            listener.startVideoCall(entry.getNumber(entry.getMccnContact().getShortNumber()));
        }
    }

    private void checkContactCapabilities() {
        LicenceHandler licenceHandler = CommunicatorManager.getInstance().getCommunicator().getLicenceHandler();

        // A missing licence handler counts as no capabilities: video is hidden and the chat button
        // shows the history icon.
        boolean licenceAvailable = (licenceHandler != null);

        videoCallContainer.setVisibility(licenceAvailable && licenceHandler.canVideoCallWith(entry)? View.VISIBLE : View.GONE);

        // Without chat rights the button stays clickable but shows the history icon, in line with
        // startChatOrHistory.
        if(!licenceAvailable || !licenceHandler.canChatWith(entry)) {
            chat.setImageResource(R.drawable.ic_action_history_24dp);
        }

        // The chat container is hidden when the contact's default number is the user's own.
        chatContainer.setVisibility(CommunicatorManager.getInstance().getCommunicator().isMe(entry.getDefaultPhoneNumber()) ? View.GONE : View.VISIBLE);
    }
}
