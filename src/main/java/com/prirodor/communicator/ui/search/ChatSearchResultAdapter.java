/*
 * Adapter for chat search results with two kinds of row. While there are no entries it shows one
 * centered message row, saying either that the search is in progress or that there is no result;
 * otherwise it shows one row per result entry. updateEntries swaps in a new list and highlight
 * text, then redraws. The mode decides whether entry rows are filled for a single chat or for an
 * overall search.
 */
package com.prirodor.communicator.ui.search;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.ui.chathistory.ChatSearchResultEntryViewHolder;
import com.prirodor.communicator.ui.chathistory.OnChatSearchResultEntryListener;
import com.prirodor.communicator.utils.StringUtils;

import java.util.List;

public class ChatSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SpecificChatSearch fills rows with setValuesForChat, and any other mode uses
     * setValuesForOverallResult with the history entry.
     */
    public enum Mode {
        OverallSearch,
        SpecificChatSearch
    }

    /**
     * The ordinals are used as the RecyclerView view type numbers.
     */
    private enum CellType {
        GeneralMessage,
        Entry
    }

    private Mode mode;
    private ChatHistoryEntry historyEntry;
    private OnChatSearchResultEntryListener listener;
    /**
     * Null until the first update, which means the search is still running, while an empty list
     * means no matches.
     */
    private List<ChatSearchResultEntry> entries;
    private String textToHighlight;

    public ChatSearchResultAdapter(Mode mode, ChatHistoryEntry entry, OnChatSearchResultEntryListener listener) {
        this.mode = mode;
        this.historyEntry = entry;
        this.listener = listener;
    }

    public void updateEntries(List<ChatSearchResultEntry> entries, String text) {
        this.entries = entries;
        // Stored with accents stripped and in lower case, so the rows get a normalized form of the
        // search text to highlight.
        this.textToHighlight = StringUtils.stripAccentsWithDecomposition(text).toLowerCase();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder;
        if (viewType == CellType.Entry.ordinal()) {
            holder = new ChatSearchResultEntryViewHolder(context, inflater.inflate(R.layout.ui_chat_search_result_item, parent, false), historyEntry, listener);
        } else {
            holder = new MessageViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType: the message holder is only created while entries is
        // null or empty, and the entry holder otherwise.
        if (entries == null) {
            ((MessageViewHolder) holder).setContent(R.string.ui_search_result_search_in_progress);
        } else if (entries.isEmpty()) {
            ((MessageViewHolder) holder).setContent(R.string.ui_search_result_no_result);
        } else {
            ChatSearchResultEntryViewHolder entryViewHolder = (ChatSearchResultEntryViewHolder) holder;
            ChatSearchResultEntry entry = entries.get(position);

            if (mode == Mode.SpecificChatSearch) {
                entryViewHolder.setValuesForChat(entry, textToHighlight);
            } else {
                entryViewHolder.setValuesForOverallResult(entry, historyEntry, textToHighlight);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no entries the list still has one row, holding the status message at position 0.
        if (entries == null || entries.isEmpty()) {
            return 1;
        }

        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (entries == null || entries.isEmpty()) {
            return CellType.GeneralMessage.ordinal();
        }

        return CellType.Entry.ordinal();
    }

    /**
     * Shows a single centered line using Android's built-in simple list item layout.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(android.R.id.text1);
            textView.setGravity(Gravity.CENTER);
        }

        void setContent(int resId) {
            textView.setText(resId);
        }

    }
}
