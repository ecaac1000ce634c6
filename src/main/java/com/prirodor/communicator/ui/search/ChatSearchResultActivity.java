/*
 * Lists the messages of one chat that match a search text, and both the chat and the text come
 * from the launching intent. onCreate reads the chat id and the text, and builds the list with an
 * adapter in single-chat mode. onResume registers the screen as a search result listener and
 * starts the search, and onMessageSearchCompleted passes matching results to the adapter. Tapping
 * a result opens that chat through the chat manager, and while the screen is started,
 * presence-change broadcasts make the list redraw.
 */
package com.prirodor.communicator.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResult;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.service.sipclient.SipClientSearchResultInterface;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.ui.chathistory.OnChatSearchResultEntryListener;
import com.prirodor.communicator.utils.Log;

public class ChatSearchResultActivity extends BaseActivity implements SipClientSearchResultInterface, OnChatSearchResultEntryListener {

    private static final String TAG = "ChatSearchResultActivity";

    private ChatID chatId;
    private String textToSearch;

    private RecyclerView listView;
    private ChatSearchResultAdapter adapter;

    public ChatSearchResultActivity() {
        super(TAG);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so presence broadcasts refresh the list only
        // between start and stop.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("event.buddy.presence.state.changed"));
    }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onMessageSearchCompleted(ChatSearchResult chatSearchResult) {
        // The listener may also get results of other searches, so only results that carry this
        // screen's chat id are shown, and each accepted result replaces the whole list.
        if (chatSearchResult.getChatId() != null && chatId.equals(chatSearchResult.getChatId())) {
            if (adapter == null) {
                Log.w(TAG, "No adapter has been set, ignoring event");
                return;
            }

            adapter.updateEntries(chatSearchResult.getEntries(), chatSearchResult.getText());
        }
    }

    @Override
    public void chatSearchResultEntryTapped(ChatSearchResultEntry entry, ChatHistoryEntry historyEntry) {
        // Both entries are needed: the history entry gives the chat type, id and contact number,
        // and the search entry gives the date.
        if (entry == null || historyEntry == null) {
            Log.w(TAG, "Entry or related history entry is null, ignoring event");
            return;
        }

        ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
        if (chatManager == null) {
            Log.w(TAG, "Could not open chat, no chat manager");
            return;
        }

        // Uses the history entry's own communicator when it has one, and otherwise falls back to
        // the global one.
        Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
        if (historyEntry.getCommunicator() != null) {
            communicator = historyEntry.getCommunicator();
        }

        // Group chats are opened by chat id alone, while one-to-one chats also need the remote
        // contact number; both pass the tapped message's date.
        if (historyEntry.isGroupChat()) {
            chatManager.newGroupChat(this, historyEntry.getChatId(), entry.getDate(), communicator);
        } else {
            chatManager.newChatToRemote(this, historyEntry.getContactNumber(), historyEntry.getChatId(), entry.getDate(), communicator);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, chatId and textToSearch stay null, and the check below then finishes the
        // screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatId = ChatID.create(extras.getString("chat_id"));
            textToSearch = extras.getString("text_to_search");
        }

        // A null chat id or an empty search text ends the screen before any layout is set.
        if (chatId == null || TextUtils.isEmpty(textToSearch)) {
            finish();
            return;
        }

        setContentView(R.layout.ui_chat_search_result_activity);

        // The adapter keeps this history entry and passes it to every entry row it creates.
        ChatHistoryEntry historyEntry = CommunicatorManager.getInstance().getChatHistoryManager().getEntry(chatId);
        adapter = new ChatSearchResultAdapter(ChatSearchResultAdapter.Mode.SpecificChatSearch, historyEntry, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.ui_chat_search_result_activity_header);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        listView = (RecyclerView) findViewById(R.id.ui_chat_search_result_activity_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        TextView title = findViewById(R.id.ui_chat_search_result_activity_header_title);
        // Without a title extra, the header keeps whatever text the layout gives it.
        if (extras != null && extras.containsKey("title")) {
            title.setText(extras.getString("title", ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added before the search starts so the result is not missed, and the
        // search runs again on every resume.
        CommunicatorManager.getInstance().getCommunicator().addSearchResultListener(this);

        getCommunicator().getCommunicator().searchInChat(chatId, textToSearch);
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, mirroring onResume, so no results arrive while the screen
        // is paused.
        CommunicatorManager.getInstance().getCommunicator().removeSearchResultListener(this);
        super.onPause();
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A presence change only redraws the existing rows and does not start a new search.
            if (adapter != null && intent.getAction().equals("event.buddy.presence.state.changed")) {
                adapter.notifyDataSetChanged();
            }
        }
    };
}
