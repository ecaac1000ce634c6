/*
 * Lets the user pick one contact from an autocomplete field and appends that contact's URI to the
 * participant list passed in the launching intent. When the creation extra is set, the list is
 * used to create a new group chat, open it and record an initial history entry. Otherwise the list
 * is broadcast locally, together with the given chat_id, to the existing chat. In both cases the
 * activity finishes as soon as a contact is picked.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Date;

public class AddParticipantsActivity extends BaseActivity {

    private final static String TAG = "AddParticipantsActivity";

    private ContactSelectorAutoCompleteTextView contactTextView;

    public AddParticipantsActivity() {
        super(TAG);
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout is set in onStart, so the views and the click listener are created again each
        // time the activity becomes visible.
        setContentView(R.layout.ui_chat_add_participants_activity);

        contactTextView = findViewById(R.id.chat_forward_selector_contact);
        contactTextView.setOnItemClickListener((parent, view, position, id) -> {
            // The participants extra may be absent, in which case the list holds only the picked
            // contact. For example, an extra with two URIs yields a list of three.
            ArrayList<String> newParticipants = getIntent().getStringArrayListExtra("participants");
            if(newParticipants == null) newParticipants = new ArrayList<>();
            newParticipants.add(contactTextView.getUriForItem(position));

            ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
            if(getIntent().getBooleanExtra("creation", false)) {
                // The ArrayList is copied into a StringList because that is the type the inner
                // communicator's createGroupChat accepts.
                StringList participants = new StringList();
                for (String participant : newParticipants) {
                    participants.add(participant);
                }
                Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
                // The chat is created through the underlying communicator first. The returned id
                // is then registered with the chat manager before the intent below refers to it.
                ChatID chatID = communicator.getCommunicator().createGroupChat(participants);
                chatManager.createGroupChat(chatID, communicator);

                // On dual-pane layouts the chat opens inside the main activity, which is brought
                // to the front with action.show.chat. On single-pane layouts the standalone chat
                // Activity is started instead.
                boolean dualPane = getResources().getBoolean(R.bool.dual_pane);
                Intent intent = new Intent(this,
                        dualPane ? com.prirodor.communicator.ui.main.Activity.class : Activity.class)
                        .putExtra("chat_id", chatID.getIdString())
                        .putExtra("groupChat", true)
                        .setPackage(getPackageName());
                if (dualPane) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.setAction("action.show.chat");
                }
                startActivity(intent);
                // Records an initial history entry for the new chat, with empty text and the
                // current date.
                CommunicatorManager.getInstance().getChatHistoryManager().addHistoryEntry(ChatHistoryEntry.create(
                        "",
                        chatID,
                        new Date(),
                        new ArrayList<>(),
                        0L,
                        CommunicatorManager.getInstance().getAddressBookManager(),
                        this,
                        false,
                        getCommunicator()));
            } else {
                // For an existing chat, the full list is sent by local broadcast. This includes
                // any participants passed in plus the new one, together with the chat id received
                // in the intent.
                Intent intent = new Intent("action.add.participant.to.group.chat");
                intent.putStringArrayListExtra("participants", newParticipants);
                intent.putExtra("chat_id", getIntent().getStringExtra("chat_id"));
                intent.setPackage(getPackageName());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
            finish();
        });
    }
}
