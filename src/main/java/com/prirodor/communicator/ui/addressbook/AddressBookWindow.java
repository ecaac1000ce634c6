/*
 * Fragment that shows the address book list, or a placeholder text while the address book manager
 * is still initializing. onCreateView builds the view, and each onResume runs init. init attaches
 * an adapter once per view, chooses which of the two views to show and registers a local broadcast
 * receiver, which onPause unregisters. The receiver refreshes the list on presence or address book
 * changes and swaps the placeholder for the list once initialization is announced. As the rows'
 * action listener, the fragment starts calls, profile screens and chats for the tapped entry.
 */
package com.prirodor.communicator.ui.addressbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.Contact;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.profile.Activity;
import com.l4digital.fastscroll.FastScrollRecyclerView;

public class AddressBookWindow extends Fragment implements OnActionListener {
    private static String TAG = "AddressBookWindow";

    private MessageReceiver msgReceiver = new MessageReceiver();

    private FastScrollRecyclerView addressBookView;
    private AddressBookAdapter addressBookAdapter;
    private TextView initializingTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is created, so addressBookView stays null and onResume skips
        // init.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.ui_addressbook_window, container, false);

        addressBookView = (FastScrollRecyclerView) view.findViewById(R.id.addressBook);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        addressBookView.setLayoutManager(layoutManager);

        initializingTextView = (TextView) view.findViewById(R.id.initializingTextView);

        return view;
    }

    private void init() {
        FragmentActivity activity = this.getActivity();
        AddressBookManager manager = CommunicatorManager.getInstance().getAddressBookManager();

        // A view newly made by onCreateView has no adapter, so each new view gets a fresh adapter,
        // and later resumes reuse it.
        if (addressBookView.getAdapter() == null) {
            addressBookAdapter = new AddressBookAdapter(activity, manager, this);
            addressBookView.setAdapter(addressBookAdapter);
        }

        if (!manager.isAddressBookInitialized()) {
            // The visibility checks keep repeated resumes from redoing the switch; while the list
            // is hidden its height is WRAP_CONTENT, and it goes back to MATCH_PARENT when shown.
            if (initializingTextView.getVisibility() != View.VISIBLE) {
                initializingTextView.setVisibility(View.VISIBLE);
                addressBookView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = addressBookView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                addressBookView.setLayoutParams(params);
            }
        } else {
            if (initializingTextView.getVisibility() == View.VISIBLE) {
                initializingTextView.setVisibility(View.GONE);
                addressBookView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = addressBookView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                addressBookView.setLayoutParams(params);
            }

            // The receiver is unregistered while paused, so changes broadcast in that time are
            // missed; refreshing on each resume picks them up.
            addressBookAdapter.notifyDataSetChanged();
        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());

        // All three actions go to the same receiver, and registering again on every resume is
        // balanced by the single unregisterReceiver call in onPause.
        broadcastManager.registerReceiver(msgReceiver,  new IntentFilter("event.buddy.presence.state.changed"));
        broadcastManager.registerReceiver(msgReceiver,  new IntentFilter("event.addressbook.changed"));
        broadcastManager.registerReceiver(msgReceiver,  new IntentFilter("event.addressbook.initialized"));
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the three registered actions reach this receiver; any other action falls
            // through the switch unhandled.
            switch (action) {
                case "event.buddy.presence.state.changed":
                case "event.addressbook.changed":
                    addressBookAdapter.notifyDataSetChanged();
                    break;
                case "event.addressbook.initialized":
                    // Makes the same visibility switch as init, without checking the current
                    // state, then reloads the newly initialized data.
                    initializingTextView.setVisibility(View.GONE);
                    addressBookView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = addressBookView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    addressBookView.setLayoutParams(params);
                    addressBookAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(msgReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (addressBookView != null) {
            init();
        }
    }

    @Override
    public void startAudioCall(AddressBookEntry entry, HistoryEntry historyEntry) {
        // historyEntry is not used here; the call always goes to the entry's default phone number.
        CommunicatorManager.getInstance().startAudioCall(entry.getDefaultPhoneNumber());
    }

    @Override
    public void startProfileActivity(AddressBookEntry entry, HistoryEntry historyEntry) {
        Intent intent = new Intent(getActivity(), Activity.class);
        intent.setPackage(getContext().getPackageName());
        // The phone contact is preferred; if both contacts are null, the activity starts without a
        // contact_id extra.
        Contact contact = (entry.getPhoneContact() != null)?entry.getPhoneContact():entry.getMccnContact();

        if (contact != null) {
            intent.putExtra("contact_id", contact.getContactId());
        }

        startActivity(intent);
    }

    @Override
    public void startChatActivity(AddressBookEntry entry, HistoryEntry historyEntry) {
        // The remote is the getMccnContact contact's id when there is one, otherwise the default
        // phone number. The communicator comes from the history entry when the row was bound from
        // a search history hit, otherwise it is the current one.
        CommunicatorManager.getInstance().getChatManager().newChatToRemote(
            this.getActivity(),
            (entry.getMccnContact()!= null)?entry.getMccnContact().getContactId():entry.getDefaultPhoneNumber(),
            (historyEntry != null)?historyEntry.getCommunicator():CommunicatorManager.getInstance().getCommunicator()
        );
    }
}
