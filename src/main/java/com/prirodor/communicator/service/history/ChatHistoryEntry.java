package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.utils.Assertions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChatHistoryEntry extends HistoryEntry {

    /**
     * Participants are copied out of the native StringList into a Java list. Display names are
     * passed as null.
     */
    public static ChatHistoryEntry create(com.prirodor.communicator.sipclient.ChatHistoryEntry item, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        ChatID chatId = new ChatID(item.getM_chatId());
        List<String> participants = new ArrayList<>();
        StringList itemParticipants = item.getM_participants();
        for (int i = 0; i < itemParticipants.size(); i++) {
            participants.add(itemParticipants.get(i));
        }
        boolean groupChat = item.getM_groupChat();
        String groupName = null;
        // The room name is read only for group chats, and a null name becomes an empty string. For
        // one-to-one chats it stays null.
        if (groupChat) {
            groupName = item.getM_roomName();
            if (groupName == null) groupName = "";
        }

        List<ChatMessage> lastMessages = new ArrayList<>();
        // Only the first of the item's last messages is kept. A null or empty list yields an empty
        // list.
        if (item.getM_lastMessages() != null && !item.getM_lastMessages().isEmpty()) {
            lastMessages.add(new ChatMessage(item.getM_lastMessages().get(0)));
        }

        return create(item.getM_chatId(), chatId, participants, null, item.getM_date(),
                lastMessages, item.getM_numberOfUnseenMessages(), addressBookManager, context, groupChat, groupName, item.getM_isPinned(), communicator);
    }

    public static ChatHistoryEntry create(Chat chat, Date date, long unseenMessagesCount, AddressBookManager addressBookManager, Context context, boolean isPinned) {
        return create(chat.getRemoteUri(), chat.getChatId(), chat.getActiveRemoteParties(), chat.getDisplayNames(),
                date, chat.getLastMessages(), unseenMessagesCount, addressBookManager, context, chat.isGroupChat(), chat.getGroupName(), isPinned, chat.getCommunicator());
    }

    public static ChatHistoryEntry create(String remoteAddress, ChatID chatId, Date date, List<ChatMessage> lastMessages, long unseenMessagesCount, AddressBookManager addressBookManager, Context context, boolean isPinned, Communicator communicator) {
        // The chat must already be known to the chat manager. An unknown id throws
        // NullPointerException here.
        Chat chat = Objects.requireNonNull(CommunicatorManager.getInstance().getChatManager().getChat(chatId));
        return create(remoteAddress, chatId, chat.getActiveRemoteParties(),
                chat.getDisplayNames(), date, lastMessages, unseenMessagesCount, addressBookManager, context, chat.isGroupChat(), chat.getGroupName(), isPinned, communicator);
    }

    @Override
    public Type getType() {
        return Type.ChatConversation;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ChatHistoryEntry) && getCommunicator() == ((ChatHistoryEntry) obj).getCommunicator() && getChatId().equals(((ChatHistoryEntry) obj).getChatId());
    }

    /**
     * Sort order among chat entries: pinned entries first, then entries with unseen messages, then
     * the base order. Against other entry types only the base order applies.
     */
    @Override
    public int compareTo(HistoryEntry chat) {
        if(!(chat instanceof ChatHistoryEntry))
            return super.compareTo(chat);

        if(pinned != chat.pinned) {
            return pinned ? -1 : 1;
        }

        // The XOR is true only when exactly one of the two has unseen messages. When both do, or
        // neither does, the base order decides.
        if((unseenMessageCount > 0) ^ (((ChatHistoryEntry)chat).unseenMessageCount > 0)) {
            return unseenMessageCount > 0 ? -1 : 1;
        }

        return super.compareTo(chat);
    }

    protected ChatHistoryEntry(String remoteAddress, List<String> participants, List<String> displayNames, Date date, ChatID chatId, List<ChatMessage> lastMessages, long unseenMessagesCount, AddressBookManager addressBookManager, Context context, boolean isPinned, String groupName, Communicator communicator) {
        super(remoteAddress, HistoryEntry.Direction.NotApplicable, participants, date, context, groupName, chatId, displayNames, communicator);

        this.pinned = isPinned;
        this.lastMessages = lastMessages;

        setUnseenMessageCount(unseenMessagesCount);
    }

    public boolean hasUnseenMessages() {
        return unseenMessageCount > 0;
    }

    public long getUnseenMessageCount() {
        return unseenMessageCount;
    }

    /**
     * Negative counts are clamped, so -3 is stored as 0 and hasUnseenMessages() reports false.
     */
    public void setUnseenMessageCount(long count) {
        unseenMessageCount = Math.max(0, count);
    }

    public List<ChatMessage> getLastMessages() {
        return lastMessages;
    }

    @Override
    public boolean isSeen() {
        return hasUnseenMessages();
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void updateChatNotification() {
        getCommunicator().updateChatNotification(this);
    }

    private static ChatHistoryEntry create(String remoteAddress, ChatID chatId, List<String> participants, List<String> displayNames, Date date, List<ChatMessage> lastMessages, long unseenMessagesCount, AddressBookManager addressBookManager, Context context, boolean isGroupChat, String groupName, boolean isPinned, Communicator communicator) {
        // A null group name becomes "" for group entries. One-to-one entries always get a null
        // group name.
        if (isGroupChat) {
            return new GroupChatHistoryEntry(remoteAddress, chatId, groupName == null ? "" : groupName,
                    participants, displayNames, date, lastMessages, unseenMessagesCount, addressBookManager, context, isPinned, communicator);
        } else {
            // A one-to-one chat is expected to have exactly one participant.
            // Assertions.debugAssert only reports a mismatch; the entry is still built.
            Assertions.debugAssert(participants.size() == 1, "Wrong number of participants for p2p chat: " + participants);
            return new ChatHistoryEntry(remoteAddress, participants, displayNames, date,
                    chatId, lastMessages, unseenMessagesCount, addressBookManager, context, isPinned, null, communicator);
        }
    }

    /**
     * This class returns the map unchanged.
     */
    public Map<ChatID, GroupChatHistoryEntry> addIfGroupEntry(Map<ChatID, GroupChatHistoryEntry> map, boolean isFilteringEnabled) {
        return map;
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    private long unseenMessageCount;
    private List<ChatMessage> lastMessages;
}
