/*
 * Covers the chat screen of user 100. Before each test, user 100 signs in and contact 102 is
 * awaited. Screens are started through Robolectric controllers that are recorded in started and
 * closed after the test. Results are checked on the server through StandInChats and StandInCalls,
 * and through app state such as ParticipantManager and the notification shadow. Helpers create a
 * group with 101 and 102, open a chat screen once its history is loaded, build a message's bubble
 * from the list adapter, type a mention, call a group from the menu, and pick a menu item for one
 * participant's row. Every asynchronous effect is polled with await.
 */
package com.prirodor.communicator.ui.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;
import com.prirodor.communicator.sipclient.EFinishReason;
import com.prirodor.communicator.sipclient.StandInCalls;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.ui.history.CallHistoryWindow;
import com.prirodor.communicator.utils.GlobalPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ada (100) in her chat screen: mentions, the notification setting, quotes and forwards, the menu's group call with its
 * conference controls (participant list and video tiles) and its call-history row, admin grant, leave and clear, an offline contact's last activity, and the chat beside the lists as a tablet turns; Bruno (101) and Chiara
 * (102) are the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActionsTest {
    /**
     * SIP URI of user 101. It serves as the one-to-one chat id, the remote party and the
     * participant key in ParticipantManager.
     */
    private static final String BRUNO = "sip:101@pbx.standin.test";
    /**
     * Every controller passed to start(), handed to SignedInApp.close after each test so no screen
     * stays open into the next.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        // Chatting needs the party as a contact of the server's address book.
        SignedInApp.awaitContact("102");
    }

    @After
    public void closeScreens() throws Exception {
        SignedInApp.close(started);
    }

    /** The chat screen for the chat, as the chats tab opens it, once the chat's history is loaded. */
    private ActivityController<Activity> open(String chatId, boolean groupChat) throws InterruptedException {
        // For a group chat remoteParty is null; for a one-to-one chat the chat id itself, a URI,
        // is the remote party.
        ActivityController<Activity> screen = start(Robolectric.buildActivity(Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity.class).putExtra("chat_id", chatId)
                        .putExtra("remoteParty", groupChat ? null : chatId).putExtra("groupChat", groupChat)));
        Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(chatId));
        // Waiting here lets bubble lookups and history checks see the loaded messages.
        await(chat::isHistoryInitialized);
        return screen;
    }

    /** Starts the screen, to be closed after the test. */
    private <T extends android.app.Activity> ActivityController<T> start(ActivityController<T> controller) {
        started.add(controller);
        // Recorded before setup, so a screen that fails during setup is still closed.
        return controller.setup();
    }

    /** The message's bubble in the chat screen, waiting for the message. */
    private static Comment<?> bubble(Activity screen, String chatId, String text) throws InterruptedException {
        Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(chatId));
        ListView list = screen.findViewById(R.id.chat_comment_list);
        // An array cell, so the lambda can write the index it found.
        int[] position = {-1};
        await(() -> {
            List<HistoryEntry> history = chat.chatHistory.getHistory();
            // Scans the whole history and keeps the last match, so a repeated text gives its
            // latest bubble; the history index is used as the list adapter position.
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i) instanceof ChatMessageHistoryEntry
                        && text.equals(((ChatMessageHistoryEntry) history.get(i)).getText())) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        // Builds a fresh view from the adapter instead of looking for a laid-out child, so the
        // bubble exists even when it is not on screen.
        return (Comment<?>) list.getAdapter().getView(position[0], null, list);
    }

    /** A group chat Ada starts with Bruno and Chiara; its id. */
    private static String group() throws Exception {
        StringList participants = new StringList();
        participants.add(BRUNO);
        participants.add("sip:102@pbx.standin.test");
        // Only the server creates the chat here; the screen opened with the returned id looks the
        // chat up.
        return CommunicatorManager.getInstance().getCommunicator().getCommunicator().createGroupChat(participants)
                .getIdString();
    }

    /** Presses the send button of the screen's input field. */
    private static void send(android.app.Activity screen) {
        // The send button is looked up inside the input field, so a screen with other send buttons
        // still gets the field's own one.
        screen.findViewById(R.id.chat_input_field).findViewById(R.id.ui_chat_send).performClick();
    }

    /** Types "Hi @Bru" key by key into the chat's field; Bruno's row of the mention list then offered. */
    private static RecyclerView.ViewHolder offeredBruno(Activity screen) throws InterruptedException {
        EditText editor = screen.findViewById(R.id.chat_edit_comment);
        RecyclerView offered = screen.findViewById(R.id.chat_input_mention_list);

        // Typed key by key. (Robolectric filters at once, so the list shows from the second key after the '@' on.)
        for (char key : "Hi @Bru".toCharArray()) {
            // Appending one character at a time fires the text watcher once per key, the way
            // typing does.
            editor.append(String.valueOf(key));
        }

        // "everyone", then the participants whose name matches.
        await(() -> offered.getVisibility() == View.VISIBLE && offered.getAdapter().getItemCount() == 2);
        // View type 0 bound to position 1 builds the matching participant's row outside the list,
        // so its click listener can be fired directly.
        RecyclerView.ViewHolder bruno = offered.getAdapter().createViewHolder(offered, 0);
        offered.getAdapter().bindViewHolder(bruno, 1);
        return bruno;
    }

    @Test
    public void participantPickedAfterAtGoesOutAsAMention() throws Exception {
        String group = group();
        Activity screen = open(group, true).get();
        EditText editor = screen.findViewById(R.id.chat_edit_comment);
        RecyclerView.ViewHolder bruno = offeredBruno(screen);
        assertEquals("Bruno Keller",
                ((TextView) bruno.itemView.findViewById(R.id.chat_mention_selector_item_name)).getText().toString());
        // Picking replaces "@Bru" with "@Bruno Keller " including a trailing space, which is why
        // "lunch?" is appended without one.
        bruno.itemView.performClick();
        editor.append("lunch?");
        send(screen);

        await(() -> StandInChats.texts("101", group).contains("Hi @Bruno Keller lunch?"));
        // The mention goes out as a separate entry that pairs the shown text with the
        // participant's URI.
        assertEquals(List.of("@Bruno Keller " + BRUNO), StandInChats.mentions("101", group));
    }

    @Test
    public void textWithAMentionDeletedAsAWholeLeavesTheFieldToTypeTheNextMessage() throws Exception {
        String group = group();
        Activity screen = open(group, true).get();
        EditText editor = screen.findViewById(R.id.chat_edit_comment);
        RecyclerView.ViewHolder bruno = offeredBruno(screen);
        bruno.itemView.performClick();

        // All of "Hi @Bruno Keller " selected and deleted.
        editor.getText().delete(0, editor.length());
        // Once the whole text, mention included, is gone, plain typing works and the message is
        // sent.
        editor.append("Lunch?");
        send(screen);

        await(() -> StandInChats.texts("101", group).contains("Lunch?"));
    }

    @Test
    public void chatSetToOnlyMentionsNotifiesOnlyTheMessageMentioningTheUser() throws Exception {
        String group = group();
        ActivityController<Activity> chatScreen = open(group, true);
        Activity screen = chatScreen.get();
        // Opens the per-chat notification setting from the screen's menu.
        shadowOf(screen).clickMenuItem(R.id.action_menu_notification_settings);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 of the dialog's list is the only-mentions choice, which is stored below as the
        // value 2.
        settings.getListView().performItemClick(null, 2, 2);
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Kept once the server took it.
        GlobalPreferences preferences = new GlobalPreferences(screen);
        // The value is stored only after the server accepts it, so the test polls for it.
        await(() -> preferences.getChatNotificationSettings(ChatID.create(group)) == 2);
        // The chat closed, as its messages notify only then.
        chatScreen.pause().stop().destroy();

        // Two messages from 101 arrive, and only the second mentions user 100; under this setting
        // only that one may notify.
        StandInChats.send("101", group, "Coffee anyone?");
        StandInChats.sendMentioning("101", group, "@Ada Lindqvist the slides, please", "100");

        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        List<String> shown = new ArrayList<>();
        await(() -> {
            shown.clear();
            // Re-read on every poll, since shown is cleared first.
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                // The chat's own notification; a summary of several has no text of its own.
                if (shadowOf(notification).getContentText() != null) {
                    shown.add(shadowOf(notification).getContentText().toString());
                }
            }
            return !shown.isEmpty();
        });
        // The one message alone, after the sender part ("(+1 more)" would follow if the other were notified too).
        assertEquals(1, shown.size());
        // The shown text is passed as the failure message, so a failing run prints what was
        // actually shown.
        assertTrue(shown.get(0), shown.get(0).endsWith(": @Ada Lindqvist the slides, please"));
    }

    @Test
    public void quotedMessageIsSentWithTheQuoteAndItsAuthorMentioned() throws Exception {
        // Sent before the screen opens, so the message is part of the loaded history.
        StandInChats.send("101", "100", "Lunch at noon?");
        Activity screen = open(BRUNO, false).get();

        ((RichTextMessageView) bubble(screen, BRUNO, "Lunch at noon?"))
                .onMenuItemClick(new RoboMenuItem(R.id.ui_chat_comment_menu_quote));
        await(() -> true); // the menu's broadcast reaches the chat screen
        EditText editor = screen.findViewById(R.id.chat_edit_comment);
        // The quote puts '>' before the quoted line and before a line that mentions the author,
        // then leaves a blank line for the reply.
        assertEquals(">Lunch at noon?\n>@Bruno Keller\n\n", editor.getText().toString());
        editor.append("Yes");
        send(screen);

        await(() -> StandInChats.texts("101", "100").contains(">Lunch at noon?\n>@Bruno Keller\n\nYes"));
        // Quoting adds the author as a mention, in the same format as a mention picked from the
        // list.
        assertEquals(List.of("@Bruno Keller " + BRUNO), StandInChats.mentions("101", "100"));
    }

    @Test
    public void forwardedMessageArrivesInTheChatWithTheNumberTyped() throws Exception {
        StandInChats.send("101", "100", "Truck arrives at 9");
        Activity screen = open(BRUNO, false).get();

        // Forwarding starts the selector activity, and nextStartedActivity gives that intent,
        // carrying the message, to the controller below.
        bubble(screen, BRUNO, "Truck arrives at 9").onMenuItemClick(new RoboMenuItem(R.id.ui_chat_comment_menu_forward));
        ChatForwardSelectorActivity selector = start(Robolectric.buildActivity(ChatForwardSelectorActivity.class,
                nextStartedActivity())).get();
        ((TextView) selector.findViewById(R.id.chat_forward_selector_contact)).setText("102");
        // Sends to the number typed in the selector's contact field.
        send(selector);

        // The forwarded text arrives in the chat between 102 and 100.
        await(() -> StandInChats.texts("102", "100").contains("Truck arrives at 9"));
        await(selector::isFinishing);
    }

    /** Calls the group from its chat screen's menu; the call once the conference answered. */
    private Call callGroup(String group) throws Exception {
        // Granted up front so starting the call is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        SignedInApp.withSounds();
        shadowOf(open(group, true).get()).clickMenuItem(R.id.action_menu_call);
        CallManager calls = CommunicatorManager.getInstance().getCallManager();
        // Established means the conference answered, and the tests below act on that call.
        await(() -> calls.getCurrentCall() != null && calls.getCurrentCall().getState() == State.Established);
        return calls.getCurrentCall();
    }

    /** Taps the participant's row in the participant list that the intent opens, and picks the item of its menu. */
    private void pickForParticipant(Intent participantList, int position, int item) {
        RecyclerView rows = start(Robolectric.buildActivity(com.prirodor.communicator.ui.participantlist.Activity.class,
                participantList)).get().findViewById(R.id.participant_list);
        // Builds the row for the given position outside the list. Clicking its layout opens the
        // participant's menu dialog, and performItemClick then picks the item.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, position);
        row.itemView.findViewById(R.id.participant_list_item_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void callFromAGroupChatRingsItsMembersInTheConferenceTheyJoin() throws Exception {
        String group = group();
        Call call = callGroup(group);

        // A call started from a group chat carries that chat's id.
        assertEquals(ChatID.create(group), call.getAssignedChatId());
        // Both members are rung as soon as the call is established.
        assertTrue(StandInCalls.inCall("101") && StandInCalls.inCall("102"));
        StandInCalls.answer("101");
        await(() -> call.isActiveParty(BRUNO));
        // After 101 answers, audio reaches 101.
        assertTrue(StandInCalls.hears("101"));
        // Ended inside the test so that no call stays current into the next test.
        call.finish(EFinishReason.EVDefaultReason);
    }

    @Test
    public void callFromTheCallHistoryRowOfAGroupCallRingsItsMembersAgain() throws Exception {
        String group = group();
        Call earlier = callGroup(group);
        // Ending the call leaves a history row, and the next call is a new one.
        earlier.finish(EFinishReason.EVDefaultReason);
        // The row is looked up by the group's ChatID, so a group call's row is keyed by its chat.
        HistoryEntry row = CommunicatorManager.getInstance().getCallHistoryManager().getEntry(ChatID.create(group));
        CallHistoryWindow window = new CallHistoryWindow();
        start(Robolectric.buildActivity(FragmentActivity.class)).get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, window).commitNow();

        // Acting on the row calls the group again, which the await confirms by both members
        // ringing.
        window.performAction(row);

        await(() -> StandInCalls.inCall("101") && StandInCalls.inCall("102"));
        CommunicatorManager.getInstance().getCallManager().getCurrentCall().finish(EFinishReason.EVDefaultReason);
    }

    @Test
    public void adminLowersTheHandRaisedInTheGroupCall() throws Exception {
        String group = group();
        Call call = callGroup(group);
        StandInCalls.answer("101");
        // The raised hand comes from 101 as a conference-control message, and ParticipantManager
        // reflects it.
        StandInChats.control("101", group, ConferenceControlMessage.Type.RaiseHand, "101");
        await(() -> ParticipantManager.getInstance().getParticipantInfo(ChatID.create(group), BRUNO).handRaised);

        // Bruno's menu: mute, lower hand, disallow unmute, grant admin.
        pickForParticipant(new Intent().putExtra("call_id", call.getId()), 1, 1);

        // Row 1, item 1 is "lower hand" in the menu listed above; the lowered hand comes back
        // through ParticipantManager.
        await(() -> !ParticipantManager.getInstance().getParticipantInfo(ChatID.create(group), BRUNO).handRaised);
        call.finish(EFinishReason.EVDefaultReason);
    }

    @Test
    public void adminMutesAParticipantFromItsTileInTheVideoConference() throws Exception {
        String group = group();
        Call call = callGroup(group);
        StandInCalls.answer("101");
        await(() -> call.isActiveParty(BRUNO));
        // Camera permission is granted before the video button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The in-call screen is built from the intent that the established call started.
        android.app.Activity inCall = start(Robolectric.buildActivity(
                com.prirodor.communicator.ui.incall.Activity.class, nextStartedActivity())).get();
        inCall.findViewById(R.id.ui_incall_bottom_video).performClick();
        RecyclerView tiles = inCall.findViewById(R.id.ui_incall_video_grid);
        // Three tiles: the user's own and one for each of the two members.
        await(() -> tiles.getVisibility() == View.VISIBLE && tiles.getAdapter().getItemCount() == 3);

        // Tiles: Ada's own, then Bruno's and Chiara's by URI; Bruno's menu: mute, disallow unmute, grant admin.
        RecyclerView.ViewHolder bruno = tiles.getAdapter().createViewHolder(tiles, 0);
        tiles.getAdapter().bindViewHolder(bruno, 1);
        // performClick returns true only once a listener has handled it, so the click is retried
        // until the tile's more button is ready.
        await(() -> bruno.itemView.findViewById(R.id.ui_incall_video_more).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // Item 0 of the tile's menu is mute, and the mute comes back through ParticipantManager.
        await(() -> ParticipantManager.getInstance().getParticipantInfo(ChatID.create(group), BRUNO).muted);
        // Bruno's tile in the grid shows the mute.
        await(() -> tiles.findViewHolderForAdapterPosition(1) != null && tiles.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.ui_incall_video_muted).getVisibility() == View.VISIBLE);
        // Ending the call keeps it from staying current into the next test.
        call.finish(EFinishReason.EVDefaultReason);
    }

    @Test
    public void lastAdminLeavesTheGroupOnceAnotherIsGrantedAdmin() throws Exception {
        String group = group();
        Activity screen = open(group, true).get();
        // The participant list opens as a new activity, whose intent nextStartedActivity takes
        // below.
        shadowOf(screen).clickMenuItem(R.id.action_menu_participant_list);

        // Row 1, item 0 of the chat's participant list; the await below shows it gave the chat
        // another admin.
        pickForParticipant(nextStartedActivity(), 1, 0);

        Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(group));
        await(chat::hasMoreAdmin);
        // With another admin present, leaving goes through, and the server then drops 100 from the
        // group.
        shadowOf(screen).clickMenuItem(R.id.action_menu_leave_group);
        await(() -> !StandInChats.participants("101", group).contains("100"));
    }

    @Test
    public void clearedHistoryStaysClearedWhenTheChatIsLoadedAgain() throws Exception {
        StandInChats.send("101", "100", "Old news");
        ActivityController<Activity> chatScreen = open(BRUNO, false);
        bubble(chatScreen.get(), BRUNO, "Old news");
        Chat cleared = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(BRUNO));

        // Clearing empties the local history, which is checked before the screen is closed.
        shadowOf(chatScreen.get()).clickMenuItem(R.id.action_menu_clear_chat_history);
        await(() -> cleared.chatHistory.getHistory().isEmpty());
        chatScreen.pause().stop().destroy();
        // Loaded from the server again, as after a restart of the app.
        CommunicatorManager.getInstance().getChatManager().removeChat(ChatID.create(BRUNO));
        // open waits for the history to load again, so the check below sees what the server
        // returned.
        open(BRUNO, false);

        Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(BRUNO));
        // Only message entries must be gone; entries of other kinds may remain after a reload.
        assertTrue(chat.chatHistory.getHistory().stream().noneMatch(ChatMessageHistoryEntry.class::isInstance));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void chatBesideTheListsStaysOpenWhenTheScreenTurns() throws Exception {
        // sw600dp gives the tablet layout, where the show-chat intent puts a ChatFragment in the
        // right pane beside the lists.
        ActivityController<com.prirodor.communicator.ui.main.Activity> main = start(Robolectric.buildActivity(
                com.prirodor.communicator.ui.main.Activity.class, new Intent("action.show.chat")
                        .putExtra("chat_id", BRUNO).putExtra("remoteParty", BRUNO)));
        await(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.main_right_pane) instanceof ChatFragment);

        // Destroys the activity and builds it again with its saved state, as a screen rotation
        // does.
        main.recreate();

        assertFalse(main.get().isFinishing());
        // The header in the re-created activity still shows the contact's name, so the chat was
        // restored beside the lists.
        assertEquals("Bruno Keller", ((TextView) main.get().findViewById(R.id.ui_chat_header_name)).getText().toString());
    }

    @Test
    public void chatOfAnOfflineContactSaysWhenItWasLastActive() throws Exception {
        // Bruno shares his presence with Ada; he signs in on this device, which publishes him online, and out again.
        CommunicatorManager.getInstance().addNewBuddy(new BuddyInfo(BRUNO));
        // User 100 signs out so that 101 can sign in and out on the same device. That sets the
        // last-active time, and then 100 signs in again.
        SignedInApp.signOut(CommunicatorManager.getInstance().getCommunicator());
        SignedInApp.signOut(SignedInApp.signIn("101", "bruno-101"));
        SignedInApp.signIn("100", "ada-100");
        AddressBookEntry contact = SignedInApp.awaitContact("101");
        // The chat header needs the contact's presence, so the test waits for it before opening
        // the screen.
        await(() -> contact.getPresenceInfo() != null);

        Activity screen = open(BRUNO, false).get();

        // last_active_at wraps the "1 minute ago" text, the range expected right after 101 signed
        // out.
        assertEquals(screen.getString(R.string.last_active_at, screen.getString(R.string.last_active_1_minute_ago)),
                ((TextView) screen.findViewById(R.id.ui_chat_header_last_active)).getText().toString());
    }
}
