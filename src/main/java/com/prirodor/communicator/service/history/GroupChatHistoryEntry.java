/*
 * Represents a group chat in the history list and passes its subject, members and unread messages
 * to the chat entry base class. When the base name is empty it uses a localized default group
 * name. It uses the "more participants" address book entry, and it registers itself by chat id
 * when asked to add group entries to a map.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;
import android.util.Pair;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.ChatMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatHistoryEntry extends ChatHistoryEntry {

    protected GroupChatHistoryEntry(String contactName, ChatID chatId, String subject, List<String> memberNumbers,
                                    List<String> memberNames, Date endTime, List<ChatMessage> unreadMessages, long numberOfUnreadMessages,
                                    AddressBookManager abManager, Context context, boolean isComposing, Communicator communicator) {
        super(contactName, memberNumbers, memberNames, endTime, chatId, unreadMessages, numberOfUnreadMessages,
                abManager, context, isComposing, subject, communicator);
    }

    @Override
    public Pair<String, String> getRemoteDisplayName() {
        Pair<String, String> superResult = super.getRemoteDisplayName();
        // Keeps the base name whenever it is non-empty. Otherwise it returns the localized default
        // group name, with null as the first part.
        if (!superResult.second.isEmpty())
            return superResult;
        return new Pair<>(null, getContext().getString(R.string.group_chat_default_name));
    }

    @Override
    public AddressBookEntry getAddressBookEntry() {
        return AddressBookEntry.getMoreParticipantsEntry(getContext());
    }

    @Override
    public Map<ChatID,GroupChatHistoryEntry> addIfGroupEntry(Map<ChatID,GroupChatHistoryEntry> groupMap, boolean clone) {
        // With clone set, the caller's map is copied first and left unchanged; without it, the
        // caller's map is modified and returned. In both cases an existing entry under the same
        // chat id is replaced by this one.
        if (clone)
            groupMap = new HashMap<>(groupMap);
        groupMap.put(getChatId(), this);
        return groupMap;
    }

    @Override
    public boolean isGroupChat() {
        return true;
    }

    @Override
    protected boolean isMultipleRemoteParties() {
        return true;
    }
}
