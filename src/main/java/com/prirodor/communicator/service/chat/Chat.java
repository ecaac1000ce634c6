/*
 * Models one conversation, one-to-one or group, on top of the SIP client communicator. It keeps a
 * date-ordered in-memory history of messages and events, sends text and file messages, and applies
 * incoming message, file, composing and conference-control events. ChatMerger tasks load history
 * in the background; while one runs, historyMergingState is not Idle, so doOnHistory queues work
 * in afterRefresh and processAfterRefresh drains it once the result is applied. TryChat wraps each
 * communicator call with licence checks, lazy chat initialization and exception handling. Changes
 * reach the UI through local broadcasts and a weakly held adapter, and an inactivity timer closes
 * the chat.
 */
package com.prirodor.communicator.service.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfoMap;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatAudioRecordMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.AndroidFile;
import com.prirodor.communicator.sipclient.BoolIntPair;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ComposingEvent;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;
import com.prirodor.communicator.sipclient.FileEvent;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageEvent;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.NoSuchCallException;
import com.prirodor.communicator.sipclient.SipClientNotInitializedException;
import com.prirodor.communicator.ui.chat.CommentArrayAdapter;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.FileProcessor;
import com.prirodor.communicator.utils.FileUtils;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Each instance registers a BroadcastReceiver in its constructor and unregisters it only in close,
 * so an instance that is not closed keeps reacting to those local broadcasts. Most state changes
 * happen inside DeferredRunnables passed to doOnHistory, so while a merge is running they are
 * applied later, in the order they were queued.
 */
