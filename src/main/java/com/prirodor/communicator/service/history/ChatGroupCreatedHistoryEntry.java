/*
 * Chat event entry that marks the creation of a group; the text it shows is built from a localized
 * format string and the contact name, and the message type is EventGroupCreated.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;

import java.util.Date;

public class ChatGroupCreatedHistoryEntry extends ChatMessageHistoryEntry {

    protected ChatGroupCreatedHistoryEntry(Direction direction, String contactNumber, String contactName, Date date, String text, MessageState state, MessageDeletionState deletionState, String msgId, boolean isSeen, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        super(direction, contactNumber, contactName, date, text, state, deletionState, msgId, isSeen, addressBookManager, context, communicator);
    }

    @Override
    public String getText() {
        // Ignores the stored message text; the contact name fills the placeholder in the format
        // resource.
        return String.format(this.getContext().getString(R.string.group_chat_event_create), getContactName());
    }

    @Override
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.EventGroupCreated;
    }
}
