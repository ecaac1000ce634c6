/*
 * The activity lives only as long as its dialog, since any dismissal finishes it. A dismissal
 * without a button press, such as back, sends no answer at all. Both buttons go through answer,
 * which applies the choice through CommunicatorManager and then marks the history entry and
 * broadcasts the notification clean-up.
 */
package com.prirodor.communicator.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.sipclient.BuddyInfo;

/**
 * Asks whether the buddy (extra "buddy", its URI; "name" to show) may see the user's presence.
 * Accepting adds the buddy, declining rejects the request; either way the request is marked seen
 * in the call history and its notifications are cleared.
 */
public class PresenceRequestDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a name extra, the message shows the buddy URI instead.
        final String buddy = getIntent().getStringExtra("buddy");
        String name = getIntent().getStringExtra("name");
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.presence_auth_request_msg, name != null ? name : buddy))
                .setPositiveButton(R.string.presence_request_accept, (dialog, which) -> answer(buddy, true))
                .setNegativeButton(R.string.presence_request_decline, (dialog, which) -> answer(buddy, false))
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    private void answer(String buddy, boolean accept) {
        CommunicatorManager manager = CommunicatorManager.getInstance();
        if (accept) {
            // Presence is enabled only when addNewBuddy reports success and the address book
            // already holds an entry for that buddy.
            if (manager.addNewBuddy(new BuddyInfo(buddy))) {
                AddressBookEntry entry = manager.getAddressBookManager().getAddressBookEntryForBuddy(buddy);
                if (entry != null) {
                    entry.enablePresence();
                }
            }
        } else {
            manager.rejectPresenceAuthRequest(buddy);
        }
        // This runs after either answer, so the history entry is marked seen even when adding the
        // buddy failed.
        manager.getCallHistoryManager().acknowledgePresenceAuthRequestEntry(buddy);

        // A local broadcast carrying the buddy, sent after the answer has been applied.
        Intent clearNotifsIntent = new Intent("action.clear.presence.notifs");
        clearNotifsIntent.setPackage(getPackageName());
        clearNotifsIntent.putExtra("buddy", buddy);
        LocalBroadcastManager.getInstance(this).sendBroadcast(clearNotifsIntent);
    }
}
