/*
 * Feeds the search dialog's list with two sections followed by two action rows. The first section
 * holds contacts and chats matched by a filter, and the second holds full-text message search
 * results. Contacts, call history and chat history given to the constructor are pooled for a
 * ContactListFilter, which also receives dataSet and this adapter; the adapter itself only reads
 * dataSet. Message results arrive separately through setChatSearchInProgress and
 * setMessageSearchResult. getItemViewType maps each position onto this fixed layout, and
 * getItemCount, onBindViewHolder and the two size helpers must agree with it, since each section
 * always keeps at least one row, an info cell when empty.
 */
package com.prirodor.communicator.ui.search;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResult;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.ContactListFilter;
import com.prirodor.communicator.ui.addressbook.ContactItemViewHolder;
import com.prirodor.communicator.ui.addressbook.OnActionListener;
import com.prirodor.communicator.ui.chathistory.ChatSearchResultEntryViewHolder;
import com.prirodor.communicator.ui.chathistory.OnChatSearchResultEntryListener;
import com.prirodor.communicator.ui.utils.ListHeaderViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    /**
     * Filtered contact and chat rows; the contact section shows dataSet.get(position - 1).
     */
    private List<SearchItem> dataSet = new ArrayList<>();
    private ContactListFilter filter;
    private OnActionListener listener;
    private OnCreateNewContactListener createNewContactListener;
    private String searchString;
    private SearchFragment.OnCallSipUriListener callSipUriListener;
    /**
     * While true, the message section is a single in-progress cell whatever chatSearchResult
     * holds.
     */
    private boolean chatSearchInProgress;
    /**
     * Null whenever there is no result to show; setMessageSearchResult never stores an empty
     * result here.
     */
    private ChatSearchResult chatSearchResult;
    private OnChatSearchResultEntryListener chatSearchResultEntryListener;
    /**
     * Chat history by chat id, used to pair each message hit with its chat when binding.
     */
    private Map<ChatID, ChatHistoryEntry> chatHistoryMap = new HashMap<>();

    /**
     * Each constant's ordinal is the int view type RecyclerView passes back, so onCreateViewHolder
     * and onBindViewHolder decode it with values().
     */
    private enum ViewType
    {
        Header,
        ChatSearchResult,
        SearchResultInfoCell,
        Contact,
        AddContact,
        CallUri
    }

    public SearchListAdapter(List<AddressBookEntry> contactList, List<HistoryEntry> historyList, List<ChatHistoryEntry> chatHistory,
            OnActionListener listener, OnCreateNewContactListener createNewContactListener, SearchFragment.OnCallSipUriListener callSipUriListener,
            OnChatSearchResultEntryListener chatSearchResultEntryListener)
    {
        // A set, so items that are equal under SearchItem's equals are kept once across the three
        // sources.
        Set<SearchItem> itemSet = new HashSet<>();
        for (AddressBookEntry entry : contactList) {
            itemSet.add(new SearchItem(entry, null, 0));
        }
        for (HistoryEntry entry : historyList) {
            itemSet.add(new SearchItem(null, entry, 1));
        }
        for (ChatHistoryEntry entry : chatHistory) {
            // Chats without an id are left out of both the search pool and the map, since the map
            // is keyed by id.
            if (entry.getChatId() == null) continue;

            itemSet.add(new SearchItem(null, entry, 2));
            chatHistoryMap.put(entry.getChatId(), entry);
        }

        this.filter = new ContactListFilter(itemSet, dataSet, this, true);
        this.listener = listener;
        this.createNewContactListener = createNewContactListener;
        this.callSipUriListener = callSipUriListener;
        this.chatSearchResultEntryListener = chatSearchResultEntryListener;
    }

    public void setChatSearchInProgress(boolean inProgress)
    {
        // No change means no rebind. Starting a search drops the previous result so it cannot
        // reappear when the search ends without a new one.
        if (inProgress == this.chatSearchInProgress) return;
        if (inProgress) {
            this.chatSearchResult = null;
        }
        this.chatSearchInProgress = inProgress;
        notifyDataSetChanged();
    }

    public void setMessageSearchResult(ChatSearchResult overallSearchResult)
    {
        // An empty result is stored as null, so the message section shows one no-result cell;
        // either way the search counts as finished.
        if ((overallSearchResult == null) || (overallSearchResult.getEntries().isEmpty())) {
            this.chatSearchResult = null;
        } else {
            this.chatSearchResult = overallSearchResult;
        }
        this.chatSearchInProgress = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (ViewType.values()[viewType]) {
            case Header: {
                View view = LayoutInflater.from(parent.getContext()).inflate(com.prirodor.communicator.R.layout.ui_addressbook_listheader, parent, false);
                return new ListHeaderViewHolder(view, null, null, com.prirodor.communicator.R.id.ui_addressbook_listheader_title);
            }
            case ChatSearchResult: {
                Context context = parent.getContext();
                View view = LayoutInflater.from(context).inflate(com.prirodor.communicator.R.layout.ui_chat_search_result_item, parent, false);
                return new ChatSearchResultEntryViewHolder(context, view, chatSearchResultEntryListener);
            }
            case SearchResultInfoCell: {
                Context context = parent.getContext();
                View view = LayoutInflater.from(context).inflate(com.prirodor.communicator.R.layout.simple_list_item, parent, false);
                // Starts with the in-progress text; onBindViewHolder sets the text that fits the
                // actual position.
                return new SimpleMessageViewHolder(context, view, com.prirodor.communicator.R.string.ui_search_result_search_in_progress);
            }
            case Contact: {
                View view = LayoutInflater.from(parent.getContext()).inflate(com.prirodor.communicator.R.layout.ui_addressbook_item, parent, false);
                return new ContactItemViewHolder(view, listener);
            }
            case AddContact: {
                View view = LayoutInflater.from(parent.getContext()).inflate(com.prirodor.communicator.R.layout.add_to_contacts_view, parent, false);
                return new AddToContactsViewHolder(view, createNewContactListener);
            }
            case CallUri: {
                View view = LayoutInflater.from(parent.getContext()).inflate(com.prirodor.communicator.R.layout.call_uri_view, parent, false);
                return new CallUriViewHolder(view, callSipUriListener);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        switch (ViewType.values()[getItemViewType(position)]) {
            case Header: {
                ListHeaderViewHolder vh = (ListHeaderViewHolder)holder;
                // Position 0 is always the first header; the only other header is the one before
                // the message section.
                if (position == 0) {
                    vh.setContent(CommunicatorApp.getAppContext().getString(com.prirodor.communicator.R.string.search_list_header_contacts_chats), null);
                } else {
                    vh.setContent(CommunicatorApp.getAppContext().getString(com.prirodor.communicator.R.string.search_list_header_messages), null);
                }
                break;
            }
            case ChatSearchResult: {
                //Skip the contact section and both headers
                int index = position - (getContactResultSize() + 2);
                // With 3 contacts, position 5 gives index 5 - (3 + 2) = 0, the first message hit.
                ChatSearchResultEntry searchResultEntry = chatSearchResult.getEntries().get(index);
                ((ChatSearchResultEntryViewHolder)holder).setValuesForOverallResult(searchResultEntry,
                        chatHistoryMap.get(searchResultEntry.getChatId()), chatSearchResult.getText());
                break;
            }
            case SearchResultInfoCell: {
                SimpleMessageViewHolder vh = (SimpleMessageViewHolder)holder;
                int res = com.prirodor.communicator.R.string.ui_search_result_no_result;
                // Position 1 is the first contact slot, which is an info cell only when no contact
                // matched, so it always says no result; the other info cell belongs to the message
                // section and shows progress while a search runs.
                if (position == 1) {
                    vh.setText(res);
                } else {
                    vh.setText(chatSearchInProgress ? com.prirodor.communicator.R.string.ui_search_result_search_in_progress : res);
                }
                break;
            }
            case Contact: {
                ContactItemViewHolder vh = (ContactItemViewHolder)holder;
                // position - 1 skips the leading header.
                vh.setValues(dataSet.get(position - 1));
                break;
            }
            case CallUri: {
                CallUriViewHolder vh = (CallUriViewHolder)holder;
                // Shows the latest string passed to setSearchString; that setter does not trigger
                // a rebind itself.
                vh.setValues(searchString);
                break;
            }
        }
    }

    /**
     * Walks the sections in order, subtracting each section's size from the position. With 3
     * contacts and 2 message hits: 0 header, 1 to 3 contacts, 4 header, 5 to 6 hits, 7 call URI, 8
     * add contact. With no contacts and no result: 0 header, 1 info cell, 2 header, 3 info cell, 4
     * call URI, 5 add contact.
     */
    @Override
    public int getItemViewType(int position)
    {
        int chatResultSize = getMessageSearchResultSize();
        int contactResultSize = getContactResultSize();

        //First position is the contacts header
        if (position == 0) {
            return ViewType.Header.ordinal();
        }

        int pos = position -1;
        if (pos < contactResultSize) {
            // The contact section has one row even when dataSet is empty, and that row is then the
            // info cell.
            return (dataSet.isEmpty() ? ViewType.SearchResultInfoCell : ViewType.Contact).ordinal();
        } else {
            pos = pos - contactResultSize;
        }

        //Position must be after contacts and before first chat result!
        if (pos == 0) {
            return ViewType.Header.ordinal();
        }

        --pos;
        if (pos < chatResultSize) {
            // The message section is a single info cell while searching or when there is no
            // result.
            return ((chatSearchInProgress || (chatSearchResult == null) || (chatSearchResult.getEntries().isEmpty())) ? ViewType.SearchResultInfoCell : ViewType.ChatSearchResult).ordinal();
        } else {
            pos = pos - chatResultSize;
        }

        //First position after the chat results is the call URI action, the add contact action follows
        if (pos == 0) {
            return ViewType.CallUri.ordinal();
        }

        return ViewType.AddContact.ordinal();
    }

    @Override
    public int getItemCount()
    {
        // Two section headers plus the call URI and add-contact rows, added to section sizes that
        // are each at least 1, so the count is never below 6.
        int headerCount = 2;
        int actionCount = 2;

        return headerCount + actionCount + getContactResultSize() + getMessageSearchResultSize();
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    public void setSearchString(String query) {
        searchString = query;
    }

    private int getContactResultSize() {
        // At least 1 so an empty contact section keeps its info cell.
        return Math.max(dataSet.size(),1);
    }

    private int getMessageSearchResultSize() {
        // One row while searching or with no result, matching the single info cell getItemViewType
        // shows then.
        return (chatSearchResult == null || chatSearchInProgress) ? 1 : Math.max(chatSearchResult.getEntries().size(), 1);
    }

    /**
     * Plain text row used for the no-result and in-progress cells.
     */
    private class SimpleMessageViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv;

        SimpleMessageViewHolder(Context context, View view, int textRes)
        {
            super(view);
            this.tv = view.findViewById(com.prirodor.communicator.R.id.simple_list_item_text);
            this.tv.setGravity(Gravity.START);
            // Minimum height in pixels, with text aligned to the start edge set just above.
            this.tv.setMinHeight(16);
            this.tv.setText(textRes);
        }

        void setText(int textRes) {
            this.tv.setText(textRes);
        }
    }

}
