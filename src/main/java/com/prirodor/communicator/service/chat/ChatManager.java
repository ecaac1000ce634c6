/*
 * Keeps the app's in-memory registry of chat sessions and routes sipclient chat callbacks to them.
 * Chats live in one map keyed by ChatID, and a second map links each peer-to-peer remote to its
 * ChatID, so create and remove must update both maps together. Incoming messages, events, file
 * transfers and conference-room events find a group or P2P Chat, or create one on demand, and then
 * delegate to it. Some of these paths also send a local broadcast so the UI can list a new chat.
 * Outgoing UI actions arrive as local broadcasts handled by the inner receiver, and notification
 * clean-up is applied to both the main and the meetme communicator's notification lists.
 */
package com.prirodor.communicator.service.chat;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.notification.ChatNotification;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.sipclient.SipClientChatInterface;
import com.prirodor.communicator.service.sipclient.SipClientConferenceRoomEventInterface;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ChatNotificationSetting;
import com.prirodor.communicator.sipclient.ComposingEvent;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;
import com.prirodor.communicator.sipclient.ExtensionProfile;
import com.prirodor.communicator.sipclient.FileEvent;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageEvent;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.sipclient.UserDataEvent;
import com.prirodor.communicator.ui.main.Activity;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the chat, conference-room and notification-setting listener interfaces, so all of
 * those callbacks land in this one registry. Most callbacks pass the Communicator that raised
 * them, and that Communicator is handed to any Chat created on demand.
 */
public class ChatManager implements SipClientChatInterface, SipClientConferenceRoomEventInterface, ChatNotificationSettingChangeInterface
{

    private static final String TAG = "ChatManager";
    /**
     * Key under which the background handler tracks the initial chat synchronization;
     * chattoSynchronizationFinished stops that background task using this key and an empty id.
     */
    public static final String INIT_CHATTO_SYNC = "chatto_sync";
    /**
     * Becomes true when the first synchronization completes and is never reset in this class, so
     * later synchronizations leave it unchanged.
     */
    private boolean firstChattoSynchronizationFinished = false;
    /**
     * Every known chat, group or P2P, keyed by its current ChatID; groupChatEvent re-keys an entry
     * when a provisional group id is replaced.
     */
    private Map<ChatID, Chat> chats;
    /**
     * Maps a P2P remote to its ChatID. Group chats are never entered here, so a null result from
     * getRemoteForP2PChat means the chat is a group chat or unknown.
     */
    private Map<String, ChatID> p2pChats;
    /**
     * Chat the UI currently shows, or null; whenever it changes, its id is pushed to sipclient as
     * the visible chat.
     */
    private Chat activeChat;
    private AddressBookManager addressBookManager;
    private CallHistoryManager callHistoryManager;
    private ChatHistoryManager chatHistoryManager;
    private Receiver receiver;

