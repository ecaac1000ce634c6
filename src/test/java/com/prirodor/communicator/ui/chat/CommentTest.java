/*
 * Checks that deleting a message from a group chat's row leaves the chat manager holding that chat
 * as a group chat. It signs in and builds an incoming plain-text history entry for a group ChatID
 * that has not been opened. It binds the entry into a RichTextMessageView, chooses delete from the
 * row's menu, and drains the main looper. It then looks the chat up again and checks it is still a
 * group chat.
 */
package com.prirodor.communicator.ui.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Test
    public void deletingAMessageOfAGroupChatKeepsItAGroupChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.signIn("100", "ada-100");
        CommunicatorManager manager = CommunicatorManager.getInstance();
        // A group chat that is not open, as after its idle timer closed it.
        ChatID group = ChatID.create("team-chat");
        // The factory result is cast, so the test expects a MessagePlainText entry to come back as
        // a ChatPlainTextHistoryEntry; any other class would throw ClassCastException here.
        ChatPlainTextHistoryEntry message = (ChatPlainTextHistoryEntry) ChatMessageHistoryEntry.create(group,
                HistoryEntry.Direction.Incoming, "sip:101@pbx.standin.test", "Bruno Keller", new Date(), "hello",
                MessageState.Delivered, MessageDeletionState.NotDeleted, ChatMessage.Type.MessagePlainText, "message-1",
                null, null, true, manager.getAddressBookManager(), null, false, app, manager.getCommunicator());
        // The callback ignores the message id it is given, so only the menu path drives the
        // deletion.
        RichTextMessageView view = new RichTextMessageView(new ContextThemeWrapper(app, R.style.AppTheme), true,
                messageId -> { }, group);
        view.set(message, true, null, null, true, true, 1080, false, null);

        // The menu item carries only the delete id, so the view reacts as if delete had been
        // picked from the row's popup menu.
        view.onMenuItemClick(new RoboMenuItem(R.id.ui_chat_comment_menu_delete));
        // Runs any work the deletion posted to the main thread, so its effect on the chat manager
        // is in place before the check.
        shadowOf(Looper.getMainLooper()).idle();

        Chat chat = manager.getChatManager().getChat(group);
        // Testing for null inside the assertion makes a missing chat fail the test instead of
        // throwing a NullPointerException.
        assertTrue(chat != null && chat.isGroupChat());
    }
}
