/*
 * Loads one page of a chat's history on a background thread by merging call history entries with
 * chat messages read through a ChatMessageHistoryProviderInterface. doInBackground first waits for
 * the call history merge condition. insertFromMessageHistory then may request chat info and block
 * until chatInfoLoaded delivers it. doMerge walks both sources, and at each step places the chosen
 * candidate at the front of the result list. The task registers itself as a
 * ChatMessageLoadResultInterface listener in its constructor so that callbacks for its chat id
 * reach it, and it forwards message chunks to the provider. It unregisters in onPostExecute before
 * handing the Result to the subclass's publishResult.
 */
package com.prirodor.communicator.service.chat;

import android.os.AsyncTask;
import android.os.ConditionVariable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfoMap;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatGroupCreatedHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessages;
import com.prirodor.communicator.sipclient.ChatParticipant;
import com.prirodor.communicator.sipclient.ChatParticipants;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executed with one Date argument, the cutoff for call history entries.
 */
public abstract class ChatMerger extends AsyncTask<Date, Void, ChatMerger.Result> implements ChatMessageLoadResultInterface {
    private static final String TAG = "ChatMerger";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Gives two to four core threads. With 8 processors, min(7, 4) is 4. With 1 processor, min(0,
     * 4) is 0, and the max lifts it to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Numbers each new worker thread, so the threads are named AsyncTask #1, AsyncTask #2 and so
     * on.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Unbounded, so submitted tasks wait here rather than being rejected.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>();

