/*
 * Dispatches the SIP client callbacks that this subclass of CommunicatorUser overrides to listener
 * collections, with one collection per listener interface, and to a few single-slot listeners.
 * Most callbacks first build new wrapper objects or plain lists from their arguments on the
 * calling thread, then post a runnable to a Handler on the main looper that walks the matching
 * collection, so listeners run on the main thread in post order. MeetMe login and initialization
 * callbacks instead notify listeners on the calling thread. Chat message and chat info loads
 * notify from a new background thread over a snapshot taken under a lock. Video-track creation,
 * capture control, codec factory and file-open requests call listeners directly and return their
 * results to the caller.
 */
package com.prirodor.communicator.service.sipclient;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.prirodor.communicator.CommunicatorAppAbstract;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatMessageLoadResultInterface;
import com.prirodor.communicator.service.chat.ChatNotificationSettingChangeInterface;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.sipclient.AddressBooks;
import com.prirodor.communicator.sipclient.AndroidFile;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.BuddyInfoList;
import com.prirodor.communicator.sipclient.CallEvent;
import com.prirodor.communicator.sipclient.CallHistory;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.sipclient.ChatCloseType;
import com.prirodor.communicator.sipclient.ChatHistory;
import com.prirodor.communicator.sipclient.ChatHistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ChatMessages;
import com.prirodor.communicator.sipclient.ChatNotificationSetting;
import com.prirodor.communicator.sipclient.ChatParticipants;
import com.prirodor.communicator.sipclient.ChatSearchResult;
import com.prirodor.communicator.sipclient.ClientDeviceList;
import com.prirodor.communicator.sipclient.CommunicatorUser;
import com.prirodor.communicator.sipclient.ComposingEvent;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;
import com.prirodor.communicator.sipclient.DialogStates;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.FileEvent;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.LoginFailure;
import com.prirodor.communicator.sipclient.Mention;
import com.prirodor.communicator.sipclient.Mentions;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageEvent;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.OAuth2TokenRequestResult;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.sipclient.ServerErrorInfo;
import com.prirodor.communicator.sipclient.SipConnectionError;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.sipclient.UserDataEvent;
import com.prirodor.communicator.sipclient.Version;
import com.prirodor.communicator.sipclient.VideoCapturerType;
import com.prirodor.communicator.sipclient.VoiceMailInfo;
import com.prirodor.communicator.utils.DateTime;
import com.prirodor.communicator.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;

public class CommunicatorUserProxy extends CommunicatorUser {
    private static final String TAG = "CommunicatorUserProxy";

    /**
     * Forwarded with chat, call and conference events. It also decides whether login and
     * initialization notify listeners synchronously, through isMeetme().
     */
    private final Communicator communicator;

    /**
     * Single-slot listeners: each setter replaces the previous value. logFloodedListener and the
     * auth listener are null-checked when they are used; the video factory listener is called
     * without a check.
     */
    private LogFloodedInterface logFloodedListener;
    private SipClientAuthServerInterface sipClientAuthServerListerner;
    private SipClientVideoEncoderDecoderFactoryInterface videoEncoderDecoderFactoryListener;

    /**
     * Each add method checks contains() before adding, so it uses equals(). Registering the same
     * listener twice still gives one notification per event.
     */
    private ArrayList<SipClientBrachIdInterface> branchIdListeners = new ArrayList<>();
    private ArrayList<SipClientCallInterface> callListeners= new ArrayList<>();
    private ArrayList<SipClientChatInterface> chatListeners = new ArrayList<>();
    private ArrayList<SipClientPresenceInterface> presenceListeners= new ArrayList<>();
    private ArrayList<SipClientConnectionErrorInterface> sipConnectionErrorListeners= new ArrayList<>();
    private ArrayList<SipClientInitializedInterface> initializedListeners= new ArrayList<>();
    /**
     * A CopyOnWriteArrayList, so a for-each loop walks the array as it was when the loop started.
     * A web-service listener that registers or unregisters during a dispatch does not disturb that
     * loop.
     */
    private List<WebServiceInterface> webserviceListeners = new CopyOnWriteArrayList<>();
    private ArrayList<SipClientVoiceMailNotificationInterface> voiceMailListeners = new ArrayList<>();
    private ArrayList<SipClientDialogStateInterface> dialogStateListeners = new ArrayList<>();
    private ArrayList<SipClientHistoryInterface> historyListeners = new ArrayList<>();
    /**
     * Guarded by its own monitor because chatMessagesLoaded and chatInfoLoaded read it from
     * threads they start. Every add and remove here also takes the lock.
     */
    private final ArrayList<ChatMessageLoadResultInterface> chatMessageLoadListeners = new ArrayList<>();
    private final ArrayList<ChatNotificationSettingChangeInterface> chatNotificationSettingChangeListeners = new ArrayList<>();
    private final ArrayList<SipClientConferenceRoomEventInterface> conferenceListeners = new ArrayList<>();
    /**
     * A HashSet, so duplicates are dropped by equals/hashCode without a contains check, and the
     * order of notification is not defined.
     */
    private final Set<SipClientSearchResultInterface> searchResultListeners = new HashSet<>();;