public class Chat {
    private static final String TAG = "Chat";
    /**
     * Replaced as a whole by applyMergeResult with the merged party list, and edited in place by
     * participant-entered and participant-left events; getActiveRemoteParties hands out this live
     * list.
     */
    private List<String> activeRemoteParties;
    private boolean isInGroup = true; // consider true if not group chat
    private Context context;
    private String remoteUri;
    /**
     * Written by the TryChat action inside send and read right after tryChat.run() in the same
     * runnable; it is a field because the anonymous TryChat subclass cannot assign a local
     * variable of the enclosing method.
     */
    private String sentMessageId;
    private Communicator communicator;
    private AddressBookManager addressBookManager;
    private CallHistoryManager callHistoryManager;
    private ChatHistoryManager chatHistoryManager;
    private ChatManager chatManager;
    private ChatMessageHistoryProviderInterface messageHistoryProvider;
    /**
     * Rebuilt from scratch by updateContacts on each call; the own uri is skipped, so for a
     * one-to-one chat getContact returns the remote party's entry.
     */
    private final List<AddressBookEntry> contacts = new ArrayList<AddressBookEntry>();
    private ChatID chatId;
    /**
     * Holds each party at most once: composingEvent adds a number only if it is absent and removes
     * it on any non-Active event.
     */
    private List<String> composingParties = new ArrayList<String>();
    private boolean isClosed = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the Chat, so
     * construction must happen on a thread that has one, and timerRunnable later runs on that
     * thread.
     */
    private Handler timerHandler = new Handler();
    /**
     * Posted by resetTimer with a 30-minute delay; because every activity reposts it, close runs
     * only after 30 minutes without any reset.
     */
    private Runnable timerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            close();
        }
    };
    // List of the history entries for this chat
    public ChatHistory chatHistory;

    /**
     * Set to true only by the temporary callback in the constructor, after the first merge result
     * has been applied; setSeen and the own-device Displayed path assert it in debug builds.
     */
    private boolean historyInitialized = false;

    /**
     * Hash of the history entry whose date detail is open, taken from the
     * "event.chat.entry.date.opened" broadcast; -1 means no entry is selected.
     */
    private int selectedHistoryEntryHash = -1;

    private String groupName; // group chat meeting name / subject

    /**
     * Held weakly so that a Chat that outlives its screen does not keep the adapter alive;
     * notifyDataSetChanged skips the call once the adapter has been collected.
     */
    private WeakReference<CommentArrayAdapter> commentArrayAdapter;

    /**
     * Starts empty, is replaced by the map from the initial merge result, and is passed to later
     * ChatMerger tasks; its get creates missing entries, so lookups by sender never return null.
     */
    private MessageDeliveryInfoMap messageDeliveryInfoCache;

    // History being rebuilt while refreshing; replaces chatHistory when the refresh is finished
    private ChatHistory refreshingChatHistory = null;

    /**
     * A data structure required to store a collection of messages and the additional information it may have.
     */
    public static class ChatHistory
    {
        /**
         * insert keeps this list ascending by date with a binary search, while addAll places a
         * whole batch at a given index without sorting it.
         */
        private List<HistoryEntry> history = new ArrayList<HistoryEntry>();
        /**
         * Maps each message id to its entry so that events can find a message without scanning
         * history; insert uses it to replace an entry that arrives again with the same id.
         */
        private Map<String, ChatMessageHistoryEntry> commentMap = new HashMap<String, ChatMessageHistoryEntry>();
        /**
         * Incoming messages not yet seen, in the order they were added; the last element counts as
         * the newest for setSeen and the own-device Displayed check.
         */
        private List<ChatMessageHistoryEntry> unseenIncomingMessages = new ArrayList<ChatMessageHistoryEntry>();
        /**
         * Maps an outgoing file entry to the local id it was first stored under in commentMap, so
         * that the map key can be swapped once the server id is known.
         */
        private Map<ChatFileMessageHistoryEntry, String> outgoingFileMessagesInProgress = new HashMap<ChatFileMessageHistoryEntry, String>();

        /**
         * Copied from each merge result; loadMoreMessages reads it to decide whether a refreshed
         * history still has older messages to fetch.
         */
        public boolean hasMore = false;

        public ChatHistory()
        {
        }

        /**
         * Re-inserts each entry one by one through insert, so ordering, deduplication, commentMap
         * and the unseen list are rebuilt for the copy; hasMore and the in-progress file map are
         * not copied.
         */
        public ChatHistory(ChatHistory chatHistory)
        {
            for (HistoryEntry historyEntry : chatHistory.getHistory())
            {
                insert(historyEntry);
            }
        }

        /**
         * Inserts an entry as an outgoing file message in progress.
         * It is inserted in the history and also remembered with its current (local) message id.
         * @param entry the entry to be inserted
         */
        public void insertOutgoingFileMessageInProgress(ChatFileMessageHistoryEntry entry)
        {
            insert(entry);
            // Recorded after insert, while the entry still carries the local id that sendFile gave
            // it; acknowledgeOutgoingFileMessageInProgress later uses this id to drop the old
            // commentMap key.
            outgoingFileMessagesInProgress.put(entry, entry.getMessageId());
        }

        /**
         * Removes an outgoing file message in progress together with its history entry.
         * To be called when preparing the file for sending fails.
         * @param entry the entry to removed
         */
        void removeOutgoingFileMessageInProgress(ChatFileMessageHistoryEntry entry)
        {
            // remove returns null when the entry was never registered or has already been
            // acknowledged, in which case nothing is deleted from history.
            String localMessageId = outgoingFileMessagesInProgress.remove(entry);
            if (localMessageId != null)
            {
                deleteEntry(localMessageId);
            }
        }

        /**
         * Returns true when a new entry was added and false when a message with the same id
         * replaced an earlier one, or when an equal non-message entry is already present. For
         * example, receiving message "m1" twice leaves one entry and makes the second call return
         * false.
         */
        public boolean insert(HistoryEntry newEntry)
        {
            if (newEntry.getType() == HistoryEntry.Type.ChatMessage)
            {
                ChatMessageHistoryEntry newComment = (ChatMessageHistoryEntry) newEntry;
                // put both stores the new entry and returns the earlier one for that id. On
                // replacement the new entry takes over the old history index whatever its date,
                // and it is not added to unseenIncomingMessages.
                ChatMessageHistoryEntry previousComment = commentMap.put(newComment.getMessageId(), newComment);
                if (previousComment != null)
                {
                    // Replace the previous entry with the same message id
                    int index = history.indexOf(previousComment);
                    // The earlier entry can be missing from history, for example after addAll and
                    // insert have diverged; then only commentMap is updated and nothing is placed
                    // in history.
                    if (index >= 0)
                    {
                        history.set(index, newEntry);
                    }
                    // If comment is replaced, we return false
                    return false;
                }
                else if (newComment.getDirection() == HistoryEntry.Direction.Incoming && !newComment.isSeenByUs())
                {
                    unseenIncomingMessages.add(newComment);
                }
            } else
            {
                // Non-message entries have no id, so duplicates are detected by equals with a
                // linear scan over the whole history.
                for (HistoryEntry historyEntry : history)
                {
                    if (historyEntry.equals(newEntry))
                    {
                       return false;
                    }
                }
            }
            // Binary insertion over the full range [0, size) puts the entry at its date position.
            insert(0, history.size(), newEntry);
            return true;
        }

        /**
         * Unlike insert, this does no duplicate check or sorting: an id already in commentMap is
         * overwritten in the map while both entries remain in history. Unseen messages are
         * inserted into the unseen list at the same running index; with index 0, as used by
         * applyMergeResult, the batch is prepended to both lists in batch order.
         */
        public void addAll(int index, List<HistoryEntry> entries)
        {
            Log.d(TAG, "Add " + entries.size() + " number of chat history entries");
            history.addAll(index, entries);
            for (HistoryEntry entry : entries)
            {
                if (entry.getType() == HistoryEntry.Type.ChatMessage)
                {
                    ChatMessageHistoryEntry messageEntry = (ChatMessageHistoryEntry)entry;
                    commentMap.put(messageEntry.getMessageId(), messageEntry);

                    if(messageEntry.getDirection() == HistoryEntry.Direction.Incoming && !messageEntry.isSeenByUs())
                    {
                        unseenIncomingMessages.add(index, messageEntry);
                        ++index;
                    }
                }
            }
        }

        /**
         * Must run after the entry's message id has been set to the server id: the old local-id
         * key is removed first, then the entry is stored under its new id, and it stops being
         * tracked as in progress.
         */
        void acknowledgeOutgoingFileMessageInProgress(ChatFileMessageHistoryEntry entry)
        {
            commentMap.remove(outgoingFileMessagesInProgress.get(entry));
            commentMap.put(entry.getMessageId(), entry);
            outgoingFileMessagesInProgress.remove(entry);
        }

        /**
         * Used as the paging cursor for ChatMerger. It returns null for an empty history and also
         * when the first entry itself has no date, which the merger receives as "no date".
         */
        public Date getOldestEntryTime()
        {
            return history.isEmpty() ? null : history.get(0).getDate();
        }

        /**
         * Returns the live list, so callers that modify it bypass commentMap and the unseen list.
         */
        public List<HistoryEntry> getHistory() {
            return history;
        }

        /**
         * Leaves outgoingFileMessagesInProgress untouched, so entries sent before the clear can
         * still be acknowledged or removed by the send flow.
         */
        public void clear()
        {
            Log.d(TAG, "Clear all chat history entries");
            hasMore = false;
            history.clear();
            commentMap.clear();
            unseenIncomingMessages.clear();
        }

        public ChatMessageHistoryEntry getComment(String messageId)
        {
            return commentMap.get(messageId);
        }

        /**
         * Method should be called when we have confirmation that a message has been deleted.
         * @param msgId id of the message to be removed
         * @return if an entry has been deleted from unseen comments, return true, otherwise return false
         */
        public boolean markCommentAsDeleted(String msgId)
        {
            // The entry is only dropped from commentMap and the unseen list; it stays in history
            // marked Removed, so later events for that id no longer find it.
            ChatMessageHistoryEntry deletedComment = commentMap.remove(msgId);
            if (deletedComment == null) {
                return false;
            }

            deletedComment.setDeletionState(MessageDeletionState.Removed);
            return unseenIncomingMessages.remove(deletedComment);
        }

        /**
         * Removes each comment dated at or before date, or every comment when date is null. The
         * return value counts only the removed entries that were still unseen incoming messages,
         * because deleteEntry reports removal from the unseen list; messagesRemoved subtracts that
         * count from the unread total.
         */
        public int removeComments(Date date)
        {
            Log.d(TAG, "Remove chat history entries after date: " + date);

            // Ids are collected first and deleted in a second loop, because deleteEntry removes
            // from commentMap and doing that while iterating its entrySet would throw a
            // ConcurrentModificationException.
            Set<String> toRemove = new HashSet<String>();
            for (Map.Entry<String, ChatMessageHistoryEntry> entry : commentMap.entrySet())
            {
                // Remove every comment not newer than the given date, or all of them if no date is given
                if (date == null || !Objects.requireNonNull(entry.getValue().getDate()).after(date))
                {
                    toRemove.add(entry.getKey());
                }
            }

            int removedMessagesCount = 0;
            for (String messageId : toRemove)
            {
                if (deleteEntry(messageId))
                {
                    removedMessagesCount++;
                }
            }

            return removedMessagesCount;
        }

        /**
         * The first element of the unseen list is taken as the oldest; the result is its index in
         * history, or -1 when no message is unseen or that entry is not in history.
         */
        public int getOldestUnseenMessageIndex() {
            if (unseenIncomingMessages.isEmpty())
            {
                return -1;
            }
            return history.indexOf(unseenIncomingMessages.get(0));
        }

        /**
         * Matches only an exact date and returns the first such index, or -1; date must not be
         * null because equals is called on it.
         */
        public int getIndex(Date date)
        {
            for (int i = 0; i < history.size(); i++)
            {
                if (date.equals(history.get(i).getDate()))
                {
                    return i;
                }
            }
            return -1;
        }

        ChatMessageHistoryEntry getNewestUnseenIncomingMessage() {
            if (unseenIncomingMessages.isEmpty())
            {
                return null;
            }
            // Newest here means added last, not the latest date.
            return unseenIncomingMessages.get(unseenIncomingMessages.size() - 1);
        }

        public List<ChatMessageHistoryEntry> getUnseenIncomingMessages() {
            return unseenIncomingMessages;
        }

        /**
         * Walks backwards from the end and skips non-message entries such as call events; entries
         * marked as deleted still count as messages.
         */
        ChatMessageHistoryEntry getNewestMessage() {
            ListIterator<HistoryEntry> iter = history.listIterator(history.size());
            while (iter.hasPrevious())
            {
                HistoryEntry historyEntry = iter.previous();
                if (historyEntry.getType() == HistoryEntry.Type.ChatMessage)
                {
                    return (ChatMessageHistoryEntry)historyEntry;
                }
            }
            return null;
        }

        /**
         * Every unseen entry is flagged as seen before the list is emptied, so nothing stays
         * marked unseen on the entry objects.
         */
        private void setSeen() {
            for(ChatMessageHistoryEntry entry : unseenIncomingMessages)
            {
                entry.setSeenByUs(true);
            }
            unseenIncomingMessages.clear();
        }

        // Binary search for the insert position, ordered by date
        private void insert(int start, int end, HistoryEntry newEntry) {
            // Entries without a date are appended at the end of the range instead of being
            // compared.
            if(newEntry.getDate() == null)
            {
                history.add(end, newEntry);
                return;
            }
            int delta = end - start;
            if (delta == 0)
            {
                history.add(end, newEntry);

            }
            else
            {
                // delta >> 1 halves the non-negative range length, so middle always lies inside
                // [start, end).
                int middle = (delta >> 1) + start;
                Date currentElement = history.get(middle).getDate();
                // A middle element without a date is treated as "not before" the new entry, so the
                // search continues to the left of it.
                if (currentElement != null && newEntry.getDate().after(currentElement))
                {
                    // move to right
                    insert(middle + 1, end, newEntry);
                }
                else
                {
                    // move to left
                    insert(start, middle, newEntry);
                }
            }
        }

        /**
         * Only file messages reporting isAudioMessage are cast to the audio record entry type and
         * have their media player reset; all other entries are skipped.
         */
        public void resetAudioMessageMediaPlayers()
        {
            for (HistoryEntry historyEntry: getHistory())
            {
                if (historyEntry.getType().equals(HistoryEntry.Type.ChatMessage))
                {
                    ChatMessageHistoryEntry comment = (ChatMessageHistoryEntry)historyEntry;
                    if (comment.getMessageType().equals(ChatMessage.Type.File))
                    {
                        ChatFileMessageHistoryEntry commentFile = (ChatFileMessageHistoryEntry)comment;
                        if (commentFile.isAudioMessage())
                        {
                            ((ChatAudioRecordMessageHistoryEntry) historyEntry).resetMediaPlayer();
                        }
                    }
                }

            }
        }

        /**
         * The return value tells whether the entry was in the unseen list, not whether it was
         * deleted; a missing id returns false and changes nothing.
         */
        private boolean deleteEntry(String messageId) {
            ChatMessageHistoryEntry removedEntry = commentMap.remove(messageId);
            if (removedEntry == null)
            {
                return false;
            }

            history.remove(removedEntry);
            return unseenIncomingMessages.remove(removedEntry);
        }
    }

    /**
     * send makes the sending indicator of a new message visible only from five seconds after
     * sending.
     */
    private static final long SENDING_INDICATOR_TIME_TOLERANCE_MS = 5 * 1000; // 5 s
    public static final String INIT_LOAD_MORE_PREFIX = "load_more_";
    /**
     * Set in the constructor to the prefix plus the chat id; it tags the background task started
     * there and stopped when a loadMoreMessages merge completes.
     */
    private String INIT_LOAD_MORE;

    /**
     * The flag is false when the work runs at once because no merge is active, and true when
     * processAfterRefresh runs it right after a merge result has been applied.
     */
    private static interface DeferredRunnable {
        void run(boolean isHistoryRefreshed);
    }

    /**
     * Idle is the only state in which doOnHistory runs work at once. loadMoreMessages starts a
     * merge from Idle or ShouldRefresh and ignores calls during Merging or ShouldRefreshAgain. A
     * sync finishing during Merging moves the state to ShouldRefreshAgain, so the running merge's
     * result is discarded and a refresh starts instead.
     */
    private enum HistoryMergingState {
        Idle,
        ShouldRefresh, // At next chance, refresh history
        Merging,       // History is currently merging, no other refresh can happen
        ShouldRefreshAgain, // At next chance, refresh history even though it is currently merging
    }
    private HistoryMergingState historyMergingState;

    /**
     * Work queued by doOnHistory while a merge runs; processAfterRefresh runs it in insertion
     * order and then empties the list.
     */
    private List<DeferredRunnable> afterRefresh = new ArrayList<DeferredRunnable>();
    private OnChatMergeFinishedCallback onChatMergeFinishedCallback = null;

    /**
     * Local ids are the decimal counter values, so the first file sent by this instance gets "0"
     * and the next "1"; they are used only until the server returns the real id.
     */
    private int outgoingFileMessageInProgressId = 0; //which increments after each usage to generate new outgoing file message id

    /**
     * Participant events held back until the own contact is known; the
     * "event.addressbook.myself.found" broadcast replays them, and setInGroup discards them.
     */
    private List<Pair<ChatMessage.Type, String>> groupParticipantChangeToProcess = new ArrayList<>();

    /**
     * Limits how many participants applyMergeResult pins automatically.
     */
    public static final int MAX_PINNED_CONTACTS = 6;
    private ParticipantInfoMap participantInfoMap;

    public enum TransferState {
        PreTransfer,
        Transferring,
        Transferred,
        TransferError
    }

    private void setHistoryMergingState(HistoryMergingState state)
    {
        Log.d(TAG, "Set historyMergingState from " + historyMergingState + " to " + state + " in chat " + getChatIdOrEmpty());
        historyMergingState = state;
    }

    /**
     * Only the provider and remoteUri follow the new id; no merge is started and INIT_LOAD_MORE
     * and participantInfoMap keep the values built from the old id.
     */
    public void setChatId(ChatID chatId) {
        this.chatId = chatId;

        // Reinitialize the history provider for the new chat id
        messageHistoryProvider.reset();
        messageHistoryProvider.init(this.chatId, addressBookManager, communicator, context);
        setRemoteUri();
    }

    public void setChatMergeFinishedCallback(OnChatMergeFinishedCallback callback) {
        onChatMergeFinishedCallback = callback;
    }

    public Communicator getCommunicator() {
        return communicator;
    }

    /**
     * run returns true only when every check passes and action completes without an exception. The
     * checks run in order: communicator, licence handler, chat support in the licence, then
     * whether the remote party can chat. Plain `new TryChat().run()` uses the empty default
     * action, so it only performs these checks and the lazy initialization.
     */
    private class TryChat
    {
        public boolean run()
        {
            if (communicator == null)
            {
                Log.e(TAG, "No communicator instance");
                return false;
            }
            if (communicator.getLicenceHandler() == null)
            {
                Log.e(TAG, "Can not check license, no LicenceHandler instance. Maybe not logged in?");
                return false;
            }
            if (!communicator.getLicenceHandler().getLicence().isChatSupported())
            {
                Log.w(TAG, "Chat is not enabled in the licence");
                return false;
            }

            if(!communicator.getLicenceHandler().canChatWith(remoteUri))
            {
                Log.d(TAG,"Not starting chat because remote party " + remoteUri + " is not chat capable");
                return false;
            }

            try
            {
                if (chatId == null)
                {
                    // The chat is initialized lazily from remoteUri; setRemoteUri leaves remoteUri
                    // unset while chatId is null.
                    chatId = communicator.getCommunicator().initChat(new ChatID(remoteUri));
                }

                action();

                return true;
            }
            catch (FileUploadError e)
            {
                Log.e(TAG, "Could not send file message:" + e.toString());
                Intent intent = new Intent("event.file.upload.failed");
                // The cause extra is the enum ordinal, so 0 means uploading is disabled and 1
                // means the size limit was exceeded.
                intent.putExtra("cause", e.getType().ordinal());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            catch (SipClientNotInitializedException e)
            {
                Log.d(TAG, "Error in chat init: " + e.getMessage());
                // Clearing chatId means the next run retries initChat instead of reusing an id the
                // client does not know.
                chatId = null;
            }
            catch (NoSuchCallException e)
            {
                Log.d(TAG, "Error in chat init: " + e.getMessage());
                chatId = null;
            }
            catch (Exception e)
            {
                // Other exceptions are only logged and keep chatId as it is.
                Log.e(TAG, "Error in chat init: " + e.getMessage());
            }
            return false;
        }
        public void action() throws SipClientNotInitializedException, NoSuchCallException, Exception
        {}
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    /**
     * A null name is ignored, so a chat never changes from group to one-to-one through this
     * setter. The broadcast is sent even when the name is unchanged, and it needs a non-null
     * chatId.
     */
    private void setGroupName(String groupName) {
        if (groupName == null) {
            return;
        }
        this.groupName = groupName;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.group.chat.name.changed")
                .putExtra("chat_id", chatId.getIdString()));
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns null for a uri missing from the participant map or one that has no display name.
     */
    public String getDisplayName(String uri) {
        ParticipantInfo info = participantInfoMap.get(uri);
        return info != null ? info.displayName : null;
    }
    public boolean hasMoreAdmin(){
        return participantInfoMap.hasMoreAdmin();
    }
    public boolean amIAdmin(){
        // False both when the own uri is not in the participant map and when it is there without
        // the admin flag.
        ParticipantInfo info = participantInfoMap.get(communicator.getOwnUri());
        return info != null ? info.isAdmin : false;
    }

    /**
     * The list is parallel to activeRemoteParties and may contain nulls for parties without a
     * known display name.
     */
    public List<String> getDisplayNames()
    {
        List<String> displayNames = new ArrayList<String>();

        for (String remoteParty : activeRemoteParties) {
            displayNames.add(getDisplayName(remoteParty));
        }

        return displayNames;
    }

    /**
     * Each party is looked up first as a buddy, then as a remote address book entry, and finally
     * wrapped in an unknown contact built from its number in the own domain and its display name.
     * One "event.chat.contact.updated" broadcast is sent per contact added.
     */
    public void updateContacts()
    {
        contacts.clear();
        for (String remoteParty: activeRemoteParties)
        {
            AddressBookEntry contact = null;

            // Don't consider him self as contact
            if(remoteParty.equals(communicator.getOwnUri()))
            {
                continue;
            }

            // the found contact is maybe from another source

            contact = addressBookManager.getAddressBookEntryForBuddy(remoteParty);
            if (contact == null)
            {
                contact = addressBookManager.getAddressBookEntryFromRemote(remoteParty);
            }

            if (contact == null)
            {
                contact = AddressBookEntry.createUnknownContact(new SipUri(remoteParty).getNumber(communicator.getDomainName()), getDisplayName(remoteParty));
            }

            contacts.add(contact);
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("event.chat.contact.updated").putExtra("remote_party", remoteParty));
        }
    }

    public ChatID getChatId() {
        return chatId;
    }

    /**
     * Used mainly in log messages so that a missing id can be printed without a null check.
     */
    public ChatID getChatIdOrEmpty()
    {
        if (chatId != null)
        {
            return chatId;
        }
        else
        {
            return new ChatID("empty");
        }
    }

    public List<AddressBookEntry> getContacts() {
        return contacts;
    }

    public AddressBookEntry getContact() {
        if (contacts.isEmpty()) {
            return null;
        }
        return contacts.get(0);
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isComposing()
    {
        return !composingParties.isEmpty();
    }

    public int getNumOfComposingParties() { return composingParties.size(); }

    /**
     * Names are joined with ", " in composingParties order. A party with a non-empty address book
     * name shows that name; otherwise the number with its first four characters removed is shown.
     */
    public String getComposingParties()
    {
        final StringBuilder composingPartiesBuilder = new StringBuilder();

        boolean firstIteration = true;

        // Here we need to display the parties who are composing messages
        for(String remoteNumber : composingParties)
        {
            if (firstIteration)
            {
                firstIteration = false;
            }
            else
            {
                composingPartiesBuilder.append(", ");
            }

            AddressBookEntry remotePartyContact =
                    addressBookManager.getAddressBookEntryFromRemote(remoteNumber);

            if (remotePartyContact != null &&
                    !remotePartyContact.getName().isEmpty())
            {
                composingPartiesBuilder.append(remotePartyContact.getName());
            }
            else
            {
                composingPartiesBuilder.append(remoteNumber.substring(4));
            }
        }

        return composingPartiesBuilder.toString();
    }

    public boolean isHistoryInitialized() { return historyInitialized; }

    /**
     * Used only for plain text messages; send reads mentions from it when it builds the history
     * entry.
     */
    private class TextMessage implements ChatMessageInterface {

        private final String message;
        private final MentionInfo mentions;

        TextMessage(String message, MentionInfo mentions)
        {
            this.message = message;
            this.mentions = mentions;
        }

        /**
         * A new message returns the id from sendMessage. With replacedMessageId set, the message
         * is edited or resent under that id, and that same id is returned so the caller's history
         * entry keeps it.
         */
        @Override
        public String send(com.prirodor.communicator.sipclient.Communicator communicator,
                           ChatID chatId,
                           String replacedMessageId,
                           boolean isEdited)
        {
            OutgoingMessage outgoingMessage = new OutgoingMessage(message, mentions);
            String res = null;
            if (replacedMessageId == null)
            {
                res = communicator.sendMessage(chatId, outgoingMessage);
            }
            else
            {
                if (isEdited)
                {
                    communicator.editMessage(chatId, replacedMessageId, outgoingMessage);
                }
                else
                {
                    communicator.resendMessage(chatId, outgoingMessage, replacedMessageId);
                }
                res = replacedMessageId;
            }
            return res;
        }

        @Override
        public String getString()
        {
            return message;
        }

        @Override
        public ChatMessage.Type getType()
        {
            return ChatMessage.Type.MessagePlainText;
        }

        public MentionInfo getMentions() {
            return mentions;
        }
    }

    public static final int FILE_TRANSFER_IMAGE_PREVIEW_WIDTH = 1000;

    /**
     * Parcelling writes absent files, MIME type and name as empty strings; reading maps an empty
     * path back to a null File, while the MIME type and name come back as empty strings rather
     * than null.
     */
    public static class FileMessage implements ChatMessageInterface, Parcelable {
        public FileMessage(File file, File previewFile, String mimeType,
                           String fileName, long mediaLength)
        {
            this.file = file;
            this.previewFile = previewFile;
            this.mimeType = mimeType;
            this.fileName = fileName;
            this.mediaLength = mediaLength;
        }

        public final File file;
        public final File previewFile;
        public final String mimeType;
        public final String fileName;
        public final long mediaLength;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other shifts every later field.
         */
        protected FileMessage(Parcel in)
        {
            String temp = in.readString();
            file = (temp == null || temp.isEmpty()) ? null : new File(temp);
            temp = in.readString();
            previewFile = (temp == null || temp.isEmpty()) ? null : new File(temp);
            mimeType = in.readString();
            fileName = in.readString();
            mediaLength = in.readLong();
        }

        public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
            @Override
            public FileMessage createFromParcel(Parcel in) {
                return new FileMessage(in);
            }

            @Override
            public FileMessage[] newArray(int size) {
                return new FileMessage[size];
            }
        };

        @Override
        public String send(com.prirodor.communicator.sipclient.Communicator communicator,
                           ChatID chatId,
                           String replacedMessageId,
                           boolean isEdited) throws Exception
        {
            // The pair's first value says whether upload is enabled and the second is the size
            // limit, compared with File.length() in bytes.
            BoolIntPair maxFileSize = communicator.isFileUploadEnabled();
            if (!maxFileSize.getFirst())
            {
                throw new FileUploadError(FileUploadError.Type.FILE_UPLOADING_DISABLED);
            }

            // A negative size means there is no limit
            int maxSize = maxFileSize.getSecond();
            // For a limit of 1000, a 1500-byte file or preview throws FILE_SIZE_EXCEEDS_LIMIT
            // before anything is sent; a limit of -1 skips both checks.
            if (maxSize >= 0)
            {
                if ((file != null && file.length() > maxSize ||
                        previewFile != null && previewFile.length() > maxSize))
                {
                    throw new FileUploadError(FileUploadError.Type.FILE_SIZE_EXCEEDS_LIMIT);
                }
            }

            // Absent paths and MIME type are passed as empty strings, because the client call
            // takes plain strings.
            return communicator.sendFile(
                    chatId,
                    previewFile == null ? "" : previewFile.getPath(), file == null ? "" : file.getPath(),
                    Objects.toString(mimeType, ""), mediaLength);
        }

        @Override
        public String getString()
        {
            return Objects.toString(fileName, "");
        }

        @Override
        public ChatMessage.Type getType()
        {
            return ChatMessage.Type.File;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(file == null ? "" : file.getAbsolutePath());
            dest.writeString(previewFile == null ? "" : previewFile.getAbsolutePath());
            dest.writeString(mimeType == null ? "" : mimeType);
            dest.writeString(fileName == null ? "" : fileName);
            dest.writeLong(mediaLength);
        }
    }

    /**
     * Thrown from FileMessage.send and caught in TryChat.run, which turns it into the
     * "event.file.upload.failed" broadcast.
     */
    public static class FileUploadError extends Exception {
        public enum Type {
            FILE_UPLOADING_DISABLED,
            FILE_SIZE_EXCEEDS_LIMIT
        }
        FileUploadError(Type type) {
            m_type = type;
        }
        public Type getType() {
            return m_type;
        }
        public String toString()
        {
            switch (m_type) {
                case FILE_UPLOADING_DISABLED:
                    {
                        return "file upload disabled";
                    }
                case FILE_SIZE_EXCEEDS_LIMIT:
                    {
                        return "file size exceeded the limit";
                    }
                default:
                    {
                        return "unknown error";
                    }
            }
        }
        private Type m_type;
    }

    /**
     * Lets send handle text and file messages alike: getType and getString feed the history entry
     * and send performs the client call.
     */
    private interface ChatMessageInterface
    {
        public ChatMessage.Type getType();
        public String getString();
        public String send(com.prirodor.communicator.sipclient.Communicator communicator,
                           ChatID chatId,
                           String replacedMessageId,
                           boolean isEdited) throws Exception;
    }

    public Chat(final Context context,
                List<String> activeRemoteParties,
                final ChatID chatId,
                Communicator communicator,
                AddressBookManager addressBookManager,
                CallHistoryManager callHistoryManager,
                ChatHistoryManager chatHistoryManager,
                ChatManager chatManager,
                ChatMessageHistoryProviderInterface messageHistoryProvider,
                String groupName)
        {
        // The constructor order matters: remoteUri and the participant map are set before
        // updateContacts and TryChat use them, and historyMergingState becomes Merging before the
        // first merge is started.
        Log.d(TAG, "Creating a chat object with ID: " + chatId + " remotes: " + activeRemoteParties.size());
        this.activeRemoteParties = activeRemoteParties;
        this.chatHistory = new ChatHistory();
        this.chatId = chatId;
        this.context = context;
        this.communicator = communicator;
        this.addressBookManager = addressBookManager;
        this.callHistoryManager = callHistoryManager;
        this.chatHistoryManager = chatHistoryManager;
        this.chatManager = chatManager;
        this.messageHistoryProvider = messageHistoryProvider;
        this.groupName = groupName;
        this.messageDeliveryInfoCache = new MessageDeliveryInfoMap();

        setRemoteUri();

        INIT_LOAD_MORE = INIT_LOAD_MORE_PREFIX + chatId;
        // Participant info is shared through ParticipantManager per chat id, so every user of that
        // id sees the same map; a new map is registered only when none exists.
        participantInfoMap = ParticipantManager.getInstance().participantInfoMapsByChatId.get(chatId);
        if (participantInfoMap == null)
        {
            participantInfoMap = new ParticipantInfoMap();
            ParticipantManager.getInstance().participantInfoMapsByChatId.put(chatId, participantInfoMap);
        }
        // The background task tagged INIT_LOAD_MORE is started only until the first sync has
        // finished, and loadMoreMessages stops it when its merge completes.
        if(!chatManager.isFirstChattoSynchronizationFinished()){
            BackgroundHandler.getInstance(context).startBackground(context, INIT_LOAD_MORE);
        }
        updateContacts();

        // Initialize the chat on the server side if it has no id yet
        (new TryChat()).run();

        resetTimer();

        messageHistoryProvider.init(this.chatId,
                this.addressBookManager, this.communicator, context);
        // The initial merge passes true for its refresh flag and takes the delivery info map from
        // its result, which replaces messageDeliveryInfoCache.
        ChatMerger initialLoader = new ChatMerger(this.chatId, communicator, addressBookManager,
                callHistoryManager, messageHistoryProvider, this.activeRemoteParties, true, this.isGroupChat(),
                groupName, participantInfoMap) {
            protected void publishResult(ChatMerger.Result result) {
                Log.d(TAG, "Chat merger task publish result " +
                        "(historyMergingState:" + historyMergingState +
                        ", logged-in:" + communicator.getState().isLoggedIn() +
                        ") in history initializer task in chat " + getChatIdOrEmpty());

                // A result that arrives after logout is dropped and historyMergingState is left as
                // it is.
                if (!communicator.getState().isLoggedIn())
                {
                    Log.w(TAG, "Chat merging finished for " + chatId
                            + ", but Communicator state is not logged in. Discarding the result");
                    return;
                }

                Chat.this.messageDeliveryInfoCache = result.messageDeliveryInfoMap;

                // Marks the history as initialized and announces it; it is either called directly
                // below or installed as the merge callback when the result has to be reloaded.
                OnChatMergeFinishedCallback temporaryCallback = new OnChatMergeFinishedCallback() {
                    @Override
                    public void onChatMergeFinished(int insertedChatMessageCount) {
                        // History is merged and is up to the callback to handle the results
                        historyInitialized = true;
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("event.chat.message.history.initialized")
                                        .putExtra("chat_id", chatId.getIdString()));
                    }

                    @Override
                    public void onChatToBeRefreshed() {}
                };

                // A sync finished while this merge ran, so its result is discarded and a refresh
                // load starts instead. The temporary callback replaces any callback already set,
                // so initialization is still announced when that load completes.
                if (historyMergingState == HistoryMergingState.ShouldRefreshAgain) {
                    setHistoryMergingState(HistoryMergingState.ShouldRefresh);

                    // no caller to handle this result, have the temporaryCallback
                    setChatMergeFinishedCallback(temporaryCallback);

                    Log.d(TAG, "Calling loadMoreMessages when ChatMerger is finished in chat " + getChatIdOrEmpty());
                    loadMoreMessages();
                    return;
                }

                // The result goes straight into chatHistory. The state is set to Idle before
                // processAfterRefresh runs the queued work, so any doOnHistory call made by that
                // work runs at once instead of being queued again.
                applyMergeResult(result, chatHistory);
                notifyDataSetChanged();
                setHistoryMergingState(HistoryMergingState.Idle);
                temporaryCallback.onChatMergeFinished(0);
                processAfterRefresh();
            }
        };
        setHistoryMergingState(HistoryMergingState.Merging);
        initialLoader.executeOnExecutor(ChatMerger.THREAD_POOL_EXECUTOR_WITH_BIG_QUEUE, new Date[] { /* No date: process all */ null });

        // Five actions share one receiver, and close unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("event.addressbook.changed"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("action.cancel.file.transfer"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("event.addressbook.myself.found"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("event.chat.entry.date.opened"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("event.chat.entry.date.closed"));
    }

    public void close()
    {
        // Deferred until any merge is finished. The isClosed check makes later calls do nothing,
        // including calls queued more than once.
        doOnHistory(isHistoryRefreshed -> {
            if (isClosed)
            {
                return;
            }
            // The id is kept before TryChat runs, because TryChat sets chatId to null when the
            // client is not initialized or the call is unknown, and removeChat still needs the
            // original id.
            ChatID closedChatId = chatId;
            if (closedChatId != null)
            {
                Log.e(TAG, "close chat: " + chatId);
            }
            new TryChat() {
                public void action() throws SipClientNotInitializedException, NoSuchCallException, Exception
                {
                    communicator.getCommunicator().closeChat(chatId);
                }
            }.run();
            isClosed = true;
            stopTimer();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            chatManager.removeChat(closedChatId);
        });
    }

    /**
     * The timer is reset in any case, but the composing notice is sent only when an id already
     * exists, so composing never triggers initChat.
     */
    public void composeText()
    {
        resetTimer();
        if (chatId != null)
        {
            (new TryChat() {
                public void action() throws SipClientNotInitializedException, NoSuchCallException, Exception
                {
                    communicator.getCommunicator().composeText(chatId);
                }
            }).run();
        }
    }

    /**
     * With no message left, the chat's history summary is cleared; otherwise it is refreshed with
     * the newest message's date and the given change in unread count.
     */
    private void updateHistoryManager(ChatMessageHistoryEntry newestComment, int newOrLostMessageCount)
    {
        if (newestComment == null)
        {
            chatHistoryManager.clearChatHistory(chatId);
        }
        else
        {
            chatHistoryManager.refreshChatHistoryEntry(this, newOrLostMessageCount, newestComment.getDate(), isGroupChat(), groupName);
        }
    }

    public void sendMessage(String message, MentionInfo mentions, String replacedMessageId,
                            boolean isEdited)
    {
        send(new TextMessage(message, mentions), null, replacedMessageId, isEdited);
    }

    public void sendMessage(String message)
    {
        sendMessage(message, null, null, false);
    }

    /**
     * -1 marks the media length as unknown, so no length is stored in the file info.
     */
    public void sendFile(Uri fileUri, boolean notOriginal)
    {
        sendFile(fileUri, notOriginal, null, -1);
    }

    /**
     * The own contact's name is preferred; otherwise the name is taken from the participant map,
     * which may be null.
     */
    private Pair<String, String> getOwnUriAndDisplayName()
    {
        String ownUri = communicator.getOwnUri();
        AddressBookEntry ownContact = addressBookManager.getMyself();
        String displayName = ownContact == null || TextUtils.isEmpty(ownContact.getName()) ?
                getDisplayName(ownUri) : ownContact.getName();
        return new Pair<>(ownUri, displayName);
    }

    /**
     * A placeholder entry is shown at once with a local id and PreTransfer state. FileProcessor
     * then prepares the file and calls back into sendFile(FileMessage, entry), which either sends
     * it or removes the placeholder. For the first file of this instance the placeholder id is
     * "0".
     */
    public void sendFile(Uri fileUri, boolean notOriginal, String mimeType,
                         long mediaLength)
    {
        ContentResolver resolver = context.getContentResolver();
        FileInfo fileInfo = new FileInfo();
        String newFileName = FileUtils.getFileName(fileUri, resolver);
        if (newFileName != null)
        {
            fileInfo.setM_fileName(newFileName);
        }
        if (mimeType != null)
        {
            fileInfo.setM_mimeType(mimeType);
        }
        if (mediaLength != -1)
        {
            fileInfo.setM_mediaLength(mediaLength);
        }

        Pair<String, String> ownInfo = getOwnUriAndDisplayName();
        ChatFileMessageHistoryEntry commentToReplace =
                (ChatFileMessageHistoryEntry)ChatMessageHistoryEntry.create(
                        getChatId(),
                        HistoryEntry.Direction.Outgoing,
                        ownInfo.first, ownInfo.second, new Date(), /*text*/ null,
                        MessageState.SendingInProgress,
                        MessageDeletionState.NotDeleted,
                        ChatMessage.Type.File, String.valueOf(outgoingFileMessageInProgressId++), // local id until the message is sent
                        fileInfo, /*WebPagePreview*/ null, true,
                        addressBookManager,
                        null,
                        false,
                        context,
                        communicator);

        if (isGroupChat())
        {
            commentToReplace.setGroupChat(groupName);
        }

        commentToReplace.setFileTransferState(TransferState.PreTransfer);
        chatHistory.insertOutgoingFileMessageInProgress(commentToReplace);
        sendChangeEvent();

        FileProcessor.getInstance().processFileToSend(
                fileUri,
                context,
                notOriginal,
                (fileMessage) -> sendFile(fileMessage, commentToReplace),
                mimeType,
                mediaLength);
    }

    /**
     * A null file means preparation failed: a toast is shown and the placeholder is removed from
     * history. Otherwise the placeholder gets the preview path, or the file name when there is no
     * preview, and the message is sent; with a null entry, send creates a new history entry.
     */
    public void sendFile(FileMessage file, ChatFileMessageHistoryEntry commentToReplace)
    {
        if (file != null)
        {
            FileInfo fileInfo = new FileInfo();
            if (file.previewFile != null)
            {
                fileInfo.setM_previewPath(file.previewFile.getAbsolutePath());
            }
            else if (file.file != null)
            {
                fileInfo.setM_fileName(file.file.getName());
            }
            if (file.mimeType != null)
            {
                fileInfo.setM_mimeType(file.mimeType);
            }
            if (commentToReplace != null)
            {
                commentToReplace.setFileInfo(fileInfo); // file path is missing
                sendChangeEvent();
            }

            send(new FileMessage(file.file, file.previewFile, file.mimeType,
                    file.fileName, file.mediaLength)
                    , commentToReplace, null, false);
        }
        else
        {
            Toast.makeText(context, context.getString(R.string.chat_file_prepare_error), Toast.LENGTH_SHORT).show();
            chatHistory.removeOutgoingFileMessageInProgress(commentToReplace);
            sendChangeEvent();
        }
    }

    /**
     * Runs deferred until any merge is finished. On success it either creates a new outgoing entry
     * or gives the in-progress file entry its server id. It then refreshes the history summary
     * with no unread change and broadcasts the change.
     */
    private void send(ChatMessageInterface message,
                      ChatFileMessageHistoryEntry commentToReplace,
                      String replacedMessageId,
                      boolean isEdited)
    {
        resetTimer();

        // Sending waits until the history merging is finished
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                if (commentToReplace != null)
                {
                    // Change status to "Sending"
                    commentToReplace.setFileTransferState(TransferState.Transferring);
                }

                TryChat tryChat = new TryChat() {
                    public void action() throws Exception
                    {
                        sentMessageId = message.send(communicator.getCommunicator(), chatId,
                                replacedMessageId, isEdited);
                    }
                };

                // When the send fails, nothing else is changed here, including the in-progress
                // entry's state.
                if (!tryChat.run())
                {
                    return;
                }

                if (sentMessageId.isEmpty())
                {
                    Log.i(TAG, "sendMessage returned emmpty message id");
                    return;
                }

                // The history entry of a file message gets the preview path and name from the
                // preview file and the full path from the original file, whichever exist.
                FileInfo fileInfo = new FileInfo();
                if (message.getType() == ChatMessage.Type.File)
                {
                    FileMessage fileMessage = (FileMessage)message;
                    if (fileMessage.previewFile != null)
                    {
                        fileInfo.setM_previewPath(fileMessage.previewFile.getAbsolutePath());
                        fileInfo.setM_fileName(fileMessage.previewFile.getName());
                    }
                    if (fileMessage.file != null)
                    {
                        fileInfo.setM_filePath(fileMessage.file.getAbsolutePath());
                    }
                }

                // Without an outgoing file message in progress, a new entry is created for the sent message;
                // otherwise the in-progress entry gets the id of the sent message.
                ChatMessageHistoryEntry newComment = commentToReplace;
                if (newComment == null)
                {
                    ChatMessage.Type type = message.getType();
                    Pair<String, String> ownInfo = getOwnUriAndDisplayName();
                    newComment =
                            ChatMessageHistoryEntry.create(
                                    getChatId(),
                                    HistoryEntry.Direction.Outgoing,
                                    ownInfo.first, ownInfo.second, new Date(),
                                    message.getString(),
                                    MessageState.SendingInProgress,
                                    MessageDeletionState.NotDeleted,
                                    type, sentMessageId, fileInfo, /*WebPagePreview*/ null,
                                    true,
                                    addressBookManager,
                                    type == ChatMessage.Type.MessagePlainText ? ((TextMessage) message).getMentions() : null,
                                    isEdited,
                                    context,
                                    communicator);
                    if (isGroupChat())
                    {
                        newComment.setGroupChat(groupName);
                    }
                    if (message.getType() == ChatMessage.Type.File)
                    {
                        ((ChatFileMessageHistoryEntry)newComment).setFileTransferState(TransferState.Transferring);
                    }
                    chatHistory.insert(newComment);
                    Log.d(TAG, "Sent message " + sentMessageId +
                            " is inserted in chat history in chat " + getChatId());
                }
                else
                {
                    // The server id is set before acknowledging, because
                    // acknowledgeOutgoingFileMessageInProgress stores the entry under its current
                    // id and drops the local one.
                    newComment.setMessageId(sentMessageId);
                    ChatFileMessageHistoryEntry newFileComment = (ChatFileMessageHistoryEntry) newComment;
                    newFileComment.setFileInfo(fileInfo);
                    chatHistory.acknowledgeOutgoingFileMessageInProgress(commentToReplace);
                }

                newComment.setSendingIndicatorVisibilityTimeFrom(
                        System.currentTimeMillis() + SENDING_INDICATOR_TIME_TOLERANCE_MS);

                chatHistoryManager
                        .refreshChatHistoryEntry(Chat.this, 0,
                                new Date(), isGroupChat(), groupName);

                sendChangeEvent();
            }
        });
    }

    /**
     * Only the newest unseen incoming message is reported as displayed, then every unseen message
     * is marked seen locally and in the chat history manager.
     */
    public void setSeen()
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                Assertions.debugAssert(isHistoryInitialized());
                ChatMessageHistoryEntry unseenMessage = chatHistory.getNewestUnseenIncomingMessage();
                if (unseenMessage == null)
                {
                    Log.d(TAG, "No newest unseen incoming message when trying to set seen");
                    return;
                }
                sendMessageDisplayed(unseenMessage.getMessageId());
                chatHistory.setSeen();
                chatHistoryManager.setSeen(chatId);
            }
        });

    }

    /**
     * Deleted with an empty id clears messages up to the timestamp. Displayed from one of our own
     * devices clears unseen state when it concerns the newest unseen message or nothing is unseen.
     * Any other event updates the status of the matching message.
     */
    public void messageEvent(final String messageId, final String sender,
                             final MessageEvent messageEvent, final Date timestamp,
                             final boolean isMessageEventFromOwnDevice)
    {
        Log.d(TAG,
                "Message event. " +
                        "Chat id: " + chatId +
                        " Sender: " + sender +
                        " Message id: " + messageId +
                        " Message event: " + messageEvent +
                        " Timestamp: " + timestamp +
                        " Sent by own device: " + isMessageEventFromOwnDevice +
                        " in chat " + getChatIdOrEmpty());

        resetTimer();

        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {

                // This branch does not return: for a deleted id, the lookup below no longer finds
                // the message and only logs that.
                if (messageEvent.equals(MessageEvent.Deleted))
                {
                    if (messageId.isEmpty())
                    {
                        clearMessages(timestamp);
                    }
                    else
                    {
                        messageHasBeenDeleted(messageId);
                    }
                }

                if (messageEvent.equals(MessageEvent.Displayed) && isMessageEventFromOwnDevice)
                {
                    Assertions.debugAssert(isHistoryInitialized());
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
                    ChatMessageHistoryEntry unseenMessage = chatHistory.getNewestUnseenIncomingMessage();
                    // A Displayed report for an older message leaves the newer unseen messages and
                    // their notifications in place.
                    if (unseenMessage == null ||
                            unseenMessage.getMessageId().equals(messageId))
                    {
                        chatHistory.setSeen();
                        chatHistoryManager.setSeen(chatId);
                        Log.d(TAG, "Set seen " + chatId.getIdString() + ", send broadcast");
                        lbm.sendBroadcast(new Intent("action.clear.chat.notifs")
                                .putExtra("chat_id", chatId.getIdString()));
                    }
                    else
                    {
                        Log.d(TAG, "Not clearing unseen notification for chat"
                                + chatId.toString()
                                + " because the notified messageId = " + messageId
                                + " but the newest unseen message id is "
                                + unseenMessage.getMessageId());
                    }
                    lbm.sendBroadcast(new Intent("event.chat.message.received")
                            .putExtra("chat_id", chatId.getIdString()));
                }
                else
                {
                    ChatMessageHistoryEntry comment = chatHistory.getComment(messageId);

                    if (comment != null)
                    {
                        // Displayed and Delivered also record per-sender delivery info; the map's
                        // get creates the sender's entry when it is missing.
                        switch (messageEvent) {
                            case Displayed:
                                comment.setStatus(MessageState.Displayed);
                                messageDeliveryInfoCache.get(sender).lastSeenMessageIdCache = messageId;
                                messageDeliveryInfoCache.get(sender).lastSeenMessageDateCache = timestamp;
                                break;
                            case Delivered:
                                comment.setStatus(MessageState.Delivered);
                                messageDeliveryInfoCache.get(sender).lastDeliveredMessageIdCache = messageId;
                                break;
                            case Sent:
                                comment.setStatus(MessageState.StoredByIM);
                                break;
                            case DateUpdated:
                                comment.setDate(timestamp);
                                break;
                            case Error:
                                comment.setStatus(MessageState.Error);
                                break;
                            default:
                                break;
                        }
                    }
                    else
                    {
                        Log.d(TAG, "Not found message in chat history for message-id " + messageId + ", unable to process event " + messageEvent);
                    }
                }

                sendChangeEvent();
            }
        });
    }

    /**
     * For an outgoing file, the first progress report (nothing processed yet, below 100) switches
     * the entry to Transferring once. For example, processed 0 and progress 0 changes the state,
     * while a later report with processed 2048 leaves it alone. The entry for messageId is cast to
     * a file entry.
     */
    public void fileProgress(final String messageId, final long processed, final long progress)
    {
        doOnHistory((isHistoryRefreshed) -> {
            ChatFileMessageHistoryEntry comment = (ChatFileMessageHistoryEntry)chatHistory.getComment(messageId);
            if (comment != null &&
                    comment.getDirection() != HistoryEntry.Direction.Incoming &&
                    processed <= 0 && progress < 100 &&
                    comment.getFileTransferState() != TransferState.Transferring) {
                // The first progress report of an upload marks the transfer as started
                comment.setFileTransferState(TransferState.Transferring);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * The event's file info is copied onto the entry before the type is examined, so paths from
     * the event are already set when the preview or broadcast code reads them.
     */
    public void fileEvent(final FileEvent fileEvent)
    {
        Log.d(TAG, "File event. Chat id: " + chatId + " File event: " + fileEvent.getM_type());
        doOnHistory((isHistoryRefreshed) -> {
            String messageId = fileEvent.getM_messageId();
            ChatFileMessageHistoryEntry comment = (ChatFileMessageHistoryEntry)chatHistory.getComment(messageId);
            if (comment == null)
            {
                return;
            }
            comment.setFileInfo(fileEvent.getM_content());
            switch (fileEvent.getM_type())
            {
                case UploadFinished:
                    // After an upload finishes, our own message counts as transferred, while
                    // someone else's file is ready to download.
                    comment.setFileTransferState(comment.getDirection() == HistoryEntry.Direction.Outgoing ?
                            TransferState.Transferred : TransferState.PreTransfer);
                    // Only when no preview path is known yet is a preview requested, into the
                    // directory from getFilePreviewDir.
                    if (comment.getFilePreviewPath().isEmpty())
                    {
                        communicator.getCommunicator().getFilePreview(getChatId(), messageId,
                                getFilePreviewDir(context));
                    }
                    notifyDataSetChanged();
                    break;
                case DownloadFinished:
                    comment.setFileTransferState(TransferState.Transferred);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("event.file.download.finished")
                                    .putExtra("chat_id", chatId.getIdString())
                                    .putExtra("msgId", comment.getMessageId())
                                    .putExtra("filePath", comment.getFilePath())
                                    .putExtra("mimeType", comment.getMimeType()));
                    break;
                case PreviewDownloadFinished:
                    // Let the media scanner pick up the downloaded preview
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            .setData(Uri.fromFile(new File(comment.getFilePreviewPath()))));
                    notifyDataSetChanged();
                    break;
                case UploadFailed:
                    comment.setFileTransferState(TransferState.TransferError);
                    notifyDataSetChanged();
                    if (fileEvent.getM_errorType() == FileEvent.ErrorType.FileSizeExceedsLimit)
                    {
                        Toast.makeText(context, context.getString(R.string.chat_file_upload_failed_due_to_size),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case DownloadFailed:
                    comment.setFileTransferState(TransferState.PreTransfer);
                    notifyDataSetChanged();
                    Toast.makeText(context, context.getString(R.string.chat_file_download_failed),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * On API levels above Q this returns an empty string; otherwise it returns the public
     * Downloads directory.
     */
    public static String getFileDir()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            return "";
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * On API levels above Q this returns an empty string. Otherwise it uses a folder named after
     * the app under public Pictures when write permission is granted and the folder exists or can
     * be created. In all other cases it falls back to the private filetransfer directory.
     */
    public static String getFilePreviewDir(final Context context)
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            return "";
        }

        File previewDir;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)
        {
            previewDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                    context.getResources().getString(R.string.app_name));
            if (!previewDir.exists())
            {
                if (!previewDir.mkdir())
                {
                    previewDir = getPrivateFileTransferDir(context);
                }
            }
        } else {
            previewDir = getPrivateFileTransferDir(context);
        }
        return previewDir.getAbsolutePath();
    }

    public static String getWebPreviewDir(final Context context)
    {
        return context.getExternalFilesDir("webpreviews").getAbsolutePath();
    }

    /**
     * mkdir's result is not checked, so the returned directory may not exist.
     */
    public static File getPrivateFileTransferDir(final Context context)
    {
        File fileTransferDir = new File(context.getFilesDir(), "filetransfer");
        if (!fileTransferDir.exists()) {
            fileTransferDir.mkdir();
        }
        return fileTransferDir;
    }

    /**
     * Per-participant receipt details: the last message they displayed with its time, and the last
     * one delivered to them.
     */
    public static class MessageDeliveryInfo
    {
        public String lastSeenMessageIdCache;
        public String lastDeliveredMessageIdCache;
        public Date lastSeenMessageDateCache;
    }

    /**
     * get never returns null: on a miss it creates an empty info and stores it under the key, so
     * lookups also grow the map. The key is cast to String.
     */
    public static class MessageDeliveryInfoMap extends HashMap<String, MessageDeliveryInfo>
    {
        @Override
        public MessageDeliveryInfo get(Object key) {
            MessageDeliveryInfo messageDeliveryInfo = super.get(key);
            if (messageDeliveryInfo != null)
            {
                return messageDeliveryInfo;
            }
            messageDeliveryInfo = new MessageDeliveryInfo();
            put((String)key, messageDeliveryInfo);
            return messageDeliveryInfo;
        }
    }

    /**
     * Holds at most one message, the newest chat message in history; for file messages its file
     * info is attached.
     */
    public List<ChatMessage> getLastMessages()
    {
        ChatMessageHistoryEntry newestComment = chatHistory.getNewestMessage();
        List<ChatMessage> chatMessages = new ArrayList<>();
        if (newestComment != null)
        {
            final ChatMessage chatMessage = new ChatMessage(newestComment.getContactNumber(), newestComment.getText(),
                    newestComment.getMessageType(), newestComment.getDate(), newestComment.getStatus(),
                    null, newestComment.getMessageId());
            if (newestComment.getMessageType() == ChatMessage.Type.File)
            {
                chatMessage.setM_fileInfo(((ChatFileMessageHistoryEntry) newestComment).getFileInfo());
            }
            chatMessages.add(chatMessage);
        }
        return chatMessages;
    }

    /**
     * The chatId parameter shadows the field, so inside the runnable chatId is the received id and
     * getChatId() returns the field.
     */
    public void messageReceived(
            String notificationSourceAddress,
            ChatID chatId,
            String messageId,
            Date time,
            String messageText,
            ChatMessage.Type messageType,
            boolean isMessageEventFromOwnDevice,
            boolean isSilentNotification,
            MessageState state,
            MessageDeletionState messageDeletionState,
            FileInfo fileInfo,
            WebPagePreview webPagePreview,
            MentionInfo mentionInfo,
            String displayName,
            boolean isMessageEdited)
    {
        Log.d(TAG,
                "Message received. " +
                "Chat id: " + chatId +
                " Message id: " + messageId +
                " Message time: " + time +
                " Message text: " + messageText +
                " From own device: " + isMessageEventFromOwnDevice +
                " Silent notification: " + isSilentNotification +
                " State: " + state);

        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {

                ChatID activeChat = chatManager.getActiveChatId();

                boolean isCurrentChatOpen = activeChat != null && activeChat.equals(chatId);

                // Messages sent from one of our other devices are stored as outgoing. The entry is
                // created with StoredByIM whatever state was received.
                HistoryEntry.Direction direction = isMessageEventFromOwnDevice ? HistoryEntry.Direction.Outgoing : HistoryEntry.Direction.Incoming;
                ChatMessageHistoryEntry newComment =
                        ChatMessageHistoryEntry.create(getChatId(), direction, notificationSourceAddress,
                                getDisplayName(notificationSourceAddress), time, messageText,
                                MessageState.StoredByIM, messageDeletionState, messageType, messageId, fileInfo,
                                webPagePreview, isCurrentChatOpen, addressBookManager, mentionInfo, isMessageEdited,
                                context, communicator);
                if (isGroupChat())
                {
                    newComment.setGroupChat(groupName);
                }

                // Insert the message; false is returned if an existing comment is replaced
                boolean inserted = chatHistory.insert(newComment);

                boolean messageDeleted =
                        messageDeletionState == MessageDeletionState.Removed
                        || messageDeletionState == MessageDeletionState.PendingDelete;

                // Only incoming messages that are not displayed yet and not deleted are
                // acknowledged or notified. With the chat open, a displayed receipt goes out at
                // once; otherwise a notification is added.
                if (!isMessageEventFromOwnDevice && state != MessageState.Displayed && !messageDeleted)
                {
                    if (isCurrentChatOpen)
                    {
                        sendMessageDisplayed(messageId);
                    }
                    else
                    {
                        chatManager.addNewNotification(Chat.this, newComment, isSilentNotification);
                    }
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
                    lbm.sendBroadcast(new Intent("event.chat.message.received")
                            .putExtra("chat_id", chatId.getIdString()).putExtra("remote_party", notificationSourceAddress));
                    messageDeliveryInfoCache.get(notificationSourceAddress).lastSeenMessageIdCache = messageId;
                    messageDeliveryInfoCache.get(notificationSourceAddress).lastSeenMessageDateCache = time;
                }

                resetTimer();

                // Update display name
                if (!TextUtils.isEmpty(displayName)) {
                    ParticipantInfo info = participantInfoMap.get(messageText);
                    if (info == null) {
                        info = new ParticipantInfo(messageText, messageText.equals(communicator.getOwnUri()));
                        participantInfoMap.put(info.uri, info);
                    }
                    info.displayName = displayName;
                }
                // The File case falls through to default, which does nothing, so only incoming
                // files are set to wait for download.
                switch (messageType) {
                    case EventParticipantEntered:
                        // Queued during a merge, the event may name one the merged chat info already lists.
                        if (!activeRemoteParties.contains(messageText)) {
                            activeRemoteParties.add(messageText);
                        }
                        onMyselfFound(messageType, messageText);
                        updateContacts(); // alerts outside of Chat class
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("event.group.chat.participant.list.changed")
                                        .putExtra("chat_id", chatId.getIdString()));
                        break;
                    case EventParticipantLeft:
                        activeRemoteParties.remove(messageText);
                        participantInfoMap.remove(messageText);
                        onMyselfFound(messageType, messageText);
                        updateContacts(); // alerts outside of Chat class
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("event.group.chat.participant.list.changed")
                                        .putExtra("chat_id", chatId.getIdString()));
                        break;
                    case EventRoomRenamed:
                        setGroupName(messageText);
                        break;
                    case File:
                        if (!isMessageEventFromOwnDevice)
                        {
                            ((ChatFileMessageHistoryEntry) newComment).setFileTransferState(TransferState.PreTransfer);
                        }
                    default:
                        break;
                }
                // A message counts as unread when it is incoming and the chat is not open. If this
                // runs right after a refresh, the merged history may already hold the message, so
                // it counts only when newly inserted or still in the unseen list; otherwise it
                // always counts.
                boolean shouldIncrementUnseenMessageCount =
                             !isMessageEventFromOwnDevice
                                && !isCurrentChatOpen
                                && (!isHistoryRefreshed
                                     || inserted
                                     || chatHistory.getUnseenIncomingMessages().contains(newComment));
                chatHistoryManager.refreshChatHistoryEntry(Chat.this,
                        shouldIncrementUnseenMessageCount ? 1 : 0, newComment.getDate(), isGroupChat(), groupName);

                sendChangeEvent();
            }
        });
    }

    /**
     * The own contact must be known to tell whether we left or entered, so events are buffered
     * until it is found.
     */
    private void onMyselfFound(ChatMessage.Type eventType, String remoteParty)
    {
        if (addressBookManager.getMyself() == null)
        {
            groupParticipantChangeToProcess.add(new Pair(eventType, remoteParty));
        }
        else
        {
            processGroupParticipantChangeEvent(eventType, remoteParty);
        }
    }

    private void processGroupParticipantChangeEvent(ChatMessage.Type eventType, String remoteParty)
    {
        Assertions.debugAssert(eventType == ChatMessage.Type.EventParticipantEntered
                || eventType == ChatMessage.Type.EventParticipantLeft);

        // Only events about our own contact uri change isInGroup; entering sets it true and
        // leaving sets it false.
        if (remoteParty.equals(addressBookManager.getMyself().getMccnContact().getContactUri()))
        {
            isInGroup = eventType == ChatMessage.Type.EventParticipantEntered;
        }
    }

    /**
     * Not deferred through doOnHistory, because composing state is not part of the history.
     */
    public void composingEvent(final String remoteNumber, final ComposingEvent event)
    {
        Log.d(TAG, "Composing event: " + event + " in chat " + getChatIdOrEmpty());

        resetTimer();

        if (event == ComposingEvent.Active)
        {
            if (!composingParties.contains(remoteNumber))
            {
                composingParties.add(remoteNumber);
            }
        }
        else
        {
            composingParties.remove(remoteNumber);
        }
        sendChangeEvent();
    }

    public void chattoSynchronizationFinished(int numOfNewMessages) {
        // Without an id the chat is initialized first; if that fails the sync is ignored.
        if (chatId == null && !(new TryChat().run()))
        {
            Log.d(TAG, "chattoSynchronizationFinished for empty chatId");
            return;
        }

        Log.d(TAG, "chattoSynchronizationFinished Chat id: " + chatId + " numOfNewMessages: " + numOfNewMessages);

        // During a merge the refresh is only flagged, so the running merge restarts as a refresh
        // when it finishes. If a refresh is already pending, nothing more is done.
        if(historyMergingState != HistoryMergingState.Idle)
        {
            if (historyMergingState == HistoryMergingState.Merging) {
                setHistoryMergingState(HistoryMergingState.ShouldRefreshAgain);
            }
            return;
        }
        setHistoryMergingState(HistoryMergingState.ShouldRefresh);

        Log.d(TAG, "Calling loadMoreMessages when chatto synchronization is finished in chat " + chatId);
        loadMoreMessages();
    }

    /**
     * Goes through insert, so an event equal to one already in history is not added twice.
     */
    public void addEvent(final HistoryEntry event) {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                chatHistory.insert(event);
                notifyDataSetChanged();
            }
        });
    }

    public void webPagePreviewDownloaded(String messageId, WebPagePreview webPagePreview) {
        doOnHistory(isHistoryRefreshed -> {
            ChatMessageHistoryEntry message = chatHistory.getComment(messageId);
            if (message == null)
            {
                return;
            }
            message.setLinkPreview(webPagePreview);
            notifyDataSetChanged();
        });

    }

    /**
     * All history changes go through here: they run at once only when no merge is active and are
     * otherwise queued for processAfterRefresh.
     */
    private void doOnHistory(DeferredRunnable deferredRunnable)
    {
        if (historyMergingState == HistoryMergingState.Idle)
        {
            deferredRunnable.run(false);
        } else {
            Log.d(TAG, "doOnHistory when historyMergingState is " + historyMergingState
            + " in chat " + getChatIdOrEmpty());
            afterRefresh.add(deferredRunnable);
        }
    }

    private void notifyDataSetChanged()
    {
        if (commentArrayAdapter != null)
        {
            CommentArrayAdapter adapter = commentArrayAdapter.get();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The batch is prepended, hasMore and isInGroup are taken over, and the party list is
     * replaced. Known participants keep their local video, pin and fill state and their old name
     * if the new one is empty. New participants other than ourselves are pinned while slots
     * remain: with 4 pinned, the first two of three new participants get pinned.
     */
    private void applyMergeResult(ChatMerger.Result result, ChatHistory targetHistory)
    {
        targetHistory.addAll(0, result.historyList);
        targetHistory.hasMore = result.hasMore;
        activeRemoteParties = result.remoteParties;
        isInGroup = result.isInGroup;

        // New participants are pinned until the limit of pinned contacts is reached
        int freePinSlots = MAX_PINNED_CONTACTS - participantInfoMap.numOfPinnedParticipants();
        for (Map.Entry<String, ParticipantInfo> entry : result.participantInfoMap.entrySet())
        {
            ParticipantInfo existingInfo = participantInfoMap.get(entry.getKey());
            ParticipantInfo mergedInfo = entry.getValue();
            if (existingInfo != null)
            {
                // Keep the local state of already known participants
                mergedInfo.videoSsrc = existingInfo.videoSsrc;
                mergedInfo.isPinned = existingInfo.isPinned;
                mergedInfo.fillVideo = existingInfo.fillVideo;
                if (TextUtils.isEmpty(mergedInfo.displayName) && !TextUtils.isEmpty(existingInfo.displayName))
                {
                    mergedInfo.displayName = existingInfo.displayName;
                }
                continue;
            }
            if (freePinSlots > 0 && !mergedInfo.isMe)
            {
                mergedInfo.isPinned = true;
                freePinSlots--;
            }
        }
        // Merged objects replace the map's existing objects for known uris, which is why their
        // local fields were copied over above.
        participantInfoMap.putAll(result.participantInfoMap);
        updateContacts();
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("event.group.chat.participant.list.changed")
                        .putExtra("chat_id", chatId.getIdString()));
        setGroupName(result.groupName);
    }

    private void stopTimer()
    {
        timerHandler.removeCallbacks(timerRunnable);
    }

    private void resetTimer()
    {
        stopTimer();
        // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes of inactivity before close.
        timerHandler.postDelayed(timerRunnable, 1000 * 60 * 30);
    }

    /**
     * Needs a non-null chatId, since the id string goes into the broadcast.
     */
    private void sendChangeEvent()
    {
        Intent intent = new Intent("event.chat.changed");
        intent.putExtra("chat_id", chatId.getIdString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendMessageDisplayed(final String messageId) {
        resetTimer();
        new TryChat() {
            @Override
            public void action() {
                communicator.getCommunicator().sendMessageDisplayed(chatId, messageId);
            }
        }.run();
    }

    /**
     * Deferred until any merge is finished; the unread total is lowered by the number of removed
     * messages that were still unseen.
     */
    private void messagesRemoved(final Date date)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                int removedEntryCount = chatHistory.removeComments(date);
                updateHistoryManager(chatHistory.getNewestMessage(), -removedEntryCount);
                notifyDataSetChanged();
            }
        });
    }

    public void setCommentArrayAdapter(CommentArrayAdapter commentArrayAdapter)
    {
        this.commentArrayAdapter = new WeakReference<>(commentArrayAdapter);
    };


    /**
     * Loads the next older batch from the oldest entry of the history being filled. In
     * ShouldRefresh, it starts a new empty history that is filled batch by batch and then replaces
     * chatHistory. Calls during Merging or ShouldRefreshAgain are ignored.
     */
    public void loadMoreMessages() {
        Log.d(TAG, "loadMoreMessages for " + chatId + " - historyMergingState: " + historyMergingState);

        if(historyMergingState == HistoryMergingState.Merging
                || historyMergingState == HistoryMergingState.ShouldRefreshAgain)
        {
            return;
        }

        boolean shouldRefresh = false;
        if (historyMergingState == HistoryMergingState.ShouldRefresh)
        {
            refreshingChatHistory = new ChatHistory();
            shouldRefresh = true;
        }

        setHistoryMergingState(HistoryMergingState.Merging);

        ChatMerger asyncTask = new ChatMerger(
                chatId,
                communicator,
                addressBookManager,
                callHistoryManager,
                messageHistoryProvider,
                messageDeliveryInfoCache,
                activeRemoteParties,
                shouldRefresh,
                isGroupChat(),
                groupName,
                participantInfoMap
        ) {
            @Override
            protected void publishResult(ChatMerger.Result result) {
                Log.d(TAG, "Chat merger task publish result " +
                        "(historyMergingState:" + historyMergingState +
                        ", logged-in:" + Chat.this.communicator.getState().isLoggedIn() +
                        ") in loadMoreMessages task in chat " + getChatIdOrEmpty());

                // After logout, or with no id, the result is dropped and the state stays Merging.
                if (!Chat.this.communicator.getState().isLoggedIn())
                {
                    return;
                }
                if (Chat.this.chatId == null)
                {
                    Log.wtf (TAG, "Chat-id is null when chat-merger publish its result");
                    return;
                }

                // A sync finished during this load, so its result is discarded and a refresh load
                // starts.
                if(historyMergingState == HistoryMergingState.ShouldRefreshAgain)
                {
                    setHistoryMergingState(HistoryMergingState.ShouldRefresh);
                    Log.d(TAG, "Calling loadMoreMessages when history loader for a previous loadMoreMessages is finished and should refresh again in chat " + getChatId());
                    loadMoreMessages();
                    return;
                }

                applyMergeResult(result, refreshingChatHistory != null ? refreshingChatHistory : chatHistory);
                // Set to Idle before a follow-up load so that loadMoreMessages accepts it. The
                // follow-up sees Idle, not ShouldRefresh, so it keeps filling the same refreshing
                // history without resetting it.
                setHistoryMergingState(HistoryMergingState.Idle);

                Date oldestChatHistoryTime = chatHistory.getOldestEntryTime();
                Date refreshingOldestChatHistoryTime = (refreshingChatHistory == null) ? null : refreshingChatHistory.getOldestEntryTime();
                // Keeps loading while the refreshing history is empty or does not yet go back as
                // far as the current one, and the server has more. For example, with the current
                // oldest entry at t=100 and the refreshed one at t=300 with hasMore, another batch
                // is loaded from t=300.
                if (refreshingChatHistory != null
                        && (refreshingOldestChatHistoryTime == null
                            || (oldestChatHistoryTime != null && refreshingOldestChatHistoryTime.after(oldestChatHistoryTime)))
                        && refreshingChatHistory.hasMore)
                {
                    Log.d(TAG, "Calling loadMoreMessages when history loader for a previous loadMoreMessages is finieshed and has more messages to load in chat " + getChatIdOrEmpty());
                    loadMoreMessages();
                    return;
                }
                // loading is finished; a refreshed history replaces the current one

                if (refreshingChatHistory != null)
                {
                    // The callback is told before chatHistory is swapped, so it can still use the
                    // old history.
                    if (onChatMergeFinishedCallback != null)
                    {
                        onChatMergeFinishedCallback.onChatToBeRefreshed();
                    }
                    chatHistory = refreshingChatHistory;
                    refreshingChatHistory = null;
                }

                notifyDataSetChanged();
                if (onChatMergeFinishedCallback != null)
                {
                    onChatMergeFinishedCallback.onChatMergeFinished(result.inserted);
                }
                processAfterRefresh();
                BackgroundHandler.getInstance(context).stopBackground(context, INIT_LOAD_MORE, "");
            }
        };
        // Empty history gives a null cursor, which the initial load treats as processing
        // everything.
        asyncTask.executeOnExecutor(ChatMerger.THREAD_POOL_EXECUTOR_WITH_BIG_QUEUE,
                new Date[] { (refreshingChatHistory == null) ? chatHistory.getOldestEntryTime() : refreshingChatHistory.getOldestEntryTime() });
    }

    /**
     * The history summary is refreshed from the newest message, if there is one, before the queued
     * work runs with true for the refreshed flag; the queue is cleared afterwards.
     */
    private void processAfterRefresh() {
        Log.d(TAG, "processAfterRefresh in chat " + getChatIdOrEmpty() + ", size of runnables " + afterRefresh.size());
        ChatMessageHistoryEntry histEntry = chatHistory.getNewestMessage();
        if (histEntry != null)
        {
            updateHistoryManager(histEntry, 0);
        }
        for(DeferredRunnable deferredRunnable : afterRefresh)
        {
            deferredRunnable.run(true);
        }
        afterRefresh.clear();
    }

    /**
     * Local removal may be deferred, but the provider reset and the server deletion happen at
     * once; the server call deletes the chat's messages without a date.
     */
    public void clearMessages(final Date date)
    {
        messagesRemoved(date);
        messageHistoryProvider.reset();
        communicator.getCommunicator().deleteChatMessages(chatId);
    }

    /**
     * The provider is reset at once, while marking the message deleted waits for any merge; the
     * unread total drops by one only if the message was still unseen.
     */
    public void messageHasBeenDeleted(final String msgId)
    {
        messageHistoryProvider.reset();

        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                boolean removedFromNotif =
                    chatHistory.markCommentAsDeleted(msgId);

                updateHistoryManager(chatHistory.getNewestMessage(), removedFromNotif ? -1 : 0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The local entry is updated before the deletion request goes to the server.
     */
    public void deleteMessage(final String msgId)
    {
        messageHasBeenDeleted(msgId);
        messageHistoryProvider.reset();
        communicator.getCommunicator().deleteChatMessage(chatId, msgId);
    }

    /**
     * groupName is set in the constructor and by setGroupName, which ignores null, so a group chat
     * stays a group chat.
     */
    public boolean isGroupChat()
    {
        return groupName != null;
    }

    public List<String> getActiveRemoteParties() {
        return activeRemoteParties;
    }

    /**
     * Each Chat registers this receiver, so a cancel broadcast makes every open Chat call
     * cancelFileTransfer with the same message id.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction())
            {
                case "event.addressbook.changed":
                {
                    updateContacts();
                    break;
                }
                case "action.cancel.file.transfer":
                {
                    communicator.getCommunicator().cancelFileTransfer(
                            intent.getStringExtra("msgId"));
                    break;
                }
                case "event.addressbook.myself.found":
                {
                    for (Pair<ChatMessage.Type, String> param : groupParticipantChangeToProcess)
                    {
                        processGroupParticipantChangeEvent(param.first, param.second);
                    }
                    groupParticipantChangeToProcess.clear();
                    break;
                }
                case "event.chat.entry.date.opened":
                {
                    selectedHistoryEntryHash = intent.getIntExtra("historyEntryHash", -1);
                    break;
                }
                case "event.chat.entry.date.closed":
                {
                    selectedHistoryEntryHash = -1;
                    break;
                }
            }
        }
    };

    /**
     * In dual-pane layouts, a chat tied to the current call, by assigned chat id or by the
     * one-to-one id of the call's other party, opens in the in-call activity. Otherwise the main
     * activity is opened, reordering existing screens in dual pane and clearing the task in single
     * pane. chat_id is added only when given, and remoteParty only for one-to-one chats.
     */
    public static Intent createOpenChatIntent(Context context, boolean isGroupChat, boolean meetMe, String chatIdString, String remoteNumber, String remoteDomain)
    {
        Intent commentIntent = null;
        if (context.getResources().getBoolean(R.bool.dual_pane))
        {
            Call call = CommunicatorManager.getInstance().getCallManager().getCurrentCall();
            if (call != null &&
                    (new ChatID(chatIdString).equals(call.getAssignedChatId())
                            || ChatManager.getP2PChatIdForRemote(SipUri.normalizeRemoteParty(call.getOtherParty(), remoteDomain)).equals(chatIdString)))
            {
                commentIntent = new Intent(context, com.prirodor.communicator.ui.incall.Activity.class).setAction("action.open.chat.for.current.call").
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        }
        if (commentIntent == null)
        {
            commentIntent = new Intent(context, com.prirodor.communicator.ui.main.Activity.class)
                    .putExtra("groupChat", isGroupChat)
                    .putExtra("meetme", meetMe)
                    .addFlags(context.getResources().getBoolean(R.bool.dual_pane) ? Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT :
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            commentIntent.setAction("action.show.chat");

            if (chatIdString != null)
            {
                commentIntent.putExtra("chat_id", chatIdString);
            }

            if (!isGroupChat)
            {
                commentIntent.putExtra("remoteParty", remoteNumber);
            }
        }
        return commentIntent;
    }

    public MessageDeliveryInfoMap getDeliveryInfo()
    {
        return messageDeliveryInfoCache;
    }

    public int getSelectedHistoryEntryHash()
    {
        return selectedHistoryEntryHash;
    }

    /**
     * Buffered participant events are dropped so that they cannot override the state set here once
     * the own contact is found.
     */
    public void setInGroup(boolean isInGroup)
    {
        groupParticipantChangeToProcess.clear();
        this.isInGroup = isInGroup;
    }

    /**
     * Non-group chats count as always joined.
     */
    public boolean isInGroup()
    {
        return !isGroupChat() || isInGroup;
    }

    /**
     * Finds the newest MediaStore row, by DATE_ADDED, whose display name equals fileName or
     * matches the numbered-copy pattern. For "photo.jpg" the pattern is "photo (%).jpg", which
     * matches "photo (1).jpg". Only the first two dot-separated parts are used, so "a.b.c" gives
     * "a (%).b". An empty string means no match.
     */
    private static String getFilePath(Context context, Uri uri, String fileName, boolean notOriginal)
    {
        ContentResolver contentResolver = context.getContentResolver();
        String[] nameParts = fileName.split("\\.");
        String likePattern = nameParts[0] + " (%)";
        if (nameParts.length > 1)
        {
            likePattern += "." + nameParts[1];
        }

        try (Cursor cursor = contentResolver.query(
                uri,
                new String[]{
                        MediaStore.MediaColumns.DATA,
                },
                String.format("%s == ? OR %s LIKE ?", MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DISPLAY_NAME),
                new String[]{
                        fileName,
                        likePattern
                },
                String.format("%s DESC", MediaStore.Files.FileColumns.DATE_ADDED)
        )) {
            int pathInx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            if (!cursor.moveToNext())
            {
                return "";
            }

            return cursor.getString(pathInx);
        }
    }

    /**
     * Images go to the Images collection and others to Downloads on the primary external volume.
     * An existing match is returned by path with fd -1. Otherwise a new row is inserted, under
     * Pictures/app name for images, and opened for writing; the descriptor is detached so the
     * returned AndroidFile owns it. Failure yields an empty path and fd -1.
     */
    public static AndroidFile openFile(Context context, String fileName, boolean notOriginal)
    {
        Uri uri;

        if (notOriginal)
        {
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }
        else
        {
            uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }
        String filePath = getFilePath(context, uri, fileName, notOriginal);
        if (!filePath.isEmpty())
        {
            return new AndroidFile(filePath, -1);
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        if (notOriginal)
        {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + context.getResources().getString(R.string.app_name));
        }

        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(contentResolver.insert(uri, contentValues), "w");
            // The row inserted just above is the newest match, so the second lookup returns its
            // path.
            return new AndroidFile(getFilePath(context, uri, fileName, notOriginal), pfd.detachFd());
        } catch (Exception e)
        {
            Log.e(TAG, "Cannot open file to write: " + fileName + " " + e.getMessage());
            return new AndroidFile("", -1);
        }
    }

    /**
     * The remote uri comes from the call assigned to this chat, else from its call history entry,
     * else from the chat id's string form; nothing is set while chatId is null.
     */
    private void setRemoteUri()
    {
        if (chatId == null)
        {
            return;
        }

        Call call = CommunicatorManager.getInstance().getCallManager().getAssignedCall(chatId);
        if (call != null)
        {
            remoteUri = call.getRemoteUri();
            return;
        }

        HistoryEntry historyEntry = callHistoryManager.getEntry(chatId);

        if (historyEntry != null)
        {
            remoteUri = historyEntry.getRemoteUri();
            return;
        }

        remoteUri = chatId.toString();
    }

    /**
     * Targets our own uri, so this changes our own mute state in the conference.
     */
    public void sendConferenceControlMuted(boolean muted)
    {
        sendConferenceControlMuted(muted, communicator.getOwnUri());
    }

    public void sendConferenceControlRaiseHand(boolean raiseHand)
    {
        sendConferenceControlRaiseHand(raiseHand, communicator.getOwnUri());
    }

    /**
     * Deferred until any merge is finished; send failures are only logged.
     */
    public void sendConferenceControlMuted(boolean muted, String target)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                try
                {
                    communicator.getCommunicator().sendConferenceControlMessage(
                            chatId,
                            new ConferenceControlMessage(
                                    muted ?
                                            ConferenceControlMessage.Type.Mute :
                                            ConferenceControlMessage.Type.Unmute,
                                    target,
                                    communicator.getOwnUri()));
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.toString());
                }

            }
        });
    }

    public void sendConferenceControlRaiseHand(boolean raiseHand, String target)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                try
                {
                    communicator.getCommunicator().sendConferenceControlMessage(
                            chatId,
                            new ConferenceControlMessage(
                                    raiseHand ?
                                            ConferenceControlMessage.Type.RaiseHand :
                                            ConferenceControlMessage.Type.LowerHand,
                                    target,
                                    communicator.getOwnUri()));
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.toString());
                }

            }
        });
    }

    public void sendConferenceControlAdmin(boolean makeAdmin, String target)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                try
                {
                    communicator.getCommunicator().sendConferenceControlMessage(
                            chatId,
                            new ConferenceControlMessage(
                                    makeAdmin ?
                                            ConferenceControlMessage.Type.AddHost :
                                            ConferenceControlMessage.Type.RemoveHost,
                                    target,
                                    communicator.getOwnUri()));
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.toString());
                }

            }
        });
    }

    public void sendConferenceControlAllowUnmute(boolean allow, String target)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                try
                {
                    communicator.getCommunicator().sendConferenceControlMessage(
                            chatId,
                            new ConferenceControlMessage(
                                    allow ?
                                            ConferenceControlMessage.Type.AllowUnmute :
                                            ConferenceControlMessage.Type.DisallowUnmute,
                                    target,
                                    communicator.getOwnUri()));
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.toString());
                }

            }
        });
    }

    /**
     * Each target gets a participant entry created on demand before its flag is changed, and the
     * UI is notified once after all targets.
     */
    public void conferenceRoomEventReceived(final ConferenceControlMessage event)
    {
        doOnHistory(new DeferredRunnable() {
            @Override
            public void run(boolean isHistoryRefreshed) {
                for(int i = 0; i < event.getM_targets().size(); i++)
                {
                    String remoteParty = event.getM_targets().get(i);
                    ParticipantInfo participantInfo = participantInfoMap.get(remoteParty);
                    if (participantInfo == null)
                    {
                        participantInfo = new ParticipantInfo(remoteParty, remoteParty.equals(communicator.getOwnUri()));
                        participantInfoMap.put(participantInfo.uri, participantInfo);
                    }

                    switch (event.getM_type())
                    {
                        case Mute:
                            participantInfo.muted = true;
                            break;
                        case Unmute:
                            participantInfo.muted = false;
                            break;
                        case RaiseHand:
                            participantInfo.handRaised = true;
                            break;
                        case LowerHand:
                            participantInfo.handRaised = false;
                            break;
                        case AddHost:
                            participantInfo.isAdmin = true;
                            break;
                        case RemoveHost:
                            participantInfo.isAdmin = false;
                            break;
                        case AllowUnmute:
                            participantInfo.unmuteAllowed = true;
                            break;
                        case DisallowUnmute:
                            participantInfo.unmuteAllowed = false;
                            // if we are not allowed to unmute but we are not muted on the side of
                            // the server, change the status to muted.
                            if (participantInfo.isMe)
                            {
                                Call call = CommunicatorManager.getInstance().getCallManager().getCurrentCall();
                                if (call != null &&
                                        call.getAssignedChatId().equals(chatId) &&
                                        call.hasAudio() &&
                                        !call.isMicrophoneMuted())
                                {
                                    call.muteMicrophone(true, true);
                                }
                            }
                            break;
                    }
                }

                // notify UI about the change in the remote party status
                Intent notification = new Intent("event.conference.control");
                notification.putExtra("chat_id", chatId.getIdString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(notification);
            }
        });
    }
}
