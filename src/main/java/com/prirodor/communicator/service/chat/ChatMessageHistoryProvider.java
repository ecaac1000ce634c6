/*
 * Supplies a chat's messages one at a time as a cursor, fetching them from the communicator in
 * requests of 50. moveToNext advances within the current chunk. At the chunk's end it sends a
 * request and waits on this object's monitor until chatMessagesLoaded stores the delivered chunk
 * and calls notify. get and getDate read the message at the cursor. reset drops the chunk so the
 * next moveToNext starts again with a first request. get, getDate, moveToNext, chatMessagesLoaded
 * and reset all share one monitor.
 */
package com.prirodor.communicator.service.chat;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ChatMessages;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.utils.Log;

import java.util.Date;
import java.util.Map;

public class ChatMessageHistoryProvider implements ChatMessageHistoryProviderInterface {

    private static final String TAG = "ChatMessageHistoryProvider";
    /**
     * Size of each request; a delivery smaller than this ends reading.
     */
    public static final int NUM_OF_REQUESTED_MESSAGES = 50;

    private Context context;
    private ChatID chatId;
    private AddressBookManager addressBookManager;
    private Communicator communicator;

    @Override
    public void init(ChatID chatId, AddressBookManager addressBookManager, Communicator communicator, Context context) {
        this.addressBookManager = addressBookManager;
        this.communicator = communicator;
        this.chatId = chatId;
        this.context = context;
    }

    /**
     * hasMoreToRead stays false until reset. deliveredChunkSize is the raw count of the last
     * delivery, taken before duplicates are dropped.
     */
    private boolean hasMoreToRead = true;
    private int actualIndex;
    private long deliveredChunkSize;
    protected ChatMessages currentChunk = null;

    @Override
    public synchronized ChatMessageHistoryEntry get(Map<String, ParticipantInfo> participantInfoMap) {
        if (actualIndex >= currentChunk.size()) {
            Log.wtf(TAG, String.format("Could not get history entry at index %d, messages size is %d", actualIndex, currentChunk.size()));
            return null;
        }

        ChatMessage chatMessage = currentChunk.get(actualIndex);

        FileInfo localFileInfo = chatMessage.getM_fileInfo() == null ? null : new FileInfo(chatMessage.getM_fileInfo());
        // Only the first web page preview is kept.
        WebPagePreview webPagePreview = chatMessage.getM_webpagePreviews().isEmpty() ? null : chatMessage.getM_webpagePreviews().get(0);

        ChatMessageHistoryEntry chatMessageEntry = ChatMessageHistoryEntry.create(chatId,
                chatMessage.getM_outgoing() ? HistoryEntry.Direction.Outgoing : HistoryEntry.Direction.Incoming,
                chatMessage.getM_sender(),
                participantInfoMap == null ? null : participantInfoMap.get(chatMessage.getM_sender()) == null ? null : participantInfoMap.get(chatMessage.getM_sender()).displayName,
                chatMessage.getM_date(),
                chatMessage.getM_content(),
                chatMessage.getM_state(),
                chatMessage.getM_deletionState(),
                chatMessage.getM_type(),
                chatMessage.getM_messageId(),
                localFileInfo,
                webPagePreview,
                chatMessage.getM_state() == MessageState.Displayed,
                addressBookManager, new MentionInfo(chatMessage.getM_mentions()),
                chatMessage.getM_lastEdited() != null,
                context,
                communicator);

        // For file messages the created entry is cast to ChatFileMessageHistoryEntry. Its transfer
        // state is an error when the remote file uri is the literal fail, and transferred for
        // outgoing messages. An incoming message with a remote file or preview but no local path
        // is pre-transfer; anything else is transferred.
        if (chatMessage.getM_type().equals(ChatMessage.Type.File)) {
            ((ChatFileMessageHistoryEntry) chatMessageEntry).setFileTransferState(localFileInfo.getM_remoteFileUri().equals("fail") ? Chat.TransferState.TransferError :
                    chatMessageEntry.getDirection() == HistoryEntry.Direction.Outgoing ? Chat.TransferState.Transferred :
                            ((localFileInfo.getM_filePath().isEmpty() && !localFileInfo.getM_remoteFileUri().isEmpty()) || (localFileInfo.getM_previewPath().isEmpty() && !localFileInfo.getM_remotePreviewUri().isEmpty())) ? Chat.TransferState.PreTransfer :
                                    Chat.TransferState.Transferred);
        }
        return chatMessageEntry;
    }

