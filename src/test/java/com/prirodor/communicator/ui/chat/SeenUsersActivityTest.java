/*
 * Drives SeenUsersActivity through a full lifecycle and watches the list of users who have seen a
 * message. The activity is opened with "remotes" and "chat_id" extras, and its list shows those
 * remotes. A local "monitored.message.seen.list.changed" broadcast for the same chat replaces the
 * rows, while one for another chat is ignored. When the activity is destroyed it sends
 * "event.seen.users.activity.destroyed". rows() reads the shown list back from the adapter's
 * items.
 */
package com.prirodor.communicator.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeenUsersActivityTest {
    /**
     * The chat id put on the intent; a list-changed broadcast must carry the same id to affect
     * this screen.
     */
    private static final String CHAT = "sip:chat;group=standup@pbx.standin.test";
    private static final String BRUNO = "sip:101@pbx.standin.test";
    private static final String CHIARA = "sip:102@pbx.standin.test";

    @Test
    public void followsWhoHasSeenTheMessageUntilClosed() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // Opened as the chat's adapter opens it for a message.
        ActivityController<SeenUsersActivity> screen = Robolectric.buildActivity(SeenUsersActivity.class,
                new Intent(app, SeenUsersActivity.class)
                        .putStringArrayListExtra("remotes", new ArrayList<>(Arrays.asList(BRUNO)))
                        .putExtra("chat_id", CHAT)).setup();
        // The list is taken as the first child of the content view, so the test expects the
        // activity's content to be that ListView.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        // The adapter's items are the remote address strings themselves, in the order they were
        // given.
        assertEquals(Arrays.asList(BRUNO), rows(list));

        broadcasts.sendBroadcast(new Intent("monitored.message.seen.list.changed")
                .putStringArrayListExtra("remotes", new ArrayList<>(Arrays.asList(BRUNO, CHIARA)))
                .putExtra("chat_id", CHAT));
        // Another chat's list is not this one's.
        broadcasts.sendBroadcast(new Intent("monitored.message.seen.list.changed")
                .putStringArrayListExtra("remotes", new ArrayList<>())
                .putExtra("chat_id", "sip:103@pbx.standin.test"));
        // LocalBroadcastManager.sendBroadcast delivers on the main looper, so neither broadcast
        // reaches the screen until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The other chat's empty list is delivered after this chat's list; had it been applied,
        // the rows would be empty instead of these two.
        assertEquals(Arrays.asList(BRUNO, CHIARA), rows(list));

        // A one-element array lets the anonymous receiver set the flag, since a local variable it
        // captures must be effectively final.
        boolean[] destroyed = {false};
        // The receiver is registered only now, so it can see only the destroy event.
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                destroyed[0] = true;
            }
        }, new IntentFilter("event.seen.users.activity.destroyed"));
        screen.pause().stop().destroy();
        // Delivers the destroy broadcast, which was queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(destroyed[0]);
    }

    /**
     * Copies the adapter's items in order, so the assertions compare against plain lists.
     */
    private static List<Object> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }
}