    public ChatManager(Context m_context, NotificationManager notificationManager, AddressBookManager addressBookManager, CallHistoryManager callHistoryManager, ChatHistoryManager chatHistoryManager)
    {
        this.chats = new HashMap<>();
        this.p2pChats = new HashMap<>();
        // A single receiver instance is registered for all five actions below, and its onReceive
        // switches on the action string.
        this.receiver = new Receiver();

        this.context = m_context;
        this.addressBookManager = addressBookManager;
        this.callHistoryManager = callHistoryManager;
        this.chatHistoryManager = chatHistoryManager;

        context.getResources();
        // Notification channels exist only from Android 8.0 (API 26); the chat channel is created
        // with high importance under NOTIF_CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notifManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel chatEventsChannel = new NotificationChannel(
                    NOTIF_CHANNEL_ID,
                    context.getString(R.string.ui_notification_channel_chat_events),
                    android.app.NotificationManager.IMPORTANCE_HIGH
            );
            notifManager.createNotificationChannel(chatEventsChannel);
        }

        // Local broadcasts stay inside the app process. Each action string registered here needs a
        // matching case in Receiver.onReceive, or the intent reaches the receiver and nothing
        // happens.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("action.clear.chat.notifs"));

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("action.delete.chat.message"));

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("action.add.participant.to.group.chat"));

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("action.leave_group_chat"));

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("action.rename_group_chat"));
    }

    public boolean isFirstChattoSynchronizationFinished() {
        return this.firstChattoSynchronizationFinished;
    }

    /**
     * Removes the chat from both maps. The remote is found by reverse lookup on the id, so
     * removing a group chat leaves p2pChats untouched.
     */
    public void removeChat(ChatID chatId)
    {
        this.chats.remove(chatId);

        // Also remove it from p2p chats if it was p2p.
        String remoteForChat = getRemoteForP2PChat(chatId);
        if (remoteForChat != null) {
            p2pChats.remove(remoteForChat);
        }
    }

    /**
     * Reverse lookup over p2pChats by value. containsValue rejects unknown ids before the entry
     * scan, and both steps are linear in the number of P2P chats. Returns the first remote whose
     * ChatID equals chatId, or null.
     */
    public String getRemoteForP2PChat(ChatID chatId)
    {
        if (p2pChats.containsValue(chatId)) {
            for (Map.Entry<String, ChatID> item : p2pChats.entrySet()) {
                if (item.getValue().equals(chatId)) {
                    return item.getKey();
                }
            }
        }

        return null;
    }

    /**
     * Creates and registers a group chat with no remotes and an empty name. It replaces any
     * existing map entry under the same id; the debug assertion expects either no chat or a closed
     * one there.
     */
    public Chat createGroupChat(ChatID chatId, Communicator communicator)
    {
        Assertions.debugAssert((this.getChat(chatId) == null) || this.getChat(chatId).isClosed());

        // No initial remote for group chat. Also no name (yet).
        Chat chat = new Chat(
                this.context,
                new ArrayList<String>(),
                chatId,
                communicator,
                this.addressBookManager,
                this.callHistoryManager,
                this.chatHistoryManager,
                this,
                new ChatMessageHistoryProvider(),
                ""
        );
        this.chats.put(
                chatId,
                chat
        );
        return chat;
    }

    /**
     * Builds a P2P chat whose id is derived from remote and records it in both maps, so
     * getP2PChatForRemote(remote) finds it afterwards. Example: remote "remoteA" yields
     * ChatID("remoteA"), stored as chats[ChatID("remoteA")] and p2pChats["remoteA"].
     */
    public Chat createP2PChat(String remote, Communicator communicator)
    {
        Assertions.debugAssert(this.getP2PChatForRemote(remote) == null);

        List<String> remotes = new ArrayList<String>(1);
        remotes.add(remote);
        Chat chat = new Chat(
                this.context,
                remotes,
                getP2PChatIdForRemote(remote),
                communicator,
                this.addressBookManager,
                this.callHistoryManager,
                this.chatHistoryManager,
                this,
                new ChatMessageHistoryProvider(),
                null // null means no group chat
        );
        this.chats.put(
                chat.getChatId(),
                chat
        );
        this.p2pChats.put(
                remote,
                chat.getChatId()
        );
        return chat;
    }

    /**
     * A P2P chat id is just the remote string wrapped in a ChatID, which is why callbacks can
     * rebuild the remote with chatId.getIdString().
     */
    public static ChatID getP2PChatIdForRemote(String remote)
    {
        return new ChatID(remote);
    }

    /**
     * Two-step lookup, first remote to id through p2pChats and then id to Chat; it returns null if
     * either map lacks the entry.
     */
    public Chat getP2PChatForRemote(String remote)
    {
        ChatID chatId = this.p2pChats.get(remote);
        if (chatId == null)
            return null;

        return this.getChat(chatId);
    }

    public Chat getChat(ChatID chatId)
    {
        return this.chats.get(chatId);
    }

    /**
     * Stores the chat and immediately syncs sipclient's visible chat id; clearActiveChat does the
     * same with null.
     */
    public void setActiveChat(Chat chat)
    {
        this.activeChat = chat;
        this.updateActiveChatInSipclient();
    }

    /**
     * Does nothing when no communicator exists yet. Otherwise it sends the active chat's id, or a
     * ChatID built from an empty string when no chat is active. Exceptions from sipclient are
     * logged and swallowed, so changing the active chat never throws here.
     */
    public void updateActiveChatInSipclient()
    {
        Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
        if (communicator == null)
            return;

        try {
            if (this.activeChat == null) {
                communicator.getCommunicator().setVisibleChatId(new ChatID(""));
            } else {
                communicator.getCommunicator().setVisibleChatId(this.activeChat.getChatId());
            }
        } catch (Exception e) {
            Log.wtf(TAG, "Could not set visible chat in sipclient: " + e.getMessage());
        }
    }

    public void clearActiveChat()
    {
        this.activeChat = null;
        this.updateActiveChatInSipclient();
    }

    public ChatID getActiveChatId()
    {
        return ((this.activeChat == null) ? null : this.activeChat.getChatId());
    }

    /**
     * Convenience overload with no preset chat id and no date, so the chat is looked up or created
     * by remote alone.
     */
    public void newChatToRemote(Context context, String remote, Communicator communicator) {
        this.newChatToRemote(context, remote, null, null, communicator);
    }

    /**
     * Ensures a group chat exists for chatId and then starts the chat screen. Dual-pane layouts
     * get the main Activity with action.show.chat, and other layouts get the standalone chat
     * Activity. The optional date is passed as epoch milliseconds.
     */
    public void newGroupChat(Context context, final ChatID chatId, Date date, Communicator communicator) {
        Log.d(TAG, "Opening group chat: " + chatId);
        if (this.getChat(chatId) == null)
            this.createGroupChat(chatId, communicator);

        boolean dual = context.getResources().getBoolean(R.bool.dual_pane);
        Intent intent = new Intent(context, (dual ? Activity.class
                : com.prirodor.communicator.ui.chat.Activity.class));
        // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtra("chat_id", chatId.getIdString());
        intent.putExtra("groupChat", true);
        intent.putExtra("meetme", communicator.isMeetme());
        intent.setPackage(context.getPackageName());

        if (dual) {
            intent.setAction("action.show.chat");
        }

        if (date != null) {
            intent.putExtra("date", date.getTime());
        }

        context.startActivity(intent);
    }

    /**
     * Normalizes remote against the communicator's domain before any lookup, so the same peer
     * written in different forms maps to one P2P chat and one intent extra.
     */
    public void newChatToRemote(Context context, String remote, final ChatID chatId, Date date, Communicator communicator)
    {
        Log.d(TAG, "Starting new P2P chat to: " + remote);
        boolean dual = context.getResources().getBoolean(R.bool.dual_pane);

        remote = SipUri.normalizeRemoteParty(remote, communicator.getDomainName());
        Intent intent = new Intent(context, (dual ? Activity.class
                : com.prirodor.communicator.ui.chat.Activity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (dual) {
            intent.setAction("action.show.chat");
        }

        intent.putExtra("remoteParty", remote);

        if (date != null) {
            intent.putExtra("date", date.getTime());
        }

        ChatID chatIdToUse = null;
        // When an explicit chatId is given, the intent carries that id. If no chat is stored under
        // it, a P2P chat is created from the normalized remote, and that chat's id comes from the
        // remote, not from chatId.
        if (chatId != null) {
            chatIdToUse = chatId;

            // Make sure that chat is ready to use.
            if (this.getChat(chatId) == null)
                this.createP2PChat(remote, communicator);

        } else {
            // Without a chatId, the existing P2P chat for the remote is reused or a new one is
            // made, so repeated calls for one remote open the same chat.
            Chat chat = this.getP2PChatForRemote(remote);
            if (chat == null) {
                chatIdToUse = this.createP2PChat(remote, communicator).getChatId();
            } else {
                chatIdToUse = chat.getChatId();
            }
        }

        if (chatIdToUse != null) {
            intent.putExtra("chat_id", chatIdToUse.getIdString());
            context.startActivity(intent);
        }
    }

    /**
     * Handles an incoming or synchronized message in order: clear the synchronization
     * notification, reject it through checkLicence when chat is not licensed, find or create the
     * chat and announce a new one to the UI, then forward the message with an empty sender name.
     */
    @Override
    public void messageReceived(ChatID chatId, String remote, String messageId, java.util.Date date,
                                String message, ChatMessage.Type type, boolean outgoing,
                                boolean read, MessageState state, MessageDeletionState messageDeletionState,
                                boolean isGroupChat, FileInfo fileInfo,
                                WebPagePreview webPagePreview, MentionInfo mentions,
                                boolean notify, Communicator communicator)
    {
        android.app.NotificationManager notifManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelled before the licence check, so the synchronizing notification disappears even
        // when the message is then rejected.
        notifManager.cancel(R.id.notification_id_synchronizing_chat_message);

        if (!this.checkLicence(chatId, communicator))
            return;

        Chat chat = this.chats.get(chatId);

        // Chat is already found but has a different id -> drop the old chat session.
        if (chat != null && !chat.getChatId().equals(chatId)) {
            Log.i(TAG, "Received chat session from " + remote + " while already having one");
            chat.close();
            this.chats.remove(chatId);
            this.p2pChats.remove(remote);
            chat = null;
        }

        // Create the chat if it does not exist yet
        if (chat == null) {
            // isGroupChat selects the factory. For P2P, the chat id string is used as the remote,
            // which matches how getP2PChatIdForRemote builds ids.
            if (isGroupChat) {
                chat = this.createGroupChat(chatId, communicator);
            } else {
                chat = this.createP2PChat(chatId.getIdString(), communicator);
            }

            // Send a broadcast so that the GUI can show the new chat.
            Intent e = new Intent("event.new.chat.from.remote");
            e.putExtra("chat_id", chatId.getIdString());
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(e);
        }

        // Do not process empty text messages.
        if (message.isEmpty() && type == ChatMessage.Type.MessagePlainText)
            return;

        // Only non-empty text, or a message of any other type, reaches the chat. An empty
        // plain-text message still creates and announces the chat above before being dropped.
        chat.messageReceived(remote, chatId, messageId, date, message, type, outgoing, read, state,
                messageDeletionState, fileInfo, webPagePreview, mentions,
                "", notify);
    }

    /**
     * Applies a message state event, creating and announcing the chat if it is unknown. The chat
     * is updated before notifications are touched, so a deletion shows in the chat even if no
     * notification item matches.
     */
    @Override
    public void messageEvent(ChatID chatId, String messageRemote, String messageId,
                             MessageEvent messageEvent, java.util.Date date, boolean outgoing,
                             boolean isGroupChat, Communicator communicator) {
        Chat chat = this.getChat(chatId);
        if (chat == null) {
            if (isGroupChat) {
                chat = this.createGroupChat(chatId, communicator);
            } else {
                chat = this.createP2PChat(chatId.getIdString(), communicator);
            }

            // Send a broadcast so that the GUI can show the new chat.
            Intent e = new Intent("event.new.chat.from.remote");
            e.putExtra("chat_id", chatId.getIdString());
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(e);

        }

        chat.messageEvent(messageId, messageRemote, messageEvent, date, outgoing);

        // A deletion without a messageId clears all of the chat's notification items, and one with
        // an id removes only that message's item. Example: Deleted with a null id for chat X calls
        // removeItems(X.toString()).
        if (messageEvent.equals(MessageEvent.Deleted)) {
            ChatNotification notifs = communicator.getChatNotifications();
            if (messageId == null) {
                notifs.removeItems(chatId.toString());
            } else {
                notifs.removeItem(chatId, messageId);
            }
        }
    }

    /**
     * Uses the same find-or-create as messageEvent but sends no new-chat broadcast, so the UI is
     * not told here about a chat created by a file event.
     */
    @Override
    public void fileEvent(ChatID chatId, FileEvent fileEvent, boolean isGroupChat, Communicator communicator) {
        Chat chat = this.getChat(chatId);
        if (chat == null) {
            if (isGroupChat) {
                chat = this.createGroupChat(chatId, communicator);
            } else {
                chat = this.createP2PChat(chatId.getIdString(), communicator);
            }
        }

        chat.fileEvent(fileEvent);
    }

    @Override
    public void fileProgress(ChatID chatId, String messageId, long bytesProcessed,
                             long bytesTotal, Communicator comunicator)
    {
        // Progress for an unknown chat is ignored instead of creating one, since this callback
        // carries no group flag to pick a chat type.
        Chat chat = this.getChat(chatId);
        if (chat == null) {
            return; // This should not happen
        }
        chat.fileProgress(messageId, bytesProcessed, bytesTotal);
    }

    @Override
    public void composingEvent(ChatID chatId, String remote, ComposingEvent composingEvent) {
        Chat chat = this.getChat(chatId);
        if (chat != null) {
            chat.composingEvent(remote, composingEvent);
        }
        //NOTE: We do not know if we are in group chat so we do not create chat here.
    }

    /**
     * Marks the first synchronization as done, gives every registered chat the total chat count,
     * and ends the background task started under INIT_CHATTO_SYNC.
     */
    @Override
    public void chattoSynchronizationFinished(int chatCount)
    {
        this.firstChattoSynchronizationFinished = true;

        for (Chat chat : this.chats.values()) {
            chat.chattoSynchronizationFinished(chatCount);
        }

        CommunicatorManager.getInstance().getCommunicator();

        BackgroundHandler.getInstance(this.context).stopBackground(context, INIT_CHATTO_SYNC, "");
    }

    /**
     * Processes a group chat event. An EventGroupCreated with content is treated as a provisional
     * chat id being replaced: any existing Chat is re-keyed, UI components get
     * event.chat.id.changed, and chat history moves to the new id. That id-swap event is not added
     * to the chat; any other event is delivered as a message with the sender's display name.
     */
    @Override
    public void groupChatEvent(ChatID chatId, ChatMessage message, boolean isNotify, Communicator communicator)
    {
        android.app.NotificationManager notifManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared before the licence check, as in messageReceived, so the synchronizing
        // notification never outlives a rejected event.
        notifManager.cancel(R.id.notification_id_synchronizing_chat_message);

        if (!this.checkLicence(chatId, communicator))
            return;

        // get the chat
        Chat chat = this.getChat(chatId);

        // If new group chat is created and chat object is already created, just
        // assign the new chat id.
        String oldChatId = null;
        // Empty content means the creation event keeps the current id and goes through the normal
        // message path below.
        if (message.getM_type().equals(ChatMessage.Type.EventGroupCreated) && !message.getM_content().isEmpty()) {
            ChatID oldId = new ChatID(chatId.getIdString());

            // If this is a EventGroupCreated event with a new chat id, e.g. the
            // content contains the new chat id. If chat is already created, just
            // swap its id. If chat is not yet there just acknowledge the event
            // and create a new chat.
            chatId = new ChatID(message.getM_content());

            Log.d(TAG, "Replacing provisional chat id (" + oldId + ") with " + chatId);

            // First replace any chat id within Java objects.
            if (chat != null) {
                this.chats.remove(oldId);
                chat.setChatId(chatId);
                this.chats.put(chatId, chat);
            }

            // A non-null oldChatId marks this event as an id swap, and that stops it from being
            // delivered as a message further down.
            oldChatId = oldId.getIdString();

            // Send a local broadcast to inform any component about chat id change.
            Intent intent = new Intent("event.chat.id.changed");
            intent.putExtra("oldChatId", oldId.getIdString());
            intent.putExtra("newChatId", chatId.getIdString());
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);

            // Chat history stored under the old id is moved to the new id even when no Chat object
            // existed yet.
            this.chatHistoryManager.chatIdChanged(oldId, chatId);
        }

        // Chat still not created -> create it and add message
        if (chat == null) {
            // Create a group chat with no name.
            chat = this.createGroupChat(chatId, communicator);
        }

        // Only the first web page preview is forwarded, or null when the list is empty. Mentions
        // are not forwarded for group events, and notify is passed as false.
        if (oldChatId == null) {
            chat.messageReceived(
                    message.getM_sender(),
                    chatId,
                    message.getM_messageId(),
                    message.getM_date(),
                    message.getM_content(),
                    message.getM_type(),
                    message.getM_outgoing(),
                    isNotify, // the group chat event notification is actually "is_read"
                    message.getM_state(),
                    message.getM_deletionState(),
                    message.getM_fileInfo(),
                    !message.getM_webpagePreviews().isEmpty() ? message.getM_webpagePreviews().get(0) : null,
                    null,
                    message.getM_name(),
                    false);
        }
    }

    /**
     * Preview results for unknown chats are dropped rather than creating a chat.
     */
    @Override
    public void webPagePreviewDownloaded(ChatID chatId, String messageId, WebPagePreview preview)
    {
        Chat chat = this.getChat(chatId);
        if (chat != null) {
            chat.webPagePreviewDownloaded(messageId, preview);
        }
    }

    /**
     * The server reports no call for callId, so the synchronizing notification and the pending
     * push-message background work for that call id are both ended.
     */
    @Override
    public void callNotFoundOnServer(String callId)
    {
        android.app.NotificationManager notifManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancel(R.id.notification_id_synchronizing_chat_message);
        BackgroundHandler.getInstance(this.context).stopBackground(this.context, "push_message", callId);
    }

    /**
     * Only pinned-chat changes are handled; other user data types are ignored here.
     */
    @Override
    public void userDataChanged(UserDataEvent userDataEvent) {
        if (userDataEvent.getM_dataType().equals(UserDataEvent.DataType.PinnedChats)) {
            this.chatHistoryManager.pinnedChatsChanged(userDataEvent);
        }
    }

    /**
     * Shows a notification for a history entry unless there is no notification list or the message
     * is already listed. The per-chat setting then filters: 1 suppresses everything, 2 shows only
     * when a plain-text entry mentions the user, and any other value shows everything. The DND
     * lookups below can only raise isOnDND to true, never lower it to false.
     */
    public void addNewNotification(Chat chat, ChatMessageHistoryEntry entry, boolean isOnDND) {
        ChatNotification chatNotification = entry.getCommunicator().getChatNotifications();
        if ((chatNotification == null) || chatNotification.hasItem(chat.getChatId(), entry.getMessageId())) {
            return;
        } else {
            int chatNotificationsSetting = new GlobalPreferences(context).getChatNotificationSettings(chat.getChatId());
            switch (chatNotificationsSetting) {
                case 1: // muted
                    Log.i(TAG, "Not displaying notifications for chat " + chat.getChatId() + " as it is muted.");
                    return;
                case 2: // mentions only
                    boolean mentioned = false;
                    // Example under setting 2: a plain-text entry whose mentions include
                    // getOwnUri() sets mentioned and goes on to display. A file or other non-text
                    // entry never counts as a mention and is suppressed.
                    if (entry.getMessageType() == ChatMessage.Type.MessagePlainText) {
                        ChatPlainTextHistoryEntry plainTextEntry = (ChatPlainTextHistoryEntry) entry;
                        if (plainTextEntry.getMentions() != null) {
                            for (Mention mention : plainTextEntry.getMentions()) {
                                if (mention.getRemoteUri().equals(entry.getCommunicator().getOwnUri())) {
                                    Log.i(TAG, "Displaying notification for chat " + chat.getChatId() + " as user is mentioned.");
                                    mentioned = true;
                                    break;
                                } else if (mention.getRemoteUri().equals(chat.getChatId().toString())) {
                                    Log.i(TAG, "Displaying notification for chat " + chat.getChatId() + " as user is mentioned by @everyone tag");
                                    mentioned = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!mentioned) {
                        Log.i(TAG, "Not displaying notifications for chat " + chat.getChatId() + " as user is not mentioned.");
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Meetme entries read DND configuration through the main communicator's sipclient
            // instance, and other entries through their own communicator.
            com.prirodor.communicator.sipclient.Communicator communicatorInstance = null;
            if (entry.getCommunicator() != null) {
                if (!entry.getCommunicator().isMeetme()) {
                    communicatorInstance = entry.getCommunicator().getCommunicator();
                } else {
                    Communicator genericCommunicator = CommunicatorManager.getInstance().getCommunicator();
                    if (genericCommunicator != null) {
                        communicatorInstance = genericCommunicator.getCommunicator();
                    }
                }
            }

            if (communicatorInstance != null) {
                int profileID = communicatorInstance.getActiveProfileId();
                // With a negative profile id no DND lookup happens, so isOnDND stays as passed in.
                if (profileID >= 0) {
                    // Device-specific DND is checked first, and the extension profile's flag is
                    // consulted only when device DND is off.
                    if (WebConfigHandler.getDeviceSpecificDND(context, profileID, entry.getCommunicator().getUserName())) {
                        isOnDND = true;
                    } else {
                        ExtensionProfile extProfile = WebConfigHandler.getExtensionProfile(context, profileID);
                        if (extProfile != null && extProfile.getM_doNotDisturb()) {
                            isOnDND = true;
                        }
                    }
                }
            }
            chatNotification.addItem(
                    entry.getText(),
                    entry.getDate(),
                    entry.getContactNumber(),
                    entry.getMessageId(),
                    chat,
                    isOnDND
            );
            // Under DND, vibration and sound are turned off, but the item is still added and
            // shown, with the DND flag passed along.
            chatNotification.setVibrateNeeded(!isOnDND);
            chatNotification.setSoundNeeded(!isOnDND);
            chatNotification.show(chat.getChatId(), isOnDND);
        }
    }

    /**
     * Context given to the constructor; used for system services, preferences, background tasks
     * and local broadcasts.
     */
    protected final Context context;

    /**
     * Id of the chat notification channel that the constructor creates on API 26 and above.
     */
    public static final String NOTIF_CHANNEL_ID = "chat_events";

    /**
     * Persists notification settings reported by sipclient, which addNewNotification later reads
     * for each chat through GlobalPreferences.
     */
    @Override
    public void chatNotificationSettingChanged(ChatID chatId, ChatNotificationSetting chatNotificationSetting) {
        GlobalPreferences prefs = new GlobalPreferences(context);
        prefs.setChatNotificationSettings(chatId, chatNotificationSetting);
    }

    /**
     * Handles UI-originated local broadcasts. A delete request creates the chat first if needed so
     * the deletion has an object to act on. Group add, leave and rename requests go straight to
     * the main communicator's sipclient instance with the chat_id extra.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final CommunicatorManager manager = CommunicatorManager.getInstance();
            final Communicator communicator = manager.getCommunicator();

            String action = intent.getAction();
            switch (action) {
                case "action.delete.chat.message": {
                    String messageId = intent.getStringExtra("msgId");
                    ChatID chatId = ChatID.create(intent.getStringExtra("chat_id"));
                    boolean isGroupChat = intent.getBooleanExtra("isGroupChat", false);

                    Chat chat = ChatManager.this.getChat(chatId);
                    if (chat == null) {
                        chat = isGroupChat
                               ? ChatManager.this.createGroupChat(chatId, communicator)
                               : ChatManager.this.createP2PChat(chatId.getIdString(), communicator);
                    }
                    // A missing msgId extra clears the chat's messages instead of deleting a
                    // single one.
                    if (messageId == null) {
                        chat.clearMessages(null);
                    } else {
                        chat.deleteMessage(messageId);
                    }
                    break;
                }
                case "action.clear.chat.notifs":
                    ChatID chatId = ChatID.create(intent.getStringExtra("chat_id"));
                    Log.d(TAG, "Received ACTION_CLEAR_CHAT_NOTIFS for " + chatId);
                    removeNotificationItems(chatId);
                    break;
                case "action.add.participant.to.group.chat":
                    // The participant strings are copied into sipclient's StringList type before
                    // the call.
                    ArrayList<String> participantStringsList = intent.getStringArrayListExtra("participants");
                    StringList participants = new StringList();
                    for (String p : participantStringsList) {
                        participants.add(p);
                    }
                    communicator.getCommunicator().addToGroupChat(
                            ChatID.create(intent.getStringExtra("chat_id")),
                            participants);
                    break;
                case "action.leave_group_chat":
                    communicator.getCommunicator().leaveGroupChat(
                            ChatID.create(intent.getStringExtra("chat_id")));
                    break;
                case "action.rename_group_chat":
                    communicator.getCommunicator().renameGroupChat(
                            ChatID.create(intent.getStringExtra("chat_id")),
                            intent.getStringExtra("groupName"));
                    break;
            }
        }
    }

    /**
     * Removes the chat's notification items from both the main and the meetme notification lists.
     */
    public void removeNotificationItems(final ChatID chatId)
    {
        new runOnNotifs() {
            @Override
            public void action(ChatNotification n) {
                Log.d(TAG, "removeNotificationItems: " + chatId);
                n.removeItems(chatId.getIdString());
            }
        }.run();
    }

    /**
     * Forwards a system dismissal to both notification lists, so each can drop its state for that
     * notification id and tag.
     */
    public void notificationDismissed(final int notificationId, final String tag)
    {
        new runOnNotifs() {
            @Override
            public void action(ChatNotification n) {
                n.notificationDismissed(notificationId, tag);
            }
        }.run();
    }

    /**
     * Template for notification work: subclasses supply action, and run applies it first to the
     * main communicator's list and then, if present, to the meetme communicator's list. A missing
     * main list is logged as a warning, while a missing meetme communicator or list is skipped
     * silently.
     */
    private abstract class runOnNotifs {

        abstract public void action(ChatNotification n);

        public void run() {

            CommunicatorManager manager = CommunicatorManager.getInstance();

            Communicator mainCommunicator = manager.getCommunicator();
            ChatNotification notifs = (mainCommunicator == null) ? null : mainCommunicator.getChatNotifications();
            if (notifs != null) {
                action(notifs);
            } else {
                Log.w(TAG, "runOnNotifs: no notifs!");
            }

            Communicator communicator = manager.getMeetmeCommunicator();
            if (communicator != null) {
                ChatNotification n = communicator.getChatNotifications();
                if (n != null) {
                    action(n);
                }
            }
        }
    }

    /**
     * Returns true when the communicator's licence supports chat. Otherwise it asks sipclient to
     * close the chat, logs any failure, and returns false so the caller drops the event.
     */
    private boolean checkLicence(ChatID chatId, Communicator communicator)
    {
        LicenceHandler licence = communicator.getLicenceHandler();
        if (licence != null && licence.getLicence().isChatSupported()) {
            return true;
        }

        Log.i(TAG, "Chat is not supported in licence");
        try {
            communicator.getCommunicator().closeChat(chatId);
        } catch (Exception e) {
            Log.wtf(TAG, "Could not close incoming chat: " + e.getMessage());
        }

        return false;
    }

    /**
     * Conference-room controls always work on group chats, so an unknown id is created as a group
     * chat and never as P2P.
     */
    private Chat getOrCreateGroupChat(ChatID chatId, Communicator communicator)
    {
        Chat chat = this.getChat(chatId);
        if (chat == null) {
            chat = this.createGroupChat(chatId, communicator);
        }

        return chat;
    }

    /**
     * Without remoteUri the control applies to the chat as a whole; the overloads taking remoteUri
     * pass that participant to the chat as well.
     */
    public void sendConferenceControlMuted(ChatID chatId, boolean isMuted, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlMuted(isMuted);
    }

    public void sendConferenceControlRaiseHand(ChatID chatId, boolean isRaised, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlRaiseHand(isRaised);
    }

    public void sendConferenceControlMuted(ChatID chatId, boolean isMuted, String remoteUri, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlMuted(isMuted, remoteUri);
    }

    public void sendConferenceControlRaiseHand(ChatID chatId, boolean isRaised, String remoteUri, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlRaiseHand(isRaised, remoteUri);
    }

    public void sendConferenceControlAdmin(ChatID chatId, boolean isAdmin, String remoteUri, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlAdmin(isAdmin, remoteUri);
    }

    public void sendConferenceControlAllowUnmute(ChatID chatId, boolean allowUnmute, String remoteUri, Communicator communicator)
    {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.sendConferenceControlAllowUnmute(allowUnmute, remoteUri);
    }

    /**
     * Conference-room events create the group chat on demand and hand the control message to it.
     */
    @Override
    public void conferenceRoomEventReceived(ChatID chatId, ConferenceControlMessage message, Communicator communicator) {
        Chat chat = this.getOrCreateGroupChat(chatId, communicator);
        chat.conferenceRoomEventReceived(message);
    }
}
