/*
 * Shows a group-chat "participant entered" event as a sentence built from localized format
 * strings. The raw message text is read as the URI of the participant who came in.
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

public class ChatParticipantEnteredHistoryEntry extends ChatMessageHistoryEntry {

    protected ChatParticipantEnteredHistoryEntry(HistoryEntry.Direction direction, String contactNumber, String contactName,
                                                 Date date, String text, MessageState status,
                                                 MessageDeletionState deletionState, String messageId,
                                                 boolean seenByUs, AddressBookManager abManager, Context context,
                                                 Communicator communicator) {
        super(direction, contactNumber, contactName, date, text, status, deletionState, messageId,
                seenByUs, abManager, context, communicator);
    }

    @Override
    public String getText() {
        // If the raw text equals the sender's own number, the sender joined by themselves, and
        // only their name fills the "entered" string. Otherwise the sender added someone else, and
        // the "added" string takes the sender's name followed by the added person's name resolved
        // from the text, with our own URI shown as "you".
        if (getContactNumber().equals(super.getText()))
            return String.format(getContext().getString(R.string.group_chat_event_entered),
                    getContactName());
        else
            return String.format(getContext().getString(R.string.group_chat_event_added),
                    getContactName(), getContactNameFromContent());
    }

    @Override
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.EventParticipantEntered;
    }
}