    /**
     * Bound to the main looper in the constructor; nearly every callback dispatches through it.
     */
    private Handler handler;
    public CommunicatorUserProxy(Communicator communicator) {
        super();
        this.communicator = communicator;
        handler = new Handler(Looper.getMainLooper());
    }

    public void addListener(SipClientBrachIdInterface listener) {
        if(!branchIdListeners.contains(listener)) {
            branchIdListeners.add(listener);
        }
    }

    public void addListener(SipClientCallInterface listener) {
        if(!callListeners.contains(listener)){
            callListeners.add(listener);
        }
    }

    public void addListener(SipClientChatInterface listener) {
        if(!chatListeners.contains(listener)){
            chatListeners.add(listener);
        }
    }

    public void addListener(SipClientPresenceInterface listener) {
        if(!presenceListeners.contains(listener)){
            presenceListeners.add(listener);
        }
    }

    public void addListener(SipClientConnectionErrorInterface listener) {
        if(!sipConnectionErrorListeners.contains(listener)){
            sipConnectionErrorListeners.add(listener);
        }
    }

    public void addListener(SipClientInitializedInterface listener) {
        if(!initializedListeners.contains(listener)) {
            initializedListeners.add(listener);
        }
    }

    public void addListener(WebServiceInterface listener) {
        if(!webserviceListeners.contains(listener)) {
            webserviceListeners.add(listener);
        }
    }

    public void addListener(SipClientVoiceMailNotificationInterface listener) {
        if(!voiceMailListeners.contains(listener)) {
            voiceMailListeners.add(listener);
        }
    }

    public void addListener(SipClientDialogStateInterface listener) {
        if(!dialogStateListeners.contains(listener)) {
            dialogStateListeners.add(listener);
        }
    }

    public void addListener(SipClientHistoryInterface listener) {
        if(!historyListeners.contains(listener)) {
            historyListeners.add(listener);
        }
    }

    /**
     * The lock matches the one taken when background threads snapshot this list, so registration
     * never races with the copy.
     */
    public void addListener(ChatMessageLoadResultInterface listener) {
        synchronized (chatMessageLoadListeners) {
            if (!chatMessageLoadListeners.contains(listener)) {
                chatMessageLoadListeners.add(listener);
            }
        }
    }

    public void addListener(ChatNotificationSettingChangeInterface listener) {
        synchronized (chatNotificationSettingChangeListeners) {
            if(!chatNotificationSettingChangeListeners.contains(listener)) {
                chatNotificationSettingChangeListeners.add(listener);
            }
        }
    }

    public void addListener(SipClientConferenceRoomEventInterface listener){
        if(!conferenceListeners.contains(listener)) {
            conferenceListeners.add(listener);
        }
    }

    /**
     * No contains check is needed: adding an element the set already holds leaves the set
     * unchanged.
     */
    public void addListener(SipClientSearchResultInterface listener){
        searchResultListeners.add(listener);
    }

    /**
     * Passing null turns off log-flood notification, because logFlooded checks for null on the
     * main thread at dispatch time.
     */
    public void setLogFloodedListener(LogFloodedInterface listener) {
        logFloodedListener = listener;
    }

    /**
     * Whether this slot is null decides how authorizationTokensReceived reports its result.
     */
    public void setListener(SipClientAuthServerInterface listener) {
        sipClientAuthServerListerner = listener;
    }

    public void setVideoEncoderDecoderFactoryListener(SipClientVideoEncoderDecoderFactoryInterface listener) {
        videoEncoderDecoderFactoryListener = listener;
    }

    public void removeListener(SipClientCallInterface listener) {
        callListeners.remove(listener);
    }

    public void removeListener(SipClientChatInterface listener) {
        chatListeners.remove(listener);
    }

    public void removeListener(SipClientPresenceInterface listener) {
        presenceListeners.remove(listener);
    }

    public void removeListener(SipClientInitializedInterface listener) {
        initializedListeners.remove(listener);
    }

