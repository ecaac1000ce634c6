/*
 * Hosts the participant list and decides which communicator backs it. onCreate sets isMeetme from
 * the call named by the "call_id" extra, or otherwise from the chat named by "chat_id".
 * getCommunicator then returns the meetme communicator or the regular one to match.
 */
package com.prirodor.communicator.ui.participantlist;

import android.os.Bundle;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.ui.BaseActivity;

public class Activity extends BaseActivity {
    private static final String TAG = "ParticipantListActivity";

    private boolean isMeetme = false;

    public Activity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_list_wrapper);

        // get communicator
        {
            // The call lookup comes first; the chat is tried only when no call matches and a
            // "chat_id" extra exists. If neither is found, isMeetme stays false and the regular
            // communicator is used.
            Call call = CommunicatorManager.getInstance().getCallManager().getCallMap().get(getIntent().getStringExtra("call_id"));
            if (null != call) {
                isMeetme = call.getCommunicator().isMeetme();
            } else if (getIntent().hasExtra("chat_id")) {
                Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(new ChatID(getIntent().getStringExtra("chat_id")));
                if (null != chat) {
                    isMeetme = chat.getCommunicator().isMeetme();
                }
            }
        }
    }

    @Override
    protected Communicator getCommunicator() {
        // Depends on isMeetme, which holds its default false until onCreate has run.
        return isMeetme ? CommunicatorManager.getInstance().getMeetmeCommunicator() : CommunicatorManager.getInstance().getCommunicator();
    }
}
