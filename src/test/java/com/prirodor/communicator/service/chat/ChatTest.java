package com.prirodor.communicator.service.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.RemoteInput;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.sipclient.StandInChats;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-to-one chat between Ada (100, signed in here) and Bruno (101, acted by the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static final String BRUNO = "sip:101@pbx.standin.test";
    private Communicator communicator;
    private ChatManager chatManager;

    @Before
    public void signIn() throws Exception {
        communicator = SignedInApp.signIn("100", "ada-100");
        chatManager = CommunicatorManager.getInstance().getChatManager();
    }

    /** The history entry of the chat with the given text, waiting for it. */
    static ChatMessageHistoryEntry entry(Chat chat, String text) throws InterruptedException {
        ChatMessageHistoryEntry[] found = new ChatMessageHistoryEntry[1];
        await(() -> {
            for (HistoryEntry entry : chat.chatHistory.getHistory()) {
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
        Chat chat = chatManager.createP2PChat(BRUNO, communicator);
        await(chat::isHistoryInitialized);

        chat.sendMessage("Hello Bruno");

        ChatMessageHistoryEntry sent = entry(chat, "Hello Bruno");
        await(() -> sent.getStatus() == MessageState.StoredByIM);
        assertEquals(List.of("Hello Bruno"), StandInChats.texts("101", "100"));
        StandInChats.read("101", "100");
        await(() -> sent.getStatus() == MessageState.Displayed);
        assertEquals(sent.getMessageId(), chat.getDeliveryInfo().get(BRUNO).lastSeenMessageIdCache);
    }

    @Test
    public void receivedMessageIsNotifiedAnsweredInlineAndSeen() throws Exception {
        StandInChats.send("101", "100", "Lunch at noon?");

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(notification).getContentText().toString().contains("Lunch at noon?"));

        Notification.Action reply = null;
        for (Notification.Action action : notification.actions) {
            if (action.getRemoteInputs() != null) {
                reply = action;
            }
        }
        Intent replyIntent = shadowOf(reply.actionIntent).getSavedIntent();
        Bundle results = new Bundle();
        results.putString("key_inline_reply", "Yes, see you");
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder("key_inline_reply").build()},
                replyIntent, results);
        new NotificationActionBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), replyIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        await(() -> StandInChats.texts("101", "100").contains("Yes, see you"));
        Chat chat = chatManager.getChat(new ChatID(BRUNO));
        assertTrue(chat.chatHistory.getUnseenIncomingMessages().isEmpty());
        await(() -> shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
