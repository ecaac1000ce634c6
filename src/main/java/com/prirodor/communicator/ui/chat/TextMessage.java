/*
 * Base bubble for messages whose content is text, with the entry type as its parameter. The
 * constructor fills the shared bubble's content stub with the text layout. set lets the parent
 * fill the common parts, then puts in the text. Copying and forwarding both use the entry's stored
 * text. Editing, quoting and resending stay off here, and subclasses such as RichTextMessageView
 * turn them on.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.ViewStub;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;

import java.util.ArrayList;

/**
 * Chat bubble showing a message's text, or the deleted-message placeholder once the message is
 * deleted. Deleted file messages are shown with it.
 */
public class TextMessage<EntryType extends ChatMessageHistoryEntry> extends Comment<EntryType> {

    /**
     * Protected so that subclasses can put a styled version of the text in after set.
     */
    protected TextView text;

    public TextMessage(Context context, boolean groupChat, SeenUsersListManager seenUsersListManager,
                       ChatID chatId) {
        super(context, groupChat, seenUsersListManager, chatId);

        ViewStub stub = findViewById(R.id.content_stub);
        stub.setLayoutResource(R.layout.ui_chat_comment_text);
        // The stub must get its layout resource before inflate, and the message and text views can
        // be found only after it.
        stub.inflate();
        // message is inherited and is pointed here at the inflated text layout.
        message = findViewById(R.id.ui_chat_comment_message);
        text = findViewById(R.id.ui_chat_comment_text);
        // The text takes the touches for its links, so it needs the long-press menu as well.
        setLongTouchListener(text);
    }

    @Override
    boolean canBeCopied() {
        return true;
    }

    @Override
    boolean canBeForwarded() {
        return true;
    }

    @Override
    boolean canBeEdited() {
        return false;
    }

    @Override
    boolean canBeQuoted() {
        return false;
    }

    @Override
    boolean allowResend() {
        return false;
    }

    @Override
    protected void fillForwardMessageIntentExtras(Intent intent) {
        // The forwarded text is the entry's stored text, without any spans the bubble shows.
        intent.putExtra("messageText", historyEntry.getText());
    }

    @Override
    protected CharSequence getCopiableText() {
        return historyEntry.getText();
    }

    @Override
    public void set(EntryType item,
                    boolean showDate,
                    ArrayList<String> lastSeenBy,
                    AddressBookEntry contact,
                    boolean firstInGroup,
                    boolean lastInGroup,
                    int listWidth,
                    boolean selected,
                    Chat chat) {
        super.set(item, showDate, lastSeenBy, contact, firstInGroup, lastInGroup, listWidth, selected, chat);
        // A deleted message shows the placeholder string in place of its text.
        if (item.isDeleted()) {
            text.setText(R.string.chat_history_deleted_message);
        } else {
            text.setText(item.getText());
        }
    }
}
