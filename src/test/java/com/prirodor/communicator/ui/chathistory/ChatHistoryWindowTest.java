/*
 * Tests the chats tab that lists each conversation with its last message, unread badge and pin
 * state. Before each test, users 101 and 103 send user 100 messages, user 100 signs in, and the
 * test waits for the history merge job and then runs that job's service by hand. It then opens the
 * main Activity, moves its pager to the chats tab, waits for the ChatHistoryWindow's view and
 * keeps its RecyclerView. rows() lays the list out and maps each row by its last-message text, and
 * badge() reads a row's unread count. The tests cover unread counts, pinning and unpinning from
 * the long-press menu, opening a chat to clear its badge, and a message that arrives while user
 * 100 is signed in.
 */
package com.prirodor.communicator.ui.chathistory;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.jobs.ChatHistoryMergeService;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.ui.main.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The chats tab of Ada (100), to whom Bruno (101) and Dmitri (103) wrote while she was signed in nowhere. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryWindowTest {
    /**
     * Set by openChatsTab before each test and read by rows().
     */
    private RecyclerView list;

    @Before
    public void openChatsTab() throws Exception {
        // These messages are sent before user 100 signs in, so they reach the app only through the
        // downloaded history.
        StandInChats.send("101", "100", "Are you in today?");
        StandInChats.send("101", "100", "Call me back");
        StandInChats.send("103", "100", "Truck arrives at 9");
        SignedInApp.signIn("100", "ada-100");
        // The downloaded history is merged by a job, run here as the system's job scheduler would.
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // Robolectric's JobScheduler only records jobs and never runs them, so the test polls
        // until sign-in has queued a job for ChatHistoryMergeService.
        await(() -> scheduler.getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(ChatHistoryMergeService.class.getName())));
        // Runs the merge directly with null parameters, so the service must not need the
        // JobParameters it would normally get.
        Robolectric.buildService(ChatHistoryMergeService.class).create().get().onStartJob(null);

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // A one-element array lets the polling lambda hand the found fragment out.
        ChatHistoryWindow[] window = new ChatHistoryWindow[1];
        // The window's view need not exist right after the page changes, so the fragment manager
        // is polled until a ChatHistoryWindow with a view appears.
        await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ChatHistoryWindow && fragment.getView() != null) {
                    window[0] = (ChatHistoryWindow) fragment;
                }
            }
            return window[0] != null;
        });
        list = window[0].getView().findViewById(R.id.chat_history);
    }

    /** Each shown row's last message and unread badge, after laying the list out. */
    private Map<String, View> rows() {
        // RecyclerView creates child rows only when it is measured and laid out, so each call lays
        // it out again at an exact size of 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are keyed by their last message, so two chats with the same last message would
        // collapse into one entry.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.ui_chat_history_historyentrycontrol_lastMessage)).getText()
                    .toString(), row);
        }
        return rows;
    }

    private static String badge(View row) {
        TextView badge = row.findViewById(R.id.ui_chat_history_historyentrycontrol_badge);
        // A hidden badge reads as an empty string, so a chat with no unread messages compares
        // equal to "".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void listsChatsWithUnreadCountsAndPinsAndUnpinsOne() throws Exception {
        // One row is the chat with 101, whose last message is "Call me back", and one is the chat
        // with 103.
        await(() -> rows().size() == 2);
        Map<String, View> rows = rows();
        // 101 sent two messages and 103 sent one, so the badges read 2 and 1.
        assertEquals("2", badge(rows.get("Call me back")));
        assertEquals("1", badge(rows.get("Truck arrives at 9")));

        rows.get("Truck arrives at 9").performLongClick();
        // The long press opens a PopupMenu; its click listener is called directly with the pin
        // item rather than tapping the menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(
                menu.getMenu().findItem(R.id.ui_chat_history_item_menu_pin));

        // The pin is checked on the server's side for user 100, keyed by the full SIP address of
        // 103.
        assertEquals(Set.of("sip:103@pbx.standin.test"), StandInChats.pinned("100"));
        await(() -> rows().get("Truck arrives at 9").findViewById(R.id.ui_chat_history_historyentrycontrol_pin)
                .getVisibility() == View.VISIBLE);
        // Compared by identity: the pinned chat's row view must now be the first child of the
        // list.
        assertTrue(list.getChildAt(0) == rows().get("Truck arrives at 9"));

        // A pinned chat's menu offers only to unpin it.
        rows().get("Truck arrives at 9").performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNull(menu.getMenu().findItem(R.id.ui_chat_history_item_menu_pin));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(
                menu.getMenu().findItem(R.id.ui_chat_history_item_menu_unpin));

        // Unpinning leaves user 100 with no pinned chats on the server.
        assertEquals(Set.of(), StandInChats.pinned("100"));
        await(() -> rows().get("Truck arrives at 9").findViewById(R.id.ui_chat_history_historyentrycontrol_pin)
                .getVisibility() != View.VISIBLE);
    }

    @Test
    public void tappingAChatOfTheServersHistoryOpensItAndReadingItClearsItsBadge() throws Exception {
        await(() -> rows().size() == 2);
        rows().get("Truck arrives at 9").performClick();
        // The click starts the chat Activity; its intent carries the chat's full SIP address as
        // "remoteParty".
        Intent chat = SignedInApp.nextStartedActivity();
        assertEquals("sip:103@pbx.standin.test", chat.getStringExtra("remoteParty"));

        // Building the chat screen from that same intent opens the chat that was tapped.
        Robolectric.buildActivity(com.prirodor.communicator.ui.chat.Activity.class, chat).setup();
        // Opening the chat must report 103's message back as seen by user 100 before the badge
        // check.
        await(() -> "Truck arrives at 9".equals(StandInChats.seen("100", "103")));
        await(() -> badge(rows().get("Truck arrives at 9")).isEmpty());
    }

    @Test
    public void messageArrivingWhileSignedInShowsAsTheChatsLastMessage() throws Exception {
        await(() -> rows().size() == 2);
        // Sent while user 100 is signed in, so it reaches the list without a merge job; 101's row
        // then shows it in place of "Call me back".
        StandInChats.send("101", "100", "Running late");
        await(() -> rows().containsKey("Running late"));
    }
}