    public void removeListener(WebServiceInterface listener) {
        webserviceListeners.remove(listener);
    }

    public void removeListener(SipClientVoiceMailNotificationInterface listener) {
        voiceMailListeners.remove(listener);
    }

    public void removeListener(SipClientDialogStateInterface listener) {
        dialogStateListeners.remove(listener);
    }

    public void removeListener(SipClientHistoryInterface listener) {
        historyListeners.remove(listener);
    }

    public void removeListener(ChatMessageLoadResultInterface listener) {
        synchronized (chatMessageLoadListeners) {
            chatMessageLoadListeners.remove(listener);
        }
    }

    public void removeListener(SipClientConferenceRoomEventInterface listener) {
        conferenceListeners.remove(listener);
    }

    public void removeListener(SipClientSearchResultInterface listener){
        searchResultListeners.remove(listener);
    }

    /**
     * Clears only these eleven collections. Web-service, chat-load and notification-setting
     * listeners keep their registrations, as do the three single-slot listeners.
     */
    public void removeAllSipClientListeners() {
        callListeners.clear();
        chatListeners.clear();
        presenceListeners.clear();
        initializedListeners.clear();
        voiceMailListeners.clear();
        dialogStateListeners.clear();
        sipConnectionErrorListeners.clear();
        historyListeners.clear();
        branchIdListeners.clear();
        conferenceListeners.clear();
        searchResultListeners.clear();
    }

    @Override
    public void branchIdReceived(String branchId) {
        // The lambda captures branchId and the listener list reference. The list is read when the
        // runnable runs on the main thread, not when this callback is made.
        handler.post(() -> {
            for (SipClientBrachIdInterface listener : branchIdListeners) {
                listener.branchIdReceived(branchId);
            }
        });
    }