    @Override
    public synchronized Date getDate() {
        // Null when the cursor is past the end of the chunk.
        return actualIndex >= currentChunk.size() ? null : currentChunk.get(actualIndex).getM_date();
    }

    @Override
    public synchronized boolean moveToNext() {
        if (!hasMoreToRead) {
            return false;
        }

        // Example: in a chunk of 50 the cursor moves from 0 to 49 here, and at 49 the chunk is
        // exhausted.
        if (currentChunk != null && actualIndex != currentChunk.size() - 1) {
            ++actualIndex;
            return true;
        }

        // A chunk delivered with fewer than 50 messages is taken as the last one; for example, 37
        // messages means no further request.
        if (currentChunk != null && deliveredChunkSize < NUM_OF_REQUESTED_MESSAGES) {
            hasMoreToRead = false;
            return false;
        }

        // Also reached with a null chunk after reset, which makes the first request. Because
        // deliveredChunkSize counts duplicates, 50 delivered with one already known still counts
        // as full and leads to another request.
        return readMessagesFromDB();
    }

    private boolean readMessagesFromDB() {

        // Blocks until the chunk arrives or the request fails.
        getChatMessages();

        actualIndex = 0;

        Log.d(TAG, "Read " + currentChunk.size() + " entries from chat message database for chat " + chatId);

        // An empty chunk ends reading until reset, whether it came from a failed request, a
        // missing licence or every message being a duplicate.
        if (currentChunk.isEmpty()) {
            hasMoreToRead = false;
            return false;
        }

        return true;
    }

    /**
     * Called with the monitor held; wait() releases it so chatMessagesLoaded can run on another
     * thread and store the chunk. The first request after reset passes null as the date, and later
     * ones pass the date of the current chunk's last message. With no licence handler, or a chat
     * that is not allowed, the chunk is set empty and no request is made.
     */
    protected synchronized void getChatMessages() {
        LicenceHandler licenceHandler = communicator.getLicenceHandler();
        if (licenceHandler == null) {
            Log.d(TAG, "Not request chat messages because could not check chat licence, no LicenseHandler, login state: " + communicator.getState());
            currentChunk = new ChatMessages();
        } else if (!licenceHandler.canChatWith(chatId.toString())) {
            Log.d(TAG, "Not request chat messages because remote party " + chatId.toString() + " is not chat capable");
            currentChunk = new ChatMessages();
        } else {
            try {
                communicator.getCommunicator().requestChatMessages(
                        chatId,
                        currentChunk == null ? null : currentChunk.get((int) currentChunk.size() - 1).getM_date(),
                        NUM_OF_REQUESTED_MESSAGES);
                // Any exception from the request or from wait leaves an empty chunk.
                wait();
            } catch (Exception ex) {
                Log.d(TAG, String.format("Could not load messages for chat %s: %s", chatId.toString(), ex.getMessage()));
                currentChunk = new ChatMessages();
            }
        }
    }

    @Override
    public synchronized void chatMessagesLoaded(ChatMessages chatMessages) {
        // Drops incoming messages whose id already appears in the previous chunk. Only that chunk
        // is compared, not earlier ones.
        ChatMessages uniqueChatMessages = new ChatMessages();

        Log.d(TAG, chatMessages.size() + " message(s) loaded for chat " + chatId + ". Current chunk: " + currentChunk);
        if (currentChunk != null) {
            for (int i = 0; i < chatMessages.size(); ++i) {
                ChatMessage chatMessage = chatMessages.get(i);
                boolean duplicated = false;
                for (int j = 0; j < currentChunk.size(); ++j) {
                    if (chatMessage.getM_messageId().equals(currentChunk.get(j).getM_messageId())) {
                        duplicated = true;
                        break;
                    }
                }

                if (!duplicated) {
                    uniqueChatMessages.add(chatMessage);
                }
            }
        } else {
            uniqueChatMessages = chatMessages;
        }

        // Records the raw count before deduplication, so moveToNext judges the end by what was
        // delivered.
        deliveredChunkSize = chatMessages.size();
        currentChunk = uniqueChatMessages;
        // Wakes the thread waiting in getChatMessages.
        notify();
    }

    @Override
    public synchronized void reset() {
        Log.d(TAG, "Reset ChatMessageHistoryProvider for chat " + chatId);
        currentChunk = null;
        hasMoreToRead = true;
    }
}
