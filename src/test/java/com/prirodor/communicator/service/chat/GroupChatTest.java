/*
 * Runs a group chat through its whole life against the server. User 100 signs in and creates a
 * group with 101 and 102 through the communicator, and the returned ChatID is then bound to an
 * app-side Chat by the chat manager. Rename, add-participant and leave are sent only as local
 * broadcasts, the way the UI sends them. Each step waits on the Chat's visible state before the
 * next broadcast, because the broadcasts are handled asynchronously. The last checks read the
 * server's state as user 101 sees it, since user 100 has left by then.
 */
package com.prirodor.communicator.service.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.history.ChatParticipantLeftHistoryEntry;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.sipclient.StringList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group chat Ada (100) starts with Bruno (101) and Chiara (102). */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * Sends through the app-wide LocalBroadcastManager, so the chat service's registered receivers
     * handle the intent on the main looper, not inside this call.
     */
    private static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
    }

    @Test
    public void createdGroupIsRenamedExtendedAndLeft() throws Exception {
        // Must come first, because the communicator and the chat manager fetched below belong to
        // the signed-in session.
        SignedInApp.signIn("100", "ada-100");
        // What the participant picker (AddParticipantsActivity) does with the contacts picked.
        Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
        StringList participants = new StringList();
        participants.add("sip:101@pbx.standin.test");
        participants.add("sip:102@pbx.standin.test");
        // The server assigns the chat id. The next line binds an app-side Chat to it, and the
        // broadcasts below need that Chat to find the chat.
        ChatID created = communicator.getCommunicator().createGroupChat(participants);
        Chat chat = CommunicatorManager.getInstance().getChatManager().createGroupChat(created, communicator);
        String chatId = created.getIdString();

        // The server lists members by number: the creator first, then the picked participants in
        // the order they were added.
        assertEquals(List.of("100", "101", "102"), StandInChats.participants("100", chatId));
        // Waits for the last participant to arrive, since the full-list comparison below would
        // fail on a partial list.
        await(() -> chat.getActiveRemoteParties().contains("sip:102@pbx.standin.test"));
        // The participant list (ui.participantlist) shows each of them once.
        assertEquals(List.of("sip:100@pbx.standin.test", "sip:101@pbx.standin.test", "sip:102@pbx.standin.test"),
                chat.getActiveRemoteParties());

        // The extras "chat_id" and "groupName" are the keys the rename receiver reads, and the
        // await that follows is the only sign the rename was applied.
        broadcast(new Intent("action.rename_group_chat").putExtra("chat_id", chatId).putExtra("groupName", "Launch"));
        await(() -> "Launch".equals(chat.getGroupName()));
        broadcast(new Intent("action.add.participant.to.group.chat").putExtra("chat_id", chatId)
                .putStringArrayListExtra("participants", new ArrayList<>(List.of("sip:103@pbx.standin.test"))));
        await(() -> chat.getActiveRemoteParties().contains("sip:103@pbx.standin.test"));
        broadcast(new Intent("action.leave_group_chat").putExtra("chat_id", chatId));
        // The leave is detected through the participant-left entry the Chat records in its
        // history.
        await(() -> chat.chatHistory.getHistory().stream().anyMatch(ChatParticipantLeftHistoryEntry.class::isInstance));

        // Read as user 101: the remaining members are 101, 102 and the added 103, and the stored
        // name shows the rename reached the other members too.
        assertEquals(List.of("101", "102", "103"), StandInChats.participants("101", chatId));
        assertEquals("Launch", StandInChats.name("101", chatId));
    }
}