    @Override
    public void loginSucceeded(String shortNumber, String domainName, Licence licence, String lang,
        boolean sipauth, boolean dialPlan, boolean messaging, boolean callHistory, Version version, boolean cachedData ) {
        // A new Licence and a new Version are built from the arguments before either dispatch
        // path, and listeners receive these new objects rather than the callback arguments.
        final Licence postLicence = new Licence(licence);
        final Version v = new Version(version);

        // for MeetMe the listeners are invoked synchronously
        if (communicator.isMeetme()) {
            for ( WebServiceInterface webserviceListener : webserviceListeners) {
                webserviceListener.mccnLoginSucceeded(shortNumber, domainName, postLicence, v, cachedData);
            }
        }else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                        for (WebServiceInterface webserviceListener : webserviceListeners) {
                            webserviceListener.mccnLoginSucceeded(shortNumber, domainName, postLicence, v, cachedData);
                        }
                }
            });
        }
    }

    @Override
    public void addressBooksChanged(AddressBooks insertedAddressBooks, AddressBooks modifiedAddressBooks,StringList deletedAddressBooks) {
        // Inserted and modified address books are wrapped in new AddressBooks; the deleted-name
        // StringList is passed on as received.
        final AddressBooks postInsertedAb = new AddressBooks(insertedAddressBooks);
        final AddressBooks postModifiedAb = new AddressBooks(modifiedAddressBooks);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for ( WebServiceInterface webserviceListener : webserviceListeners) {
                    webserviceListener.addressBooksChanged(postInsertedAb, postModifiedAb, deletedAddressBooks);
                }
            }
        });
    }

    @Override
    public void loginFailed(LoginFailure code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An InvalidCertificate failure goes only to certificateInvalidated. Every other
                // LoginFailure value goes to loginFailed, so no listener receives both.
                if (code == LoginFailure.InvalidCertificate) {
                    for ( WebServiceInterface webserviceListener : webserviceListeners ) {
                        webserviceListener.certificateInvalidated();
                    }
                } else {
                    for ( WebServiceInterface webserviceListener : webserviceListeners) {
                        webserviceListener.loginFailed();
                    }
                }

            }
        });
    }

    @Override
    public void serverErrorOccured(ErrorCode errorCode, ServerErrorInfo errorInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for ( WebServiceInterface webserviceListener : webserviceListeners) {
                    // Only the error code reaches web-service listeners; errorInfo is not passed
                    // on.
                    webserviceListener.serverErrorOccured(errorCode);
                }
            }
        });
    }

    @Override
    public void callHistoryDownloaded(CallHistory callHistory) {
        // Builds a new CallHistory entry by entry on the calling thread. Each entry's date is
        // converted with DateTime.localToUTC before the list is posted.
        final CallHistory postCh = new CallHistory();
        for(int i=0; i<callHistory.size(); i++){
            postCh.add(callHistory.get(i));
            // Converts the entry just added at index i, so each entry is converted exactly once
            // while the loop runs.
            postCh.get(i).setM_date(DateTime.localToUTC(postCh.get(i).getM_date()));
        }
        handler.post(new Runnable() { // inner class accesses local variable postCh...
            @Override
            public void run() {
                for (WebServiceInterface webserviceListener : webserviceListeners) {
                    webserviceListener.callHistoryDownloaded(postCh);
                }
            }
        });
    }

    @Override
    public void chatHistoryDownloaded(ChatHistory chatHistory) {
        final ChatHistory postCh = new ChatHistory();
        for (int i = 0; i < chatHistory.size(); i++) {
            ChatHistoryEntry chatHistoryEntry = chatHistory.get(i);
            // Counts the '@' characters in the chat id. For example, "a@b" gives 1 and is kept, an
            // id without '@' gives 0 and is kept, and "a@b@c" gives 2 and is dropped from the
            // posted history.
            long qtyAt = chatHistoryEntry.getM_chatId().chars().filter(ch -> ch == '@').count();
            if (qtyAt <= 1) {
                ChatMessages lastMessages = new ChatMessages();
                // Rebuilds the last-messages list into a new ChatMessages and sets it on the entry
                // itself before the entry is added to postCh.
                for (int j = 0; j < chatHistoryEntry.getM_lastMessages().size(); j++) {
                    lastMessages.add(chatHistory.get(i).getM_lastMessages().get(j));
                }
                chatHistoryEntry.setM_lastMessages(lastMessages);
                postCh.add(chatHistoryEntry);
            }
        }
        handler.post(new Runnable() {
            // inner class accesses local variable postCh...
            @Override
            public void run() {
                for (WebServiceInterface webserviceListener : webserviceListeners) {
                    webserviceListener.chatHistoryDownloaded(postCh);
                }
            }
        });
    }

    @Override
    public void chatMessagesLoaded(final ChatID chatID, final ChatMessages chatMessages) {
        // Each message is added to the new list. Any message with mentions gets a new Mentions
        // list of new Mention objects, while messages without mentions keep theirs as they are.
        final ChatMessages postChatMessages = new ChatMessages();
        for (int i = 0; i < chatMessages.size(); i++) {
            postChatMessages.add(chatMessages.get(i));
            long size = chatMessages.get(i).getM_mentions().size();
            if (size != 0) {
                // The capacity is the long count read from the message's mention list; the loop
                // then fills one new Mention per index from 0 to size minus 1.
                Mentions mentions = new Mentions(size);
                for (int j = 0; j < size; j++) {
                    mentions.add(new Mention(chatMessages.get(i).getM_mentions().get(j)));
                }
                postChatMessages.get(i).setM_mentions(mentions);
            }
        }

        // Listeners are notified on a separate thread instead of via handler.post()
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own thread. Two loads that arrive close together can
                // therefore reach listeners in either order, and listeners run off the main
                // thread.
                List<ChatMessageLoadResultInterface> listeners;
                synchronized (chatMessageLoadListeners){
                    //create copies of the list to avoid ConcurrentModificationException
                    listeners = new ArrayList<>(chatMessageLoadListeners);
                }
                for (ChatMessageLoadResultInterface listener : listeners) {
                    listener.chatMessagesLoaded(chatID, postChatMessages);
                }
            }
        }).start();
    }

    @Override
    public void chatInfoLoaded(ChatID chatID, ChatParticipants chatParticipants, ChatNotificationSetting notificationSetting, String chatName) {
        // Only the participants are gathered into a new list. The chat ID, notification setting
        // and chat name are captured as received.
        final ChatParticipants postChatInfo = new ChatParticipants();
        for (int i = 0; i < chatParticipants.size(); i++) {
            postChatInfo.add(chatParticipants.get(i));
        }
        // Listeners are notified on a separate thread instead of via handler.post()
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMessageLoadResultInterface> listeners;
                synchronized (chatMessageLoadListeners){
                    //create copies of the list to avoid ConcurrentModificationException
                    listeners = new ArrayList<>(chatMessageLoadListeners);
                }
                for (ChatMessageLoadResultInterface listener : listeners) {
                    listener.chatInfoLoaded(chatID, postChatInfo, chatName);
                }

                // Runs on the same background thread, after all load listeners have received
                // chatInfoLoaded. Like the load listeners, this list is iterated from a snapshot
                // taken under its own lock.
                List<ChatNotificationSettingChangeInterface> settingListeners;
                synchronized (chatNotificationSettingChangeListeners) {
                    settingListeners = new ArrayList<>(chatNotificationSettingChangeListeners);
                }
                for (ChatNotificationSettingChangeInterface listener : settingListeners) {
                    listener.chatNotificationSettingChanged(chatID, notificationSetting);
                }
            }
        }).start();
    }

    @Override
    public void messageSearchCompleted(ChatSearchResult chatSearchResult) {
        // Turns the SIP client search result into the service.history ChatSearchResult type before
        // posting; search listeners only ever see the service-level type.
        com.prirodor.communicator.service.history.ChatSearchResult postChatSearchResult = new com.prirodor.communicator.service.history.ChatSearchResult(chatSearchResult);
        handler.post(()-> {
            for (SipClientSearchResultInterface searchResultListener : searchResultListeners) {
                searchResultListener.onMessageSearchCompleted(postChatSearchResult);
            };
        });
     }

    @Override
    public void configDownloaded(ExtensionConfig config) {
        // Listeners get a new ExtensionConfig built from the argument, and the posted runnable
        // holds only that object.
        final ExtensionConfig postConfig = new ExtensionConfig(config);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WebServiceInterface webserviceListener : webserviceListeners) {
                    webserviceListener.configDownloaded(postConfig);
                }
            }
        });
    }

    @Override
    public void loggedOut() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WebServiceInterface webserviceListener : webserviceListeners) {
                    webserviceListener.loggedOut();
                }
            }
        });
    }

    @Override
    public void notifyPresenceInfo(String userId, PresenceInfo status) {
        // A new PresenceInfo is built from status on the calling thread, and only that object is
        // captured for the main-thread dispatch.
        final PresenceInfo postStatus = new PresenceInfo(status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface presenceListener : presenceListeners ) {
                    presenceListener.notifyPresenceInfo(userId, postStatus);
                }
            }
        });
    }

    @Override
    public void presenceConnectionError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface sipClientPresenceInterface : presenceListeners) {
                    sipClientPresenceInterface.presenceConnectionError();
                }
            }
        });
    }

    @Override
    public void reconnectRequested() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // reconnectRequested and lostRegistration both end in onSipConnectionError, so
                // connection-error listeners cannot tell which event fired.
                for (SipClientConnectionErrorInterface listener : sipConnectionErrorListeners) {
                    listener.onSipConnectionError();
                }
            }
        });
    }

    @Override
    public void sipConnectionError(SipConnectionError error) {
    }

    @Override
    public void lostRegistration() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientConnectionErrorInterface listener : sipConnectionErrorListeners) {
                    listener.onSipConnectionError();
                }
            }
        });
    }

    @Override
    public void requestPresenceAuth(String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface presenceListener : presenceListeners ) {
                    presenceListener.requestPresenceAuth(userId);
                }
            }
        });
    }

    @Override
    public void buddyRemoved(String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface presenceListener : presenceListeners) {
                    presenceListener.buddyRemoved(userId);
                }
            }
        });
    }

    @Override
    public void buddyInfoListReceived(BuddyInfoList buddyList) {
        // Builds a new BuddyInfoList from each BuddyInfo before posting, so presence listeners
        // iterate a list this class created.
        final BuddyInfoList postBuddyList = new BuddyInfoList();
        for (BuddyInfo bi : buddyList) {
            postBuddyList.add(bi);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface presenceListener : presenceListeners) {
                    presenceListener.buddyInfoListReceived(postBuddyList);
                }
            }
        });
    }

    @Override
    public void permanentPresenceReceived(PresenceInfo info) {
        final PresenceInfo postInfo = new PresenceInfo(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientPresenceInterface presenceListener : presenceListeners) {
                    presenceListener.permanentPresenceReceived(postInfo);
                }
            }
        });
    }

    @Override
    public void sipClientInitialized() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (SipClientInitializedInterface initializedListener : initializedListeners) {
                    initializedListener.sipClientInitialized();
                }
            }
        };
        // MeetMe notifies synchronously, otherwise on the main looper
        if (communicator.isMeetme()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void messageEvent(final ChatID roomId, final String sender,
               final String messageId, final MessageEvent messageEvent,
               final Date timestamp, final boolean sentByOwnDevice,
               final boolean isGroupChat) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates a fresh ArrayList copy of the chat listeners. A listener can add or
                // remove chat listeners inside its callback without a
                // ConcurrentModificationException, and such changes take effect from the next
                // event.
                for (SipClientChatInterface chatListener : new ArrayList<>(chatListeners)) {
                    chatListener.messageEvent(roomId, sender, messageId, messageEvent, timestamp, sentByOwnDevice, isGroupChat, communicator);
                }
            }
        });
    }

    @Override
    public void fileEvent(final ChatID roomId, final FileEvent fileEvent, final boolean sentByOwnDevice) {
        // Builds a new FileEvent from the event's type and message id and attaches a new FileInfo
        // made from its content. The main-thread runnable captures only these new objects.
        final FileInfo postFileInfo = new FileInfo(fileEvent.getM_content());
        final FileEvent postFileEvent = new FileEvent(fileEvent.getM_type(), fileEvent.getM_messageId());
        postFileEvent.setM_content(postFileInfo);
        handler.post(() -> {
                for (SipClientChatInterface chatListener : chatListeners) {
                    chatListener.fileEvent(roomId, postFileEvent, sentByOwnDevice, communicator);
                }
        });
    }

    @Override
    public void fileProgress(final ChatID roomId, final String messageId, final long sent, final long total) {
        handler.post(()->{
            for (SipClientChatInterface chatListener : chatListeners) {
                chatListener.fileProgress(roomId, messageId, sent, total, communicator);
            }
        });
    }

    @Override
    public void groupChatEvent(final ChatID chatRoomID, final ChatMessage chatMessage, final boolean sentByOwnDevice) {
        final ChatMessage postChatMessage = new ChatMessage(chatMessage);
        handler.post(() -> {
            for (SipClientChatInterface chatListener : chatListeners) {
                chatListener.groupChatEvent(chatRoomID, postChatMessage, sentByOwnDevice, communicator);
            }
        });
    }

    @Override
    public void messageReceived(final ChatID roomId, final ChatMessage chatMessage, final boolean silent, final boolean isGroupChat) {
        // Every field listeners need is read from chatMessage on the calling thread. The posted
        // runnable captures only these values, never chatMessage itself.
        final String messageId = chatMessage.getM_messageId();
        final Date timestamp = chatMessage.getM_date();
        final boolean isFromSelf = chatMessage.getM_outgoing();
        final MessageState messageState = chatMessage.getM_state();
        final MessageDeletionState messageDeletionState = chatMessage.getM_deletionState();
        final ChatMessage.Type messageType = chatMessage.getM_type();
        final String sender = chatMessage.getM_sender();
        final FileInfo fileInfo = chatMessage.getM_fileInfo();
        // Built from the message's mention list here on the calling thread, alongside the other
        // fields read below.
        final MentionInfo mentionInfo = new MentionInfo(chatMessage.getM_mentions());

        // Only the first web page preview is forwarded. When the message has no previews,
        // listeners receive null.
        final WebPagePreview webPagePreview = chatMessage.getM_webpagePreviews().isEmpty() ? null : chatMessage.getM_webpagePreviews().get(0);
        // A message counts as edited exactly when it has a last-edited value; the value itself is
        // not forwarded.
        final boolean isEdited = chatMessage.getM_lastEdited() != null;
        final String messageText = chatMessage.getM_content();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientChatInterface chatListener : new ArrayList<>(chatListeners)) {
                    chatListener.messageReceived(roomId, sender, messageId, timestamp, messageText, messageType, isFromSelf, silent, messageState, messageDeletionState, isGroupChat, fileInfo, webPagePreview, mentionInfo, isEdited, communicator);
                }
            }
        });
    }

    @Override
    public void composingEvent(ChatID roomId, String sender, final ComposingEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same snapshot pattern as messageEvent, so chat listeners may unregister
                // themselves while handling a composing event.
                for (SipClientChatInterface chatListener : new ArrayList<>(chatListeners)) {
                    chatListener.composingEvent(roomId, sender, event);
                }
            }
        });
    }

    @Override
    public void chatClosed(ChatID roomId, ChatCloseType closeType) {
    }

    @Override
    public void chattoSynchronizationFinished(final int numOfNewMessages) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientChatInterface chatListener : new ArrayList<>(chatListeners)) {
                    chatListener.chattoSynchronizationFinished(numOfNewMessages);
                }
            }
        });
    }

    @Override
    public void callEvent(CallInfo callInfo, CallEvent callEvent) {
        // Call listeners receive a new CallInfo built from the argument, plus the communicator
        // this proxy was constructed with.
        final CallInfo postCallInfo = new CallInfo(callInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientCallInterface callListener : callListeners ) {
                    callListener.callEvent(postCallInfo, callEvent, communicator);
                }
            }
        });
    }

    @Override
    public void voiceMailInfoReceived(VoiceMailInfo voiceMailInfo) {
        final VoiceMailInfo postVoiceMailInfo = new VoiceMailInfo(voiceMailInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientVoiceMailNotificationInterface voiceMailNotificationListener : voiceMailListeners ) {
                    voiceMailNotificationListener.voiceMailInfoReceived(postVoiceMailInfo);
                }
            }
        });
    }

    @Override
    public void notifyElsewhereConnectedCallFinished(boolean outgoing, String address, int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientHistoryInterface historyListener : historyListeners) {
                    // History listeners receive the direction and address; the duration parameter
                    // is not part of the listener call.
                    historyListener.elseWhereConnectedCallFinished(outgoing, address);
                }
            }
        });
    }

    @Override
    public void notifyOwnDialogStates(DialogStates dialogStates) {
        // Own and pickup-group dialog states are wrapped the same way, but they reach different
        // listener methods.
        final DialogStates postDialogStates = new DialogStates(dialogStates);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientDialogStateInterface dialogStateListener : dialogStateListeners ) {
                    dialogStateListener.notifyOwnDialogStates(postDialogStates);
                }
            }
        });
    }

    @Override
    public void notifyPickupGroupDialogStates(DialogStates dialogStates) {
        final DialogStates postDialogStates = new DialogStates(dialogStates);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientDialogStateInterface dialogStateListener : dialogStateListeners ) {
                    dialogStateListener.notifyPickupGroupDialogStates(postDialogStates);
                }
            }
        });
    }

    @Override
    public void audioReceived(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientCallInterface callListener : callListeners ) {
                    callListener.audioReceived(id);
                }
            }
        });
    }

    @Override
    public void logFlooded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs on the main thread when the runnable runs, so the listener
                // set at that moment is the one called.
                if (logFloodedListener != null) {
                    logFloodedListener.logFlooded();
                }
            }
        });
    }

    @Override
    public void reportSendingFinished(final long id, final boolean OK) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for ( WebServiceInterface webServiceListener : webserviceListeners) {
                    webServiceListener.reportSendingFinished(id, OK);
                }
            }
        });
    }

    @Override
    public void speakerListChanged(final String callId, final StringList speakers) {
        // Converts the StringList into an ArrayList sized by casting the long size to int, so call
        // listeners receive a standard Java list.
        final ArrayList<String> list = new ArrayList<>((int) speakers.size());
        for (int i = 0; i < speakers.size(); ++i) {
            list.add(speakers.get(i));
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SipClientCallInterface callListener : callListeners) {
                    callListener.speakerListChanged(callId, list);
                }
            }
        });
    }

    @Override
    public void audioChangeDetected(final String callId, final boolean isIncoming) {
        handler.post(()->{
            for (SipClientCallInterface callListener : callListeners) {
                callListener.audioChangeDetected(callId, isIncoming);
            }
        });
    }

    @Override
    public void earlyMediaGone(String callId) {
        handler.post(() -> {
            for (SipClientCallInterface listener : callListeners) {
                listener.earlyMediaGone(callId);
            }
        });
    }

    @Override
    public VideoTrack createVideoTrack(final String id, VideoCapturerType capturerType) {
        // Asks call listeners in registration order and returns the first non-null track.
        // Listeners after that one are not asked, and the result is null if there are no listeners
        // or all return null.
        for (SipClientCallInterface callListener : callListeners) {
            final VideoTrack result = callListener.createVideoTrack(id, capturerType);
            if (result != null){
                return result;
            }
        }
        return null;
    }

    @Override
    public void startVideoCapture(final String id, final int capturer, final VideoCapturerType capturerType) {
        // Runs on the caller's thread rather than through the handler, so every registered call
        // listener has been asked to start capturing before this method returns.
        for (SipClientCallInterface callListener : callListeners) {
            callListener.startVideoCapture(id, capturer, capturerType);
        }
    }

    @Override
    public void stopVideoCapture(final String id, final VideoCapturerType capturerType) {
        // Like startVideoCapture, this runs synchronously on the caller's thread for every call
        // listener.
        for (SipClientCallInterface callListener : callListeners) {
            callListener.stopVideoCapture(id, capturerType);
        }
    }

    @Override
    public void deviceLimitExceeded(final ClientDeviceList clientList) {
        // Copies each element into a new ClientDeviceList on the calling thread before posting to
        // web-service listeners.
        final ClientDeviceList postList = new ClientDeviceList();
        for(int idx = 0; idx < clientList.size(); ++idx) {
            postList.add(clientList.get(idx));
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WebServiceInterface webServiceListener : webserviceListeners) {
                    webServiceListener.deviceLimitExceeded(postList);
                }
            }
        });
    }

    @Override
    public void authorizationTokensReceived(final OAuth2TokenRequestResult resultCode, final String accessToken, final String refreshToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When an auth listener is set it alone receives the raw result and tokens.
                // Otherwise the result is turned into an ErrorCode and reported through the
                // Communicator held by CommunicatorManager, not the one in this proxy's field.
                if (sipClientAuthServerListerner != null) {
                    sipClientAuthServerListerner.authorizationTokensReceived(resultCode, accessToken, refreshToken);
                } else {
                    Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
                    switch (resultCode) {
                        case NotSupported:
                            communicator.serverErrorOccured(ErrorCode.InvalidMethodCall);
                            break;
                        case NoError:
                            communicator.serverErrorOccured(ErrorCode.NoError);
                            break;
                        case InvalidCredentials:
                        // Three credential-related results fall through to one mapping. For
                        // example, OneTimePasswordRequired reports ErrorCode.InvalidCredentials,
                        // just as InvalidCredentials does.
                        case OneTimePasswordRequired:
                        case InvalidOneTimePassword:
                            communicator.serverErrorOccured(ErrorCode.InvalidCredentials);
                            break;
                        case ServerError:
                            communicator.serverErrorOccured(ErrorCode.ServerError);
                            break;
                        // Any other result reports nothing when no auth listener is set.
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void webPagePreviewDownloaded(ChatID roomId, String messageId, WebPagePreview page) {
        handler.post(()-> {
            for (SipClientChatInterface chatListener : chatListeners) {
                chatListener.webPagePreviewDownloaded(roomId, messageId, page);
            }
        });
    }

    @Override
    public void webPagePreviewDownloadFailed(ChatID roomId, String messageId, String url) {

    }

    @Override
    public VideoEncoderFactory createVideoEncoderFactory(){
        // Delegates to the single factory listener on the caller's thread; the encoder and decoder
        // factories come from the same listener.
        return videoEncoderDecoderFactoryListener.createVideoEncoderFactory();
    }

    @Override
    public VideoDecoderFactory createVideoDecoderFactory(){
        return videoEncoderDecoderFactoryListener.createVideoDecoderFactory();
    }

    @Override
    public void callNotFoundOnServer(final String callId) {
        // One runnable notifies all call listeners first and then all chat listeners, so call-side
        // handling of a missing call always comes before chat-side handling for the same id.
        handler.post(()->{
            for(SipClientCallInterface callListener : callListeners) {
                callListener.callNotFoundOnServer(callId);
            }
            for (SipClientChatInterface chatListener : chatListeners) {
                chatListener.callNotFoundOnServer(callId);
            }
        });
    }

    @Override
    public void userDataChanged(UserDataEvent event) {
        // Builds a new UserDataEvent from the argument before posting, so chat listeners receive
        // the new object.
        UserDataEvent postEvent = new UserDataEvent(event);
        handler.post(()->{
            for(SipClientChatInterface chatListener : chatListeners) {
                chatListener.userDataChanged( postEvent );
            }
        });
    }

    @Override
    public AndroidFile openAndroidFile(String filename, boolean open) {
        // Q is API level 29. On older versions the call is logged through Log.wtf and no file is
        // opened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.wtf(TAG, "Calling openAndroidFile below Android API level 29");
            // Callers on pre-29 devices get an AndroidFile made from an empty name and -1 instead
            // of the result of Chat.openFile.
            return new AndroidFile("", -1);
        }

        // Uses the application context from CommunicatorAppAbstract and passes the filename and
        // open flag through unchanged.
        return Chat.openFile(CommunicatorAppAbstract.getAppContext(), filename, open);
    }

    @Override
    public void conferenceRoomEvent(final ChatID conferenceId, final ConferenceControlMessage conferenceRoomEvent) {
        // A new ConferenceControlMessage is built from the event before posting. Conference
        // listeners also receive the communicator from this proxy's field.
        ConferenceControlMessage postEvent = new ConferenceControlMessage(conferenceRoomEvent);
        handler.post(() -> {
            for( SipClientConferenceRoomEventInterface conferenceRoomListener : conferenceListeners ) {
                conferenceRoomListener.conferenceRoomEventReceived(conferenceId, postEvent, communicator);
            }
        });
    }
}
