/*
 * Callback through which a search result row reports a tap, passing the search entry and its chat
 * history entry.
 */
package com.prirodor.communicator.ui.chathistory;

import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;

public interface OnChatSearchResultEntryListener {
    void chatSearchResultEntryTapped(ChatSearchResultEntry entry, ChatHistoryEntry historyEntry);
}
