/*
 * Shows the remote participants of a call or group chat in a list and keeps the list current from
 * local broadcasts. When the fragment is created, it decides which call and chat to show, either
 * from its constructor or from the host activity's intent extras. It hands both to the adapter,
 * and from then on the adapter's fields are the shared state. A receiver registered in onCreate
 * keeps only the events about that call or chat. It may attach or detach the call as the call
 * appears or ends, and it refreshes the adapter or its speaker list. The receiver is removed in
 * onDestroy.
 */
package com.prirodor.communicator.ui.participantlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;

import java.util.ArrayList;
import java.util.List;

public class Fragment extends androidx.fragment.app.Fragment {

    private ConferenceParticipantListAdapter adapter;
    /**
     * True only when the call/chat constructor is used. It swaps the up arrow for a close icon and
     * suppresses the options menu.
     */
    private final boolean showCloseButton;
    private Call call;
    private Chat chat;
    private MessageReceiver msgReceiver = new MessageReceiver();

    public Fragment() {
        showCloseButton = false;
    }

    /**
     * Either argument may be null. Passing both as null makes onCreate fall back to the intent
     * extras, just as the no-argument constructor does.
     */
    public Fragment(@Nullable Call call, @Nullable Chat chat) {
        showCloseButton = true;
        this.call = call;
        this.chat = chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each call adds another filter for the same receiver, and the single unregisterReceiver
        // in onDestroy removes all of them.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.other.parties"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.speaker.list.changed"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.call.state.changed"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.conference.control"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.group.chat.participant.list.changed"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.buddy.presence.state.changed"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.own.presence.state.changed"));

        // The adapter must exist before the branch below, because that branch writes the adapter's
        // call and chat fields.
        adapter = new ConferenceParticipantListAdapter(getContext());

        // With neither a call nor a chat passed in, the call comes from the "call_id" extra. The chat comes from the
        // "chat_id" extra, or else from the call's assigned chat. Both can end up null.
        if (call == null && chat == null) {
            this.adapter.call = CommunicatorManager.getInstance().getCallManager().getCallMap().get(getActivity().getIntent().getStringExtra("call_id"));

            // Example: with no "chat_id" extra and a call found under "call_id", the chat id is
            // that call's assigned chat id. With neither extra and no call, getChat receives null.
            ChatID chatId = getActivity().getIntent().hasExtra("chat_id") ? new ChatID(getActivity().getIntent().getStringExtra("chat_id")) : this.adapter.call != null ? this.adapter.call.getAssignedChatId() : null;
            this.adapter.chat = CommunicatorManager.getInstance().getChatManager().getChat(chatId);
        } else {
            this.adapter.call = call;
            this.adapter.chat = chat;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_participant_list, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar in this layout becomes the host activity's action bar, so the host must be
        // an AppCompatActivity.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(R.string.title_activity_participant_list);

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            if (showCloseButton) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close);
            }
        }

        RecyclerView recyclerView = view.findViewById(R.id.participant_list);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater menuInflater) {
        // The chat shortcut appears only in standalone use (no close button) and only when a chat
        // was resolved. The receiver never clears adapter.chat, so the chat is still set when the
        // item below is selected.
        if (!showCloseButton && adapter.chat != null) {
            menuInflater.inflate(R.menu.participant_list_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.participant_list_menu_chat:
                CommunicatorManager.getInstance().getChatManager().newGroupChat(getContext(), adapter.chat.getChatId(), null, CommunicatorManager.getInstance().getCommunicator());
                return true;
            case android.R.id.home:
                // Home closes the embedding pane when the host is the in-call activity. In any
                // other host, the event falls through to the superclass.
                if (getActivity() instanceof com.prirodor.communicator.ui.incall.Activity) {
                    ((com.prirodor.communicator.ui.incall.Activity) getActivity()).closeRightPane();
                }

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    private class ConferenceParticipantListAdapter extends Adapter {

        ConferenceParticipantListAdapter(Context context) {
            super(context);
        }

        @Override
        public List<String> getParties() {
            // Here call and chat are the fields inherited from Adapter, which the receiver
            // updates, not the fragment's constructor arguments. The chat's active parties take
            // precedence. Otherwise the call's parties are copied into a new list, and with
            // neither set an empty list is returned.
            if (chat != null) {
                return chat.getActiveRemoteParties();
            } else if(call != null) {
                return new ArrayList<>(call.getOtherParties());
            } else {
                return new ArrayList<>();
            }
        }
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Presence changes skip the call and chat matching below and refresh every row at
            // once.
            if (intent.getAction() == "event.buddy.presence.state.changed" || intent.getAction() == "event.own.presence.state.changed") {
                adapter.notifyDataSetChanged();
                return;
            }

            // Every other event must name the shown call or chat through a "call_id" or "chat_id"
            // extra. Events with neither extra are dropped.
            if (intent.hasExtra("call_id")) {
                String callId = intent.getStringExtra("call_id");
                //Check if need to assign the new call
                if (adapter.call == null) {
                    if (adapter.chat == null) {
                        return;
                    }

                    Call newCall = CommunicatorManager.getInstance().getCallManager().getCallMap().get(callId);
                    // A call is adopted only if it is still in the call map and its assigned chat
                    // is the chat being shown. That way a new call in this group chat starts
                    // feeding the list.
                    if (newCall == null || !adapter.chat.getChatId().equals(newCall.getAssignedChatId())) {
                        return;
                    }

                    adapter.call = newCall;
                } else {
                    if (adapter.call.getId().equals(callId)) {
                        Call newCall = CommunicatorManager.getInstance().getCallManager().getCallMap().get(callId);
                        // The tracked call has left the call map. The call is detached and the
                        // speaker highlights are cleared, but the chat is kept, so the list falls
                        // back to the chat's parties.
                        if (newCall == null) {
                            adapter.call = null;
                            adapter.setSpeakers(null);
                            return;
                        }
                        // When the list was opened for a call alone, it picks up the call's
                        // assigned chat once that chat exists.
                        if (null == adapter.chat) {
                            adapter.chat = CommunicatorManager.getInstance().getChatManager().getChat(newCall.getAssignedChatId());
                        }
                    } else {
                        return;
                    }
                }
            } else if (intent.hasExtra("chat_id")) {
                // Chat events are matched against the shown chat's id string.
                if (null == adapter.chat || !intent.getStringExtra("chat_id").equals(adapter.chat.getChatId().getIdString())) {
                    return;
                }
            } else {
                return;
            }

            switch (intent.getAction()) {
                case "event.conference.control":
                    adapter.notifyDataSetChanged();
                    break;

                case "event.other.parties":
                    adapter.notifyDataSetChanged();
                    break;

                case "event.speaker.list.changed":
                    // A missing "speaker_list" extra yields null, the same value that is passed
                    // when the call ends.
                    ArrayList<String> newSpeakers = intent.getStringArrayListExtra("speaker_list");
                    adapter.setSpeakers(newSpeakers);
                    break;

                case "event.call.state.changed":
                    // The "state" extra holds an ordinal of State. A missing extra reads as 0,
                    // which maps to the first constant.
                    com.prirodor.communicator.service.call.State state = com.prirodor.communicator.service.call.State.values()[intent.getIntExtra("state", 0)];
                    // Finished or Error detaches the call and clears the speakers instead of
                    // refreshing. The list then shows the chat's parties, or nothing if there is
                    // no chat.
                    if (state == com.prirodor.communicator.service.call.State.Finished || state == com.prirodor.communicator.service.call.State.Error) {
                        adapter.call = null;
                        adapter.setSpeakers(null);
                        return;
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case "event.group.chat.participant.list.changed":
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
