package com.prirodor.communicator.service.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.RemoteInput;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatNotificationSetting;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.ui.NotificationProxyActivity;
import com.prirodor.communicator.utils.GlobalPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-to-one chat between Ada (100, signed in here) and Bruno (101, acted by the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Bruno's SIP address, used as both chat id and remote party here and by the other chat tests
     * in this package.
     */
    static final String BRUNO = "sip:101@pbx.standin.test";
    private Communicator communicator;
    private ChatManager chatManager;

    @Before
    public void signIn() throws Exception {
        communicator = SignedInApp.signIn("100", "ada-100");
        chatManager = CommunicatorManager.getInstance().getChatManager();
        // Chatting needs the party as a contact of the server's address book.
        SignedInApp.awaitContact("101");
    }

    /** The chat with Bruno, once its history is loaded. */
    private Chat openChat() throws InterruptedException {
        // Creates the one-to-one chat on the signed-in communicator; its history loads
        // asynchronously, so callers get the chat only once isHistoryInitialized is true.
        Chat chat = chatManager.createP2PChat(BRUNO, communicator);
        await(chat::isHistoryInitialized);
        return chat;
    }

    /** Sends the text to the chat and waits until the server stored it; its history entry. */
    private static ChatMessageHistoryEntry stored(Chat chat, String text) throws InterruptedException {
        chat.sendMessage(text);
        ChatMessageHistoryEntry sent = entry(chat, text);
        // StoredByIM is the status the tests wait for before acting on a sent message.
        await(() -> sent.getStatus() == MessageState.StoredByIM);
        return sent;
    }

    /** The history entry of the chat with the given text, waiting for it. */
    static ChatMessageHistoryEntry entry(Chat chat, String text) throws InterruptedException {
        ChatMessageHistoryEntry[] found = new ChatMessageHistoryEntry[1];
        await(() -> {
            for (HistoryEntry entry : chat.chatHistory.getHistory()) {
                // Each poll scans the whole history and keeps the last entry with exactly that
                // text, so after an edit entry(chat, "See you at 6") returns the newest match.
                if (entry instanceof ChatMessageHistoryEntry && text.equals(((ChatMessageHistoryEntry) entry).getText())) {
                    found[0] = (ChatMessageHistoryEntry) entry;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void sentMessageIsDeliveredThenSeenByTheOtherSide() throws Exception {
        Chat chat = openChat();

        ChatMessageHistoryEntry sent = stored(chat, "Hello Bruno");

        assertEquals(List.of("Hello Bruno"), StandInChats.texts("101", "100"));
        StandInChats.read("101", "100");
        await(() -> sent.getStatus() == MessageState.Displayed);
        // After Bruno reads it, the status reaches Displayed and the chat's delivery info for
        // Bruno records this message as the last one he saw.
        assertEquals(sent.getMessageId(), chat.getDeliveryInfo().get(BRUNO).lastSeenMessageIdCache);
    }

    @Test
    public void receivedMessageIsNotifiedAnsweredInlineAndSeen() throws Exception {
        StandInChats.send("101", "100", "Lunch at noon?");

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Only Bruno has written, so the first notification shown is taken as his chat's.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(notification).getContentText().toString().contains("Lunch at noon?"));

        reply(notification, "Yes, see you");

        await(() -> StandInChats.texts("101", "100").contains("Yes, see you"));
        Chat chat = chatManager.getChat(new ChatID(BRUNO));
        // Replying inline must leave no incoming message unseen and must clear the notification.
        assertTrue(chat.chatHistory.getUnseenIncomingMessages().isEmpty());
        await(() -> shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Types the text into the notification's reply action, delivered as the system does. */
    private static void reply(Notification notification, String text) {
        Notification.Action reply = null;
        // Picks the action that carries remote inputs, the reply action; if several do, the last
        // one wins.
        for (Notification.Action action : notification.actions) {
            if (action.getRemoteInputs() != null) {
                reply = action;
            }
        }
        // The saved intent is the one behind the action's pending intent. The typed text is added
        // to it under key_inline_reply, as the system does before the receiver gets it.
        Intent replyIntent = shadowOf(reply.actionIntent).getSavedIntent();
        Bundle results = new Bundle();
        results.putString("key_inline_reply", text);
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder("key_inline_reply").build()},
                replyIntent, results);
        // The receiver is called directly, and the main looper then runs half a second for the
        // work it posts.
        new NotificationActionBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), replyIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Bruno and Chiara each write Ada one of the two texts; the notifications of their chats, as shown. */
    private Notification[] notified(String[] texts) throws InterruptedException {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[2];
        StandInChats.send("101", "100", texts[0]);
        StandInChats.send("102", "100", texts[1]);
        await(() -> {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                for (int i = 0; i < 2; i++) {
                    // Only notifications with actions are taken, so one with no actions is skipped
                    // even if its text contains the message.
                    if (notification.actions != null
                            && String.valueOf(shadowOf(notification).getContentText()).contains(texts[i])) {
                        shown[i] = notification;
                    }
                }
            }
            // The two texts differ, so each slot ends up with the notification of its own sender's
            // chat.
            return shown[0] != null && shown[1] != null;
        });
        return shown;
    }

    @Test
    public void inlineRepliesOnTwoChatsNotificationsReachEachItsOwnChat() throws Exception {
        SignedInApp.awaitContact("102");
        String[] texts = {"Where are you?", "Meeting moved to 3"};
        Notification[] shown = notified(texts);

        reply(shown[0], "On my way");
        reply(shown[1], "Thanks, noted");

        await(() -> StandInChats.texts("102", "100").contains("Thanks, noted"));
        await(() -> StandInChats.texts("101", "100").contains("On my way"));
        // Chiara's thread must hold her message and then Ada's reply, with nothing from the reply
        // meant for Bruno.
        assertEquals(List.of("Meeting moved to 3", "Thanks, noted"), StandInChats.texts("102", "100"));
    }

    @Test
    public void tappingEachOfTwoChatsNotificationsOpensThatChat() throws Exception {
        SignedInApp.awaitContact("102");
        String[] texts = {"Are you coming?", "Slides are ready"};
        String[] parties = {BRUNO, "sip:102@pbx.standin.test"};
        Notification[] shown = notified(texts);

        for (int i = 0; i < 2; i++) {
            // Sending the content intent starts the proxy activity. Its intent is taken from the
            // queue of started activities and used to create the proxy. After half a second of
            // main-looper time, the next started activity must carry that notification's remote
            // party.
            shown[i].contentIntent.send();
            Robolectric.buildActivity(NotificationProxyActivity.class, SignedInApp.nextStartedActivity()).create();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(parties[i], SignedInApp.nextStartedActivity().getStringExtra("remoteParty"));
        }
    }

    @Test
    public void sentMessageIsEditedThenDeletedThroughTheCommentMenuBroadcast() throws Exception {
        Chat chat = openChat();
        ChatMessageHistoryEntry sent = stored(chat, "See you at 5");

        // Sending with the stored message's id and true replaces its text on the server, which
        // then lists only the new text.
        chat.sendMessage("See you at 6", null, sent.getMessageId(), true);
        await(() -> StandInChats.texts("101", "100").equals(List.of("See you at 6")));
        ChatMessageHistoryEntry edited = entry(chat, "See you at 6");

        Intent delete = new Intent("action.delete.chat.message");
        delete.putExtra("msgId", sent.getMessageId());
        // The broadcast names the message by its original id and the chat by its id string, and
        // goes through the local broadcast manager rather than the system.
        delete.putExtra("chat_id", chat.getChatId().getIdString());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(delete);
        // Deleting must leave an empty text in the server's thread and must mark the edited entry
        // in the history as deleted.
        await(() -> StandInChats.texts("101", "100").equals(List.of("")));
        await(edited::isDeleted);
    }

    @Test
    public void typingOfTheOtherSideShowsAsComposing() throws Exception {
        Chat chat = openChat();

        StandInChats.type("101", "100");

        await(chat::isComposing);
        // Only Bruno is typing, so exactly one composing party is counted.
        assertEquals(1, chat.getNumOfComposingParties());
    }

    @Test
    public void mutedChatIsHeldByTheServerAndComesBackWithTheChatInfo() throws Exception {
        Chat chat = openChat();
        boolean[] uploaded = new boolean[1];

        communicator.getCommunicator().setChatNotificationSetting(chat.getChatId(), ChatNotificationSetting.Muted,
                successfully -> uploaded[0] = successfully);
        await(() -> uploaded[0]);

        communicator.getCommunicator().requestChatInfo(chat.getChatId());
        GlobalPreferences preferences = new GlobalPreferences(RuntimeEnvironment.getApplication());
        // The chat info is asked for again, and the setting read back into the global preferences
        // must become 1 for this chat.
        await(() -> preferences.getChatNotificationSettings(chat.getChatId()) == 1);
    }

    @Test
    public void sentFileIsUploadedToTheServer() throws Exception {
        Chat chat = openChat();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "plain notes".getBytes(StandardCharsets.UTF_8));

        chat.sendFile(Uri.fromFile(file), false);

        ChatFileMessageHistoryEntry[] sent = new ChatFileMessageHistoryEntry[1];
        await(() -> {
            for (HistoryEntry entry : chat.chatHistory.getHistory()) {
                // Each poll keeps the last file entry in the history, which here can only be the
                // file just sent.
                if (entry instanceof ChatFileMessageHistoryEntry) {
                    sent[0] = (ChatFileMessageHistoryEntry) entry;
                }
            }
            // The entry is done only once the server has stored the message and the transfer has
            // finished; then the server's copy is compared with the file's text.
            return sent[0] != null && sent[0].getStatus() == MessageState.StoredByIM
                    && sent[0].getFileTransferState() == Chat.TransferState.Transferred;
        });
        assertEquals("plain notes", new String(StandInChats.file(sent[0].getRemoteFileUri()), StandardCharsets.UTF_8));
    }
}
