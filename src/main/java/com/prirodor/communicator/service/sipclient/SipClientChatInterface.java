/*
 * Declares callbacks for chat traffic: incoming messages, message and composing events, file
 * transfer events and progress, group chat events, downloaded web page previews, user data changes
 * and the end of chat synchronization. Most identify the conversation by ChatID, and several also
 * pass a Communicator.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ComposingEvent;
import com.prirodor.communicator.sipclient.FileEvent;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageEvent;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.UserDataEvent;

import java.util.Date;

public interface SipClientChatInterface {
    void userDataChanged(UserDataEvent udEvent);
    /**
     * Delivers one message together with its direction, ownership, delivery and deletion state,
     * read flag, and attached file, preview and mention data.
     */
    void messageReceived(ChatID chatId, String messageId, String from, Date local_time, String body, ChatMessage.Type type, boolean is_outgoing, boolean is_users_own, MessageState messageState, MessageDeletionState deletionState, boolean isFromSynchronization, FileInfo fi, WebPagePreview webPagePreview, MentionInfo mentionInfo, boolean is_read, Communicator communicator);
    void callNotFoundOnServer(String callId);
    void messageEvent(ChatID chatId, String messageId, String from, MessageEvent messageEvent, Date local_time, boolean is_outgoing, boolean isFromSynchronization, Communicator communicator);
    void composingEvent(ChatID chatID, String from, ComposingEvent composingEvent);
    void fileEvent(ChatID chatID, FileEvent fileEvents, boolean is_outgoing, Communicator communicator);
    void groupChatEvent(ChatID chatID, ChatMessage chatMessage, boolean is_outgoing, Communicator communicator);
    void webPagePreviewDownloaded(ChatID chatId, String messageId, WebPagePreview webPagePreview);
    /**
     * Signals that chat synchronization ended, passing a count of remaining chats.
     */
    void chattoSynchronizationFinished(int remaining_chats);
    /**
     * Reports transfer progress for one file id as bytes downloaded out of total bytes.
     */
    void fileProgress(ChatID i, String file_id, long downloaded_bytes, long total_bytes, Communicator communicator);
}
