/*
 * Models one message in a chat's history and builds the right subclass for it. The static create
 * method picks a subclass from the native message type, and for files also from the MIME type and
 * file name. Each subclass keeps the raw text, status, deletion state and id held here and
 * overrides getMessageType; some also override getText. Status, deletion state, id, seen flag,
 * link preview and the sending-indicator time can all be changed through setters after
 * construction, so the same entry object is updated in place.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.utils.Assertions;

import java.util.Collections;
import java.util.Date;

public class ChatMessageHistoryEntry extends HistoryEntry {

    /**
     * Raw message body as received; the event subclasses read it through super.getText() and treat
     * it as a participant URI or a room name instead of showing it directly.
     */
    private String text;
    private MessageState status;
    private String messageId;
    private boolean seenByUs;
    /**
     * Stays null until setLinkPreview is called, either by the plain-text constructor or later by
     * a caller.
     */
    private WebPagePreview linkPreview = null;
    /**
     * Read only by isDeleted here; PendingDelete and Removed both count as deleted.
     */
    private MessageDeletionState deletionState;

    /**
     * Starts at 0 and keeps that value until a caller sets it; this class only stores and returns
     * it.
     */
    private long sendingIndicatorVisibilityTimeFrom = 0;

    protected ChatMessageHistoryEntry(HistoryEntry.Direction direction, String contactNumber, String contactName,
                                      Date date, String text, MessageState status,
                                      MessageDeletionState deletionState, String messageId,
                                      boolean seenByUs, AddressBookManager abManager, Context context,
                                      Communicator communicator) {
        // The one contact number is also passed as a one-element member list, and the contact name
        // as a one-element name list, so a message entry has exactly one remote party.
        super(contactNumber, direction, Collections.singletonList(contactNumber), date, context,
                contactName, null, Collections.singletonList(contactName), communicator);
        this.text = text;
        this.status = status;
        this.messageId = messageId;
        this.seenByUs = seenByUs;
        this.deletionState = deletionState;
    }

    /**
     * chatId is passed only to plain-text, audio and file entries; webPagePreview, mentions and
     * isEdited reach only the plain-text entry; info is read only for File messages.
     */
    public static ChatMessageHistoryEntry create(ChatID chatId, HistoryEntry.Direction direction, String contactNumber,
                                                 String contactName, Date date, String text, MessageState status,
                                                 MessageDeletionState deletionState,
                                                 ChatMessage.Type messageType, String messageId, FileInfo info,
                                                 WebPagePreview webPagePreview, boolean seenByUs, AddressBookManager abManager,
                                                 MentionInfo mentions, boolean isEdited, Context context,
                                                 Communicator communicator) {
        if (messageType == ChatMessage.Type.EventGroupCreated) {
            return new ChatGroupCreatedHistoryEntry(direction, contactNumber, contactName, date, text, status,
                    deletionState, messageId, seenByUs, abManager, context, communicator);
        } else if (messageType == ChatMessage.Type.EventParticipantEntered) {
            return new ChatParticipantEnteredHistoryEntry(direction, contactNumber, contactName, date, text, status,
                    deletionState, messageId, seenByUs, abManager, context, communicator);
        } else if (messageType == ChatMessage.Type.EventParticipantLeft) {
            return new ChatParticipantLeftHistoryEntry(direction, contactNumber, contactName, date, text, status,
                    deletionState, messageId, seenByUs, abManager, context, communicator);
        } else if (messageType == ChatMessage.Type.MessagePlainText) {
            return new ChatPlainTextHistoryEntry(chatId, direction, contactNumber, contactName, date, text, status,
                    deletionState, messageId, webPagePreview, seenByUs, abManager, mentions, isEdited, context, communicator);
        } else if (messageType == ChatMessage.Type.File) {
            // Both tests must pass. For example, a File message with MIME type "audio/ogg" whose
            // file name begins with the localized audio-message prefix becomes an audio-record
            // entry. The same MIME type with any other file name, or any non-audio type, becomes a
            // plain file entry.
            if (info.getM_mimeType().startsWith("audio/")
                    && info.getM_fileName().startsWith(context.getString(R.string.chat_audio_message_filename_prefix))) {
                return new ChatAudioRecordMessageHistoryEntry(chatId, direction, contactNumber, contactName,
                        date, text, status, deletionState, messageId, info, seenByUs, abManager, context, communicator);
            } else {
                return new ChatFileMessageHistoryEntry(chatId, direction, contactNumber, contactName, date, text,
                        status, deletionState, messageId, info, seenByUs, abManager, context, communicator);
            }
        } else if (messageType == ChatMessage.Type.EventRoomRenamed) {
                    return new ChatRenamedHistoryEntry(direction, contactNumber, contactName, date, text, status,
                        deletionState, messageId, seenByUs, abManager, context, communicator);
        }
        // Any type not matched above lands here. The debug assertion flags it, and a base entry is
        // still returned so the caller never gets null; that entry's getMessageType reports
        // Unknown.
        Assertions.debugAssert(false, "Unknown chat message history entry type: " + messageType);
        return new ChatMessageHistoryEntry(direction, contactNumber, contactName, date, text, status,
                deletionState, messageId, seenByUs, abManager, context, communicator);
    }

    /**
     * A null deletion state, or any other state, counts as not deleted.
     */
    public boolean isDeleted() { return (deletionState == MessageDeletionState.PendingDelete || deletionState == MessageDeletionState.Removed); }

    public String getText() {
        return text;
    }

    public MessageState getStatus() {
        return status;
    }

    public void setStatus(MessageState status) { this.status = status; }

    public void setDeletionState(MessageDeletionState deletionState) { this.deletionState = deletionState; }

    public void setSendingIndicatorVisibilityTimeFrom(long sendingIndicatorVisibilityTimeFrom) {
        this.sendingIndicatorVisibilityTimeFrom = sendingIndicatorVisibilityTimeFrom;
    }

    public long getSendingIndicatorVisibilityTimeFrom() {
        return sendingIndicatorVisibilityTimeFrom;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isSeenByUs() {
        return seenByUs;
    }

    public void setSeenByUs(boolean seenByUs) {
        this.seenByUs = seenByUs;
    }

    /**
     * Every subclass reports the same ChatMessage history type; the kind of message is told apart
     * by getMessageType instead.
     */
    @Override
    public Type getType() {
        return HistoryEntry.Type.ChatMessage;
    }

    /**
     * Each subclass overrides this; only the factory's fallback entry keeps Unknown.
     */
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.Unknown;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends on messageId alone, so two entries with the same id compare equal even
        // when their text, status or deletion state differ.
        return other instanceof ChatMessageHistoryEntry && messageId.equals(((ChatMessageHistoryEntry) other).messageId);
    }

    /**
     * Reads the raw text as a participant URI and turns it into a display name. Our own URI gives
     * the localized "you" string; anything else gives the display name of a Contact built from the
     * text with an empty name.
     */
    public String getContactNameFromContent() {
        if (getCommunicator().getOwnUri().equals(text)) {
            return getContext().getString(R.string.you);
        } else {
            return new Contact(text, "").getDisplayName();
        }
    }

    public void setLinkPreview(WebPagePreview linkPreview) {
        this.linkPreview = linkPreview;
    }

    public WebPagePreview getLinkPreview() { return linkPreview; }
}
