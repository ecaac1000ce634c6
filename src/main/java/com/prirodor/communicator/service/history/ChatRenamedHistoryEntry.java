/*
 * Shows a group-chat rename event as a sentence, reading the raw message text as the new room
 * name.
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

public class ChatRenamedHistoryEntry extends ChatMessageHistoryEntry {

    protected ChatRenamedHistoryEntry(HistoryEntry.Direction direction, String contactNumber, String contactName,
                                      Date date, String text, MessageState status,
                                      MessageDeletionState deletionState, String messageId,
                                      boolean seenByUs, AddressBookManager abManager, Context context,
                                      Communicator communicator) {
        super(direction, contactNumber, contactName, date, text, status, deletionState, messageId,
                seenByUs, abManager, context, communicator);
    }

    @Override
    public String getText() {
        // Always formats and never returns the raw text alone. The sender's name fills the first
        // placeholder and the raw text the second; for example, raw text "Team" ends up as the
        // second value in the localized "renamed" sentence.
        return String.format(getContext().getString(R.string.group_chat_event_renamed),
                    getContactName(), super.getText());
    }

    @Override
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.EventRoomRenamed;
    }
}
