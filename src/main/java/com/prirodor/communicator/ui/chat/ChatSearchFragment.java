/*
 * Lets the user search chat messages and pick a result. Each query change waits 300 ms and then
 * asks the communicator to search the chat the fragment was built with. Results come back through
 * onMessageSearchCompleted and fill the adapter. The fragment listens for results only between
 * onResume and onPause, and for presence broadcasts only between onStart and onStop. A tapped
 * result goes to the Listener when both a listener and a chat entry are set; otherwise the
 * fragment dismisses itself.
 */
package com.prirodor.communicator.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResult;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.service.sipclient.SipClientSearchResultInterface;
import com.prirodor.communicator.ui.chathistory.OnChatSearchResultEntryListener;
import com.prirodor.communicator.ui.search.ChatSearchResultAdapter;
import com.prirodor.communicator.ui.search.SearchFragmentBase;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChatSearchFragment extends
        SearchFragmentBase<ChatSearchResultAdapter> implements
        SipClientSearchResultInterface, OnChatSearchResultEntryListener {
    /**
     * Receives taps on results; it stays null after the framework recreates the fragment, and taps
     * then just dismiss it.
     */
    private Listener listener;

    interface Listener {
        void onSearchResultEntryTapped(ChatSearchFragment chatSearchFragment,
                                       ChatSearchResultEntry searchResultEntry,
                                       @Nullable ChatHistoryEntry chatHistoryEntry);
    }

    private static final String TAG = "ChatSearchFragment";

    /**
     * Last query handed to search(); new input is compared with it to skip repeats, and the timer
     * task reads it when it fires.
     */
    private String textToSearch;
    /**
     * Pending delayed search, or null; it is replaced on every new query and cancelled by
     * clearTimer().
     */
    private Timer searchTimer;

    /**
     * Chat whose id scopes the search; when null, no search request is ever sent and the list is
     * only emptied.
     */
    private ChatHistoryEntry chatHistoryEntry;

    /**
     * Used by the framework when it recreates the fragment. Entry and listener stay null, which
     * search() and chatSearchResultEntryTapped() already handle.
     */
    public ChatSearchFragment() {
    }

    public ChatSearchFragment(@Nullable ChatHistoryEntry chatHistoryEntry,
                              Listener listener) {
        this.chatHistoryEntry = chatHistoryEntry;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                super.onCreateView(inflater, container, savedInstanceState);
        dialpadButton.setVisibility(View.GONE);
        // hide keyboard when the user starts dragging the search result list
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
        // Asks for the soft keyboard to show on entry and for the window to pan rather than
        // resize; the requestFocus below puts input into the search field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        searchView.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver
                (broadcastReceiver, new IntentFilter
                        ("event.buddy.presence.state.changed"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending search so it cannot fire after the fragment has stopped.
        clearTimer();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommunicatorManager.getInstance().getCommunicator().addSearchResultListener(this);
    }

    @Override
    public void onPause() {
        clearTimer();
        // Pairs with the registration in onResume, so results that arrive while paused are not
        // pushed into the adapter.
        CommunicatorManager.getInstance().getCommunicator().removeSearchResultListener(this);
        super.onPause();
    }

    /**
     * Returns the current query to search.
     *
     * @return Current query to search
     */
    @Override
    public String getCurrentQuery() {
        return textToSearch;
    }

    @Override
    public void onMessageSearchCompleted(ChatSearchResult chatSearchResult) {
        // Hands the adapter the text carried by the result, not textToSearch, so entries are
        // paired with the query they were found for.
        searchListAdapter.updateEntries(chatSearchResult.getEntries(),
                                                                    chatSearchResult.getText());
    }

    @Override
    public void chatSearchResultEntryTapped(ChatSearchResultEntry searchResultEntry,
                                            @Nullable ChatHistoryEntry chatHistoryEntry) {
        // Both must be present to pass the tap on; a fragment made by the no-argument constructor,
        // or one without a chat, closes instead.
        if (chatHistoryEntry != null && listener != null) {
            listener.onSearchResultEntryTapped(this,
                                               searchResultEntry,
                                               chatHistoryEntry);
        } else {
            dismiss();
        }
    }

    @Override
    protected ChatSearchResultAdapter createAdapter() {
        return new ChatSearchResultAdapter(ChatSearchResultAdapter.Mode.OverallSearch,
                                           chatHistoryEntry,
                                           this);
    }

    @Override
    protected void search(String text) {
        // Identical text is ignored, so re-sent input neither restarts the timer nor clears the
        // list.
        if (text != null && text.equals(textToSearch)) return;

        // Cancelling first means only the last query within 300 ms is searched: typing "a" and
        // then "ab" 100 ms later cancels the "a" task, and only "ab" is searched, 300 ms after the
        // second key.
        clearTimer();
        textToSearch = text;
        // An empty query hides the list and schedules nothing.
        if (textToSearch.isEmpty()) {
            resultList.setVisibility(View.INVISIBLE);
            return;
        } else {
            resultList.setVisibility(View.VISIBLE);
        }

        if (chatHistoryEntry == null) {
            ChatSearchResultAdapter adapter = searchListAdapter;
            // With no chat to search in, the list is emptied and no request is sent.
            adapter.updateEntries(new ArrayList<>(), textToSearch);
        }
        else {
            ChatSearchResultAdapter adapter = searchListAdapter;
            // Null entries are passed while the delayed search is pending; the real entries arrive
            // later through onMessageSearchCompleted.
            adapter.updateEntries(null, textToSearch);

            // delay the search so it only runs once typing pauses
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread and reads textToSearch when it
                    // fires, not when it was scheduled.
                    CommunicatorManager.getInstance().getCommunicator().getCommunicator()
                            .searchInChats(textToSearch, chatHistoryEntry.getChatId());
                }
            }, 300);
        }
    }

    /**
     * On a presence change, redraws every row so results show the new state.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("event.buddy.presence.state.changed")
                && searchListAdapter != null) {
                searchListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Cancels any pending search and leaves searchTimer null, so onPause and onStop can both call
     * it.
     */
    private void clearTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searchTimer = null;
    }
}
