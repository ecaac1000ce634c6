package com.prirodor.communicator.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the users whose last seen message is the one the list was opened for (extra "remotes",
 * URIs, of the chat in "chat_id"). While it is open, the chat's adapter reports changes of that
 * list; on destroy the adapter is told to stop.
 */
public class SeenUsersActivity extends BaseActivity {
    private static final String TAG = "SeenUsersActivity";

    private ArrayAdapter<String> names;
    private String chatId;

    private final BroadcastReceiver seenListChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chatId != null && chatId.equals(intent.getStringExtra("chat_id"))) {
                showRemotes(intent.getStringArrayListExtra("remotes"));
            }
        }
    };

    public SeenUsersActivity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui_chat_seen_users_title);

        ListView list = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(names);
        setContentView(list);

        chatId = getIntent().getStringExtra("chat_id");
        showRemotes(getIntent().getStringArrayListExtra("remotes"));
        LocalBroadcastManager.getInstance(this).registerReceiver(seenListChangedReceiver,
                new IntentFilter("monitored.message.seen.list.changed"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(seenListChangedReceiver);
        lbm.sendBroadcast(new Intent("event.seen.users.activity.destroyed").setPackage(getPackageName()));
        super.onDestroy();
    }

    /**
     * Null means no one any more. A remote missing from the address book is shown by the name the
     * chat knows it by, else by its URI.
     */
    private void showRemotes(ArrayList<String> remotes) {
        names.clear();
        if (remotes == null) {
            return;
        }
        Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(ChatID.create(chatId));
        for (String remote : remotes) {
            AddressBookEntry contact = CommunicatorManager.getInstance().getAddressBookManager().getAddressBookEntryForBuddy(remote);
            String name = contact != null ? contact.getName() : chat != null ? chat.getDisplayName(remote) : null;
            names.add(name != null ? name : remote);
        }
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }
}
