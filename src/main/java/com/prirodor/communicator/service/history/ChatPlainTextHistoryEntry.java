/*
 * Holds a plain-text chat message together with its mentions and edited flag. When the message
 * starts with a link and no preview was supplied, construction also asks the native communicator
 * to fetch a web-page preview for it.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;
import android.util.Patterns;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.utils.Log;

import java.util.Date;
import java.util.regex.Matcher;

public class ChatPlainTextHistoryEntry extends ChatMessageHistoryEntry {

    private static final String TAG = "ChatPlainTextHistoryEntry";
    private MentionInfo mentions;
    /**
     * Final, so every constructor path must assign it exactly once; the deleted path sets it to
     * false.
     */
    private final boolean isEdited;

    protected ChatPlainTextHistoryEntry(ChatID chatId, HistoryEntry.Direction direction, String contactNumber,
                                        String contactName, Date date, String text, MessageState status,
                                        MessageDeletionState deletionState, String messageId,
                                        WebPagePreview webPagePreview, boolean seenByUs, AddressBookManager abManager,
                                        MentionInfo mentions, boolean isEdited, Context context, Communicator communicator) {
        super(direction, contactNumber, contactName, date, text, status, deletionState, messageId,
                seenByUs, abManager, context, communicator);
        // A deleted message keeps no preview, no mentions and no edited mark, and it starts no
        // fetch; mentions stays null.
        if (isDeleted()) {
            this.isEdited = false;
            return;
        }
        if (webPagePreview != null)
            setLinkPreview(webPagePreview);
        if (webPagePreview == null && (text.startsWith("http://") || text.startsWith("https://"))) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            String url = matcher.find() ? matcher.group() : null;
            if (url != null) {
                // A failure of the request is only logged as a warning, so building the entry
                // still succeeds.
                try {
                    communicator.getCommunicator().requestWebPageInfo(chatId, messageId, url, Chat.getWebPreviewDir(context));
                } catch (Exception e) {
                    Log.w(TAG, "Exception during requestWebPageInfo: " + e);
                }
            }
        }
        if (mentions != null) {
            this.mentions = mentions;
        }
        this.isEdited = isEdited;
    }

    public MentionInfo getMentions() {
        return mentions;
    }

    public boolean isEdited() {

        return isEdited;
    }

    @Override
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.MessagePlainText;
    }
}