    static final Executor THREAD_POOL_EXECUTOR_WITH_BIG_QUEUE;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory);

        // Lets even core threads end after 30 idle seconds, so the pool holds no threads while it
        // is unused.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR_WITH_BIG_QUEUE = threadPoolExecutor;
    }

    /**
     * Snapshot handed to publishResult. groupName is filled in onPostExecute and the other fields
     * in doMerge. The list and map fields are the same objects this task worked on.
     */
    protected class Result {
        public Chat.MessageDeliveryInfoMap messageDeliveryInfoMap;
        public List<HistoryEntry> historyList;
        public List<String> remoteParties;
        public ParticipantInfoMap participantInfoMap;
        public String groupName;
        public boolean isInGroup;
        public boolean hasMore;
        public int inserted;
    }

    /**
     * Number of entries, messages and calls together, that a merge inserts before it may stop
     * while both sources still have entries.
     */
    private static final int HISTORY_LOAD_STEP = 100;

    private final ChatID chatId;

    private final List<String> remoteParties;
    private final ParticipantInfoMap participantInfoMap;

    private final Communicator communicator;
    private final AddressBookManager addressBookManager;
    private final CallHistoryManager callHistoryManager;

    private final boolean chatInitialization;

    private final boolean isGroupChat;

    private String groupName;
    private Date eventsBefore;

    private List<HistoryEntry> mergeResult;
    private Chat.MessageDeliveryInfoMap messageDeliveryInfoMap;
    private ChatMessageHistoryProviderInterface messageHistoryProvider;

    private boolean isInGroup = true;

    /**
     * Opened by chatInfoLoaded for this chat; insertFromMessageHistory blocks on it after
     * requesting chat info.
     */
    private ConditionVariable chatInfoLoaded = new ConditionVariable();

    ChatMerger(ChatID chatId,
               Communicator communicator,
               AddressBookManager addressBookManager,
               CallHistoryManager callHistoryManager,
               ChatMessageHistoryProviderInterface messageHistoryProvider,
               Chat.MessageDeliveryInfoMap messageDeliveryInfoMap,
               List<String> remoteParties,
               boolean chatInitialization,
               boolean isGroupChat,
               String groupName,
               ParticipantInfoMap participantInfoMap) {
        this.chatId = chatId;
        // Working copies, because processChatInfo may replace the list's contents and add entries
        // to the map, and these are what Result returns.
        this.remoteParties = new ArrayList<>(remoteParties);
        this.participantInfoMap = new ParticipantInfoMap(participantInfoMap);

        this.communicator = communicator;
        this.addressBookManager = addressBookManager;
        this.callHistoryManager = callHistoryManager;
        this.messageHistoryProvider = messageHistoryProvider;
        this.messageDeliveryInfoMap = messageDeliveryInfoMap;
        this.chatInitialization = chatInitialization;
        this.isGroupChat = isGroupChat;
        this.groupName = groupName;

        // A group chat always keeps a non-null name, empty when unknown; a one-to-one chat may
        // keep null.
        if (isGroupChat && groupName == null) {
            this.groupName = "";
        }

        // Registered before execution so that chat info and message chunks for this chat reach
        // this task; removed again in onPostExecute.
        communicator.addChatMessageLoadListener(this);
    }

    protected ChatMerger(ChatID chatId,
                         Communicator communicator,
                         AddressBookManager addressBookManager,
                         CallHistoryManager callHistoryManager,
                         ChatMessageHistoryProviderInterface messageHistoryProvider,
                         List<String> remoteParties,
                         boolean chatInitialization,
                         boolean isGroupChat,
                         String groupName,
                         ParticipantInfoMap participantInfoMap) {
        // Starts with an empty delivery map, which processChatInfo and doMerge then fill.
        this(chatId, communicator, addressBookManager, callHistoryManager, messageHistoryProvider, new Chat.MessageDeliveryInfoMap(), remoteParties, chatInitialization, isGroupChat, groupName, participantInfoMap);
    }

    /**
     * Runs on the background thread. Only on chat initialization does it reset the provider to its
     * first request and fetch chat info. Later pages go straight to doMerge and continue from
     * where the provider stopped.
     */
    private Result insertFromMessageHistory(Date eventsBefore) {
        mergeResult = new ArrayList<>();
        this.eventsBefore = eventsBefore;

        if (chatInitialization) {
            messageHistoryProvider.reset();

            if (communicator != null) {
                if (communicator.getLicenceHandler() == null) {
                    Log.d(TAG, "Not requesting chat info because licence can not be checked, no LicenceHandler, login state: " + communicator.getState());
                } else if (!communicator.getLicenceHandler().canChatWith(chatId.toString())) {
                    Log.d(TAG, "Not requesting chat info because remote party " + chatId.toString() + " is not chat capable");
                } else {
                    // block() has no timeout: once the request is sent, this thread stays here
                    // until chatInfoLoaded arrives with a matching id. If the request throws, the
                    // wait is skipped and the merge goes on with the participants passed in.
                    try {
                        communicator.getCommunicator().requestChatInfo(chatId);
                        chatInfoLoaded.block();
                    } catch (Exception ex) {
                        Log.i(TAG, "Chat info could not be downloaded: " + ex.getMessage());
                    }
                }
            }
        }

        return doMerge();
    }

    /**
     * Ignores callbacks for other chats. An empty or null name becomes an empty string for group
     * chats and null otherwise, matching the constructor's rule. Only then are the participants
     * applied and the waiting thread released.
     */
    @Override
    public void chatInfoLoaded(ChatID chatId, ChatParticipants chatParticipants, String groupWide) {
        if (this.chatId != null && this.chatId.equals(chatId)) {
            if (TextUtils.isEmpty(groupWide)) {
                if (isGroupChat) {
                    groupWide = "";
                } else {
                    groupWide = null;
                }
            }
            this.groupName = groupWide;
            processChatInfo(chatParticipants);
            chatInfoLoaded.open();
        }
    }

    /**
     * Updates participant info and per-remote delivery info from the delivered list, then replaces
     * remoteParties with the participants counted as present.
     */
    private void processChatInfo(ChatParticipants chatParticipants) {
        Log.d(TAG, "Process chat info. Chat id: " + chatId + " Participants: " + chatParticipants.size());

        List<String> inGroupParticipants = new ArrayList<>();
        for (int i = 0; i < chatParticipants.size(); i++) {
            ChatParticipant participant = chatParticipants.get(i);

            ParticipantInfo participantInfo = participantInfoMap.get(participant.getM_uri());

            // An unknown participant gets a new entry only while they are in the group; a
            // participant who left is updated only if already known.
            if (participantInfo == null && participant.getM_isInGroup()) {
                participantInfo = new ParticipantInfo(participant.getM_uri(),
                        participant.getM_uri().equals(communicator.getOwnUri()));
                participantInfoMap.put(participantInfo.uri, participantInfo);
            }

            if (participantInfo != null) {
                // Empty names and null flags leave the stored values unchanged.
                if (!participant.getM_name().isEmpty()) {
                    participantInfo.displayName = participant.getM_name();
                }

                participantInfo.isAdmin = participant.getM_isAdmin();

                Boolean muted = participant.getM_muted();
                if (muted != null) {
                    participantInfo.muted = muted;
                }

                Boolean handRaised = participant.getM_handRaised();
                if (handRaised != null) {
                    participantInfo.handRaised = handRaised;
                }

                Boolean unmuteAllowed = participant.getM_unmuteAllowed();
                if (unmuteAllowed != null) {
                    participantInfo.unmuteAllowed = unmuteAllowed;
                }

                Log.d(TAG, participant.getM_uri() + " admin: " + participantInfo.isAdmin + " muted: " + participantInfo.muted + " hand raised: " + participantInfo.handRaised + " active: " + participant.getM_isInGroup());
            }

            // Our own entry sets isInGroup, and it counts as present only in a group chat we are
            // still in. In a one-to-one chat only the other side is listed.
            if (participant.getM_uri().equals(communicator.getOwnUri())) {
                isInGroup = participant.getM_isInGroup();

                if (isGroupChat && isInGroup) {
                    inGroupParticipants.add(participant.getM_uri());
                }
            } else {
                // In a one-to-one chat the remote is kept even when it is not marked as in group.
                if (!isGroupChat || participant.getM_isInGroup()) {
                    inGroupParticipants.add(participant.getM_uri());
                }

                String lastDeliveredId = participant.getM_lastDeliveredMessageId();
                // Empty ids leave the cached delivered and seen ids as they were. The seen date is
                // taken only together with a seen id.
                Chat.MessageDeliveryInfo messageDeliveryInfo = messageDeliveryInfoMap.get(participant.getM_uri());

                if (!lastDeliveredId.isEmpty()) {
                    messageDeliveryInfo.lastDeliveredMessageIdCache = lastDeliveredId;
                }

                String lastSeenId = participant.getM_lastSeenMessageId();
                if (!lastSeenId.isEmpty()) {
                    messageDeliveryInfo.lastSeenMessageIdCache = lastSeenId;
                    messageDeliveryInfo.lastSeenMessageDateCache = participant.getM_lastSeenMessageDate();
                }
            }
        }

        // An empty list leaves remoteParties as passed in, so a one-to-one merge can still read
        // remoteParties.get(0).
        if (!inGroupParticipants.isEmpty()) {
            remoteParties.clear();
            remoteParties.addAll(inGroupParticipants);
        }
    }

    /**
     * Returns the next call history entry for this chat, or null when the iterator is exhausted.
     * Entries without contacts, or dated after eventsBefore, are skipped; a null eventsBefore
     * accepts any date. Group chats match on chat id. One-to-one chats match the same address book
     * entry object or, when there is no entry, compare numbers with PhoneNumberUtils against the
     * first remote party.
     */
    private HistoryEntry getNextHistoryEntry(Iterator<HistoryEntry> iterator, AddressBookEntry entry) {
        while (iterator.hasNext()) {
            HistoryEntry next = iterator.next();
            if (!next.getContacts().isEmpty()
                    && (eventsBefore == null || !next.getDate().after(eventsBefore)))
            {
                if (isGroupChat) {
                    if (chatId.equals(next.getChatId())) {
                        return next;
                    }
                } else {
                    if (entry == null
                            ? PhoneNumberUtils.compare(next.getContact().getNumber(), remoteParties.get(0))
                            : next.getContact().getEntry() == entry)
                    {
                        return next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Merges from the provider's current position and a fresh copy of the call history. Each page
     * therefore rescans the call history from its start and relies on the eventsBefore filter to
     * skip later entries.
     */
    private Result doMerge() {
        Log.d(TAG, "ChatMerger doMerge is called for chat " + chatId);

        List<HistoryEntry> callHistoryList = new ArrayList<>(callHistoryManager.getHistory());
        Iterator<HistoryEntry> iterator = callHistoryList.iterator();

        boolean moreChatMessages = messageHistoryProvider.moveToNext();
        // One-to-one chats need at least one remote party here.
        AddressBookEntry entry = isGroupChat ? null : addressBookManager.getAddressBookEntryFromRemote(remoteParties.get(0));
        HistoryEntry historyEntry = getNextHistoryEntry(iterator, entry);

        // Date of the provider's current message; it stays null when the provider has no message.
        Date date = null;
        if (moreChatMessages) {
            date = messageHistoryProvider.getDate();
        }

        Log.d(TAG, "ChatMerger doMerge starts merging for chat " + chatId);
        // The loop ends when both sources are exhausted. It also ends once at least 100 entries
        // were inserted and one of these holds: this is not initialization, the messages ran out,
        // or a message seen by us was taken. Example: on initialization with 100 inserted and no
        // seen message yet, merging goes on to entry 101 and beyond. Otherwise the check before
        // each insert stops a page at exactly 100.
        int inserted = 0;

        boolean seenByUs = false;
        // Set when a message is taken. The provider moves past it only when the loop goes on, so a
        // merge ends on its last message and the next merge's moveToNext reaches the one after it.
        boolean taken = false;
        // On chat initialization keep loading past the step until a message seen by us is reached
        while (!((inserted >= HISTORY_LOAD_STEP && (!chatInitialization || !moreChatMessages || seenByUs)) ||
                (historyEntry == null && !moreChatMessages))) {
            // Advancing past a taken message uses an iteration of its own and does not count
            // toward inserted. The date is refreshed only while a call entry remains, because with
            // none left the comparison below is skipped.
            if (taken) {
                taken = false;
                moreChatMessages = messageHistoryProvider.moveToNext();
                if (moreChatMessages && historyEntry != null) {
                    date = messageHistoryProvider.getDate();
                }
                continue;
            }

            // Takes the message when no call entry is left, when the message has no date, or when
            // the call entry is strictly older. Example: a call at 10:00 and a message at 10:05
            // take the message first; equal times take the call entry.
            if (moreChatMessages && (historyEntry == null || date == null || historyEntry.getDate().before(date))) {
                ChatMessageHistoryEntry chatMessageHistoryEntry = messageHistoryProvider.get(participantInfoMap);

                // A null entry means the provider's index ran past its chunk, so the message side
                // is treated as exhausted.
                if (chatMessageHistoryEntry == null) {
                    moreChatMessages = false;
                    continue;
                }

                if (isGroupChat) {
                    chatMessageHistoryEntry.setGroupChat(groupName);
                }

                // seenByUs only ever turns on, and only during initialization.
                if (chatInitialization && !seenByUs && chatMessageHistoryEntry.isSeenByUs()) {
                    seenByUs = chatMessageHistoryEntry.isSeenByUs();
                }

                // Each pick goes to the front, so the first pick ends up last in historyList.
                mergeResult.add(0, chatMessageHistoryEntry);
                taken = true;

                // Messages from our own uri are skipped. For the others, an incoming message
                // becomes the cached last seen message when it is newer than the cached seen date,
                // or when that date is still null. A message with a null date updates the cache
                // only when the cached date is null.
                if (!chatMessageHistoryEntry.getRemoteUri().equals(communicator.getOwnUri())) {
                    Chat.MessageDeliveryInfo deliveryInfo = messageDeliveryInfoMap.get(chatMessageHistoryEntry.getRemoteUri());
                    Assertions.debugAssert(chatMessageHistoryEntry.getDate() != null || chatMessageHistoryEntry instanceof ChatGroupCreatedHistoryEntry,
                            "ChatMessageHistoryEntry with null date: " + chatMessageHistoryEntry + ", status: " + chatMessageHistoryEntry.getStatus());

                    if (chatMessageHistoryEntry.getDirection() == HistoryEntry.Direction.Incoming
                            && (deliveryInfo.lastSeenMessageDateCache == null || (chatMessageHistoryEntry.getDate() != null && chatMessageHistoryEntry.getDate().after(deliveryInfo.lastSeenMessageDateCache))))
                    {
                        deliveryInfo.lastSeenMessageDateCache = chatMessageHistoryEntry.getDate();
                        deliveryInfo.lastSeenMessageIdCache = chatMessageHistoryEntry.getMessageId();
                    }
                }
            } else {
                // The call entry is newer, or the messages ran out. The call iterator advances at
                // once, unlike the provider, whose advance is deferred.
                mergeResult.add(0, historyEntry);
                historyEntry = getNextHistoryEntry(iterator, entry);
            }
            ++inserted;
        }

        Log.d(TAG, "ChatMerger doMerge finished merging for chat " + chatId);

        // Reflects the state at exit: a call entry still pending, or the message side not yet
        // found exhausted.
        boolean hasMore = historyEntry != null || moreChatMessages;
        Result result = new Result();
        result.hasMore = hasMore;
        result.inserted = inserted;
        // The result shares this task's map and list objects rather than copies of them.
        result.messageDeliveryInfoMap = messageDeliveryInfoMap;
        result.historyList = mergeResult;
        result.remoteParties = remoteParties;
        result.isInGroup = isInGroup;
        result.participantInfoMap = participantInfoMap;

        return result;
    }

    @Override
    public void chatMessagesLoaded(ChatID chatId, ChatMessages chatMessages) {
        if (!this.chatId.equals(chatId)) {
            return;
        }

        messageHistoryProvider.chatMessagesLoaded(chatMessages);
    }

    @Override
    protected Result doInBackground(Date... params) {
        Log.d(TAG, "ChatMerger doInBackground for chat " + chatId);

        // Merging waits until the call history merge has finished;
        // BackgroundHandler.allowJobService decides which condition variable is used.
        if (BackgroundHandler.allowJobService) {
            BackgroundHandler.getInstance(callHistoryManager.getContext()).historyMergeFinishedCV.block();
        } else {
            callHistoryManager.historyMergeFinishedCV.block();
        }

        Log.d(TAG, "ChatMerger doInBackground: historyMergeFinished block is passed for chat " + chatId);

        // params[0] may be null, which applies no date filter to call history, but execute must
        // pass at least one argument.
        return insertFromMessageHistory(params[0]);
    }

    @Override
    protected void onPostExecute(ChatMerger.Result result) {
        Log.d(TAG, "ChatMerger onPostExecute is called for chat " + chatId);

        // Runs on the main thread under AsyncTask and stops further callbacks before publishing.
        communicator.removeChatMessageLoadListener(this);
        // groupName may have been set by chatInfoLoaded after doMerge built the result, so it is
        // copied in here.
        result.groupName = groupName;

        publishResult(result);
    }

    /**
     * Receives the finished result on the main thread; the subclass decides how to apply it.
     */
    protected abstract void publishResult(ChatMerger.Result result);
}
