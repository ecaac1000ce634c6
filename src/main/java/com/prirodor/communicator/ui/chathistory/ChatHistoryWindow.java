/*
 * Shows the chat history list as a fragment, with an "initializing" text in place of the list
 * until the chat history manager reports that it is ready. One RecyclerView adapter is created
 * lazily and reads rows and their count directly from the manager's history list, and the same
 * adapter is handed to the manager. Local broadcasts registered in onStart and removed in onStop
 * rebuild or refresh the list. Taps on a row open a group chat or a one-to-one chat, and avatar
 * taps go to the base class handler.
 */
package com.prirodor.communicator.ui.chathistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryWindow;
import com.prirodor.communicator.ui.history.OnActionListener;
import com.prirodor.communicator.utils.Assertions;

import java.util.Objects;

public class ChatHistoryWindow extends HistoryWindow implements OnActionListener<ChatHistoryEntry> {
    private static final String TAG = "ChatHistoryWindow";
    /**
     * Created once in buildHistoryAdapters; null until then, so the broadcast handler checks it
     * before notifying.
     */
    private RecyclerView.Adapter adapter;
    private ChatHistoryManager chatHistoryManager;
    private ChatManager chatManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container no view is built and historyView stays unset, so onStart and onResume
        // skip all list work.
        if (container == null)
            return null;

        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
        chatManager = communicatorManager.getChatManager();

        View v = inflater.inflate(R.layout.ui_chathistory_window, container,
                false);

        // historyView and initializingTextView are assigned here but not declared in this class;
        // they belong to the base class.
        historyView = (RecyclerView) v.findViewById(R.id.chat_history);
        historyView.setLayoutManager(new LinearLayoutManager(getContext()));

        chatHistoryManager = communicatorManager.getChatHistoryManager();

        initializingTextView = (TextView) v.findViewById(R.id.chatHistoryInitializingTextView);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (historyView == null)
            return;
        // The four actions share one receiver, which tells them apart by the intent action; the
        // matching unregister is in onStop.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter(
                "event.chat.history.changed"));
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter(
                "event.chat.history.initialized"));
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter(
                "event.buddy.presence.state.changed"));
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter(
                "event.group.chat.name.changed"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (historyView != null)
            buildHistoryAdapters();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
    }

    @Override
    public void performAction(ChatHistoryEntry chatHistoryEntry) {
        // Group chats are reopened by chat id; one-to-one chats are opened by the remote URI.
        if (chatHistoryEntry.isGroupChat()) {
            chatManager.newGroupChat(getActivity(), chatHistoryEntry.getChatId(), null, chatHistoryEntry.getCommunicator());
        } else {
            chatManager.newChatToRemote(getActivity(), chatHistoryEntry.getRemoteUri(), chatHistoryEntry.getCommunicator());
        }
    }

    @Override
    public void pickupCall(OngoingEventItem onGoingEvent) {
        // Chat entries carry no call to pick up, so this path is marked as unexpected with a
        // failing debug assertion.
        Assertions.debugAssert(false);
    }

    @Override
    public void historyItemClicked(ChatHistoryEntry historyEntry) {

        // handleItemClick returns the address book entry to chat with, or null when there is
        // nothing to open.
        AddressBookEntry addressBookEntry = handleItemClick(getContext(), historyEntry);
        if (addressBookEntry == null)
            return;

        // Prefers the contact id from the MCCN contact and otherwise uses the entry's default
        // phone number as the chat target.
        String remoteUri = (addressBookEntry.getMccnContact() != null) ? addressBookEntry.getMccnContact().getContactId() : addressBookEntry.getDefaultPhoneNumber();
        com.prirodor.communicator.service.CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
        ChatManager chatManager = communicatorManager.getChatManager();
        chatManager.newChatToRemote(getActivity(), remoteUri, historyEntry.getChatId(), historyEntry.getDate(), historyEntry.getCommunicator());
    }

    @Override
    public void historyItemAvatarClicked(ChatHistoryEntry historyEntry) {
        handleAvatarClicked(historyEntry);
    }

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "event.chat.history.changed":
                    buildHistoryAdapters();
                    break;

                // Performs the same switch from text to list that buildHistoryAdapters does, then
                // rebuilds so the rows are drawn.
                case "event.chat.history.initialized":
                    initializingTextView.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = historyView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    historyView.setLayoutParams(layoutParams);

                    buildHistoryAdapters();
                    break;

                case "event.group.chat.name.changed":
                // A presence or group-name change does not alter the list, so the rows are only
                // redrawn.
                case "event.buddy.presence.state.changed":
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void buildHistoryAdapters() {
        // The adapter is made only once per RecyclerView; later calls reuse it and just update
        // visibility and refresh.
        if (historyView.getAdapter() == null) {

            adapter = new RecyclerView.Adapter<ChatHistoryEntryItemViewHolder>() {
                @NonNull
                @Override
                public ChatHistoryEntryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new ChatHistoryEntryItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.ui_chat_history_historyentrycontrol, parent, false), ChatHistoryWindow.this);
                }

                @Override
                public void onBindViewHolder(@NonNull ChatHistoryEntryItemViewHolder holder, int position) {
                    // Rows are read live from the manager's list by position, so the count and
                    // contents always match its current state.
                    holder.setValues(chatHistoryManager.getHistory().get(position));
                }

                @Override
                public int getItemCount() {
                    return chatHistoryManager.getHistory().size();
                }
            };

            historyView.setAdapter(adapter);
            // Also handed to the manager, so the manager has the adapter in hand when the history
            // changes.
            chatHistoryManager.setAdapter(adapter);
        }

        // Not ready: show the initializing text and collapse the list to wrap its content. Ready:
        // show the list at full height and refresh it. The visibility checks keep the layout from
        // being reset on every call.
        if (!chatHistoryManager.isHistoryInitialized()) {
            if (initializingTextView.getVisibility() != View.VISIBLE) {
                initializingTextView.setVisibility(View.VISIBLE);
                historyView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = historyView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                historyView.setLayoutParams(layoutParams);
            }
        } else {
            if (initializingTextView.getVisibility() == View.VISIBLE) {
                initializingTextView.setVisibility(View.GONE);
                historyView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = historyView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                historyView.setLayoutParams(layoutParams);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
