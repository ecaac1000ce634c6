/*
 * Checks chat-message search as user 100 over messages that contact 101 sends through
 * StandInChats, both from the main screen's search and from the search inside one chat. Results
 * are read by binding the adapter's rows directly and keeping only ChatSearchResultEntryViewHolder
 * rows, so other row types never count. Tapping a single match must start the chat Activity at the
 * message's date. Several matches in one chat must instead open ChatSearchResultActivity listing
 * them. Every screen a test starts goes through start, which records its controller so
 * closeScreens can close them after each test.
 */
package com.prirodor.communicator.ui.search;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.ui.chat.ChatSearchFragment;
import com.prirodor.communicator.ui.chathistory.ChatSearchResultEntryViewHolder;
import com.prirodor.communicator.ui.main.Activity;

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

/** Ada (100) searches her chat messages, which Bruno (101) sent her, and opens what she finds. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {
    /**
     * SIP URI of contact 101, used as the chat id, as the remote party and to look up the chat.
     */
    private static final String BRUNO = "sip:101@pbx.standin.test";
    /**
     * Controllers of the screens started through start, in starting order, kept so they can be
     * closed after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        // Chatting needs the party as a contact of the server's address book.
        SignedInApp.awaitContact("101");
    }

    @After
    public void closeScreens() throws Exception {
        // Closes the screens this test started, so none stays open into the next test.
        SignedInApp.close(started);
    }

    @Test
    public void singleMatchOpensTheChatAtTheMessage() throws Exception {
        StandInChats.send("101", "100", "The blue door is open");
        StandInChats.send("101", "100", "Nothing here");

        // The helper awaits exactly one result row; the second message does not match, so only the
        // first is found.
        View found = tapTheOneChatFound("blue door");

        assertEquals("The blue door is open", content(found));
        // A single match opens the chat directly, positioned at that message's date.
        assertOpensTheChatAt("The blue door is open", nextStartedActivity());
    }

    @Test
    public void severalMatchesInAChatAreListedAndTheTappedOneOpensTheChatAtIt() throws Exception {
        StandInChats.send("101", "100", "The blue door is open");
        StandInChats.send("101", "100", "Nothing here");
        StandInChats.send("101", "100", "Paint the blue door green");

        // The chat's row counts its matches and opens the list of them.
        assertEquals(String.format(RuntimeEnvironment.getApplication().getString(R.string.search_result_multiple_result),
                2L), content(tapTheOneChatFound("blue door")));
        // With two matches the tap opens the list of matches instead of the chat.
        Intent matches = nextStartedActivity();
        assertEquals(ChatSearchResultActivity.class.getName(), matches.getComponent().getClassName());
        // Started through start, so it is closed after the test too.
        ChatSearchResultActivity list = start(Robolectric.buildActivity(ChatSearchResultActivity.class, matches)).get();
        RecyclerView.Adapter<RecyclerView.ViewHolder> listed =
                ((RecyclerView) list.findViewById(R.id.ui_chat_search_result_activity_list)).getAdapter();
        // The list is filled after its own search runs, so its two message rows are awaited.
        await(() -> messageRows(listed, list).size() == 2);
        List<View> rows = messageRows(listed, list);
        // The matches come in the order they were sent, the earlier message first.
        assertEquals("The blue door is open", content(rows.get(0)));
        assertEquals("Paint the blue door green", content(rows.get(1)));

        // Tapping the second row must open the chat at that row's message, not the first one.
        rows.get(1).performClick();
        assertOpensTheChatAt("Paint the blue door green", nextStartedActivity());
    }

    @Test
    public void searchInTheChatScrollsToTheMessageAndLeavesOutTheClearedOnes() throws Exception {
        StandInChats.send("101", "100", "The blue door was shut");
        // The chat Activity gets the contact's URI both as chat_id and as remoteParty.
        com.prirodor.communicator.ui.chat.Activity screen = start(Robolectric.buildActivity(
                com.prirodor.communicator.ui.chat.Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.prirodor.communicator.ui.chat.Activity.class)
                        .putExtra("chat_id", BRUNO).putExtra("remoteParty", BRUNO))).get();
        // Awaited so that the message is already in the history when the history is cleared.
        await(() -> message("The blue door was shut") != null);
        shadowOf(screen).clickMenuItem(R.id.action_menu_clear_chat_history);
        // Clearing is awaited until the history holds no entry at all.
        await(() -> chat().chatHistory.getHistory().isEmpty());
        // Three messages after clearing, only the middle one matching; the cleared message with
        // the same words must not be found.
        StandInChats.send("101", "100", "Hello Ada");
        StandInChats.send("101", "100", "The blue door is open");
        StandInChats.send("101", "100", "See you");
        // The last of the three is awaited before searching.
        await(() -> message("See you") != null);

        shadowOf(screen).clickMenuItem(R.id.action_menu_search_in_chat);
        // The fragment is added under the tag search.xml and its view is created later, so both
        // are awaited before the query is set.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("search.xml") != null);
        ChatSearchFragment search = (ChatSearchFragment) screen.getSupportFragmentManager().findFragmentByTag("search.xml");
        await(() -> search.getView() != null);
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("blue door", false);

        // Exactly one row: the cleared message with the same words gives no result.
        await(() -> messageRows(search.searchListAdapter, screen).size() == 1);
        messageRows(search.searchListAdapter, screen).get(0).performClick();
        ListView comments = screen.findViewById(R.id.chat_comment_list);
        // The chat list's selection must equal the found message's index in the history as it
        // stands after clearing.
        assertEquals(chat().chatHistory.getHistory().indexOf(message("The blue door is open")),
                comments.getSelectedItemPosition());
    }

    @Test
    public void chatScreenTurnedWhileSearchingInItStaysOpen() throws Exception {
        StandInChats.send("101", "100", "The blue door is open");
        ActivityController<com.prirodor.communicator.ui.chat.Activity> screen = start(Robolectric.buildActivity(
                com.prirodor.communicator.ui.chat.Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.prirodor.communicator.ui.chat.Activity.class)
                        .putExtra("chat_id", BRUNO).putExtra("remoteParty", BRUNO)));
        await(() -> message("The blue door is open") != null);
        shadowOf(screen.get()).clickMenuItem(R.id.action_menu_search_in_chat);
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("search.xml") != null);

        // Recreating the controller rebuilds the screen, as happens when the device is turned,
        // while the search fragment is open; the rebuilt screen must not be finishing.
        screen.recreate();

        assertFalse(screen.get().isFinishing());
    }

    /** Searches the text from the main screen's search and taps the one chat found in the messages; its row. */
    private View tapTheOneChatFound(String text) throws Exception {
        Activity main = start(Robolectric.buildActivity(Activity.class, new Intent())).get();
        shadowOf(main).clickMenuItem(R.id.action_menu_search);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("search.xml") != null);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("search.xml");
        await(() -> search.getView() != null);
        // The token is set on the fragment directly, not typed into its search view.
        search.setSearchToken(text);
        // Exactly one found row is awaited; several matches in one chat still give a single row,
        // as the multiple-match test shows.
        await(() -> messageRows(search.searchListAdapter, main).size() == 1);
        View found = messageRows(search.searchListAdapter, main).get(0);
        found.performClick();
        return found;
    }

    /** Starts the screen, to be closed after the test. */
    private <T extends android.app.Activity> ActivityController<T> start(ActivityController<T> controller) {
        // Recorded before setup, so the screen is still closed afterwards if its setup throws.
        started.add(controller);
        return controller.setup();
    }

    /** The adapter's rows that show a found message, bound as the list binds them. */
    private static List<View> messageRows(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Context context) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its view type, and only result-entry holders
            // are bound and kept.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(i));
            if (row instanceof ChatSearchResultEntryViewHolder) {
                adapter.bindViewHolder(row, i);
                rows.add(row.itemView);
            }
        }
        return rows;
    }

    private static String content(View row) {
        // The content view holds the message text, or for a chat with several matches the
        // formatted count.
        return ((TextView) row.findViewById(R.id.ui_chat_search_result_content)).getText().toString();
    }

    /** The chat with Bruno. */
    private static Chat chat() {
        // Looks the chat up by an id made from the contact's URI.
        return CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(BRUNO));
    }

    /** The message in the chat with Bruno. */
    private static ChatMessageHistoryEntry message(String text) {
        // Returns the first chat-message entry with exactly this text, or null while none has
        // arrived; callers await it becoming non-null.
        for (HistoryEntry entry : chat().chatHistory.getHistory()) {
            if (entry instanceof ChatMessageHistoryEntry && text.equals(((ChatMessageHistoryEntry) entry).getText())) {
                return (ChatMessageHistoryEntry) entry;
            }
        }
        return null;
    }

    /** The chat screen the intent opens, at the date of the message in the chat with Bruno. */
    private static void assertOpensTheChatAt(String text, Intent chat) {
        assertEquals(com.prirodor.communicator.ui.chat.Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals(BRUNO, chat.getStringExtra("remoteParty"));
        // A missing date extra gives the default -1, which fails the comparison with the message's
        // time.
        assertEquals(message(text).getDate().getTime(), chat.getLongExtra("date", -1));
    }
}
