/*
 * Shows the call history list, with ongoing events in one section and seen history in another,
 * inside a fragment. onCreateView fetches the pickup and history managers from the
 * CommunicatorManager singleton and prepares the RecyclerView. onStart and onStop bracket a local
 * broadcast receiver that reacts to history, initialization and presence events.
 * buildHistoryAdapters creates the single adapter on first use and switches between an
 * "initializing" label and the list. As the OnActionListener of the rows, it turns taps into
 * opening a chat, placing a call or conference, showing a presence request, or picking up a call.
 */
package com.prirodor.communicator.ui.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.callpickup.CallPickupManager;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.history.HistoryWindow;
import com.prirodor.communicator.ui.PresenceRequestDialog;
import com.prirodor.communicator.utils.Log;

import java.util.Objects;

/**
 * Call history application.
 */
public class CallHistoryWindow extends HistoryWindow implements OnActionListener<HistoryEntry> {
    private static final String TAG = "CallHistoryWindow";
    /**
     * Shown instead of the list while the history manager reports it is not yet initialized.
     */
    private TextView initializingTextView;

    private CallPickupManager callPickupManager;
    private CallHistoryManager callHistoryManager;
    /**
     * Null until the first buildHistoryAdapters call; the presence branch of the receiver checks
     * for this.
     */
    private CallHistoryAdapter adapter;

    /**
     * Active only between onStart and onStop. An intent without an action makes requireNonNull
     * throw.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                // Restores the full-height list before building, since buildHistoryAdapters
                // changes visibility only when the label is showing.
                case "event.call.history.initialized":
                    initializingTextView.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = historyView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    historyView.setLayoutParams(params);
                    buildHistoryAdapters();
                    break;
                // Presence changes only need a redraw of the existing rows, not a rebuild.
                case "event.buddy.presence.state.changed":
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Missed-call notifications are cleared only when the fragment is currently
                // visible to the user.
                case "event.call.history.changed":
                    buildHistoryAdapters();
                    if (getUserVisibleHint()) {
                        sendClearMissedCallNotifcationsBroadcast(getContext());
                    }
                    break;
            }
        }
    };

    /**
     * Can be called repeatedly: the adapter is created only while the RecyclerView has none, and
     * the layout changes only when the current state is wrong. For example, if history is not
     * initialized and the label is hidden, it shows the label, hides the list and shrinks the list
     * to WRAP_CONTENT; the reverse happens once history is ready.
     */
    private void buildHistoryAdapters() {
        if (historyView.getAdapter() == null) {
            // Initialize stacked rv adapters
            adapter = new CallHistoryAdapter(getContext(), callPickupManager, callHistoryManager, this);

            historyView.setAdapter(adapter);
        }

        if (!callHistoryManager.isHistoryInitialized()) {
            if (initializingTextView.getVisibility() != View.VISIBLE) {
                initializingTextView.setVisibility(View.VISIBLE);
                historyView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = historyView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                historyView.setLayoutParams(params);
            }
        } else {
            if (initializingTextView.getVisibility() == View.VISIBLE) {
                initializingTextView.setVisibility(View.GONE);
                historyView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = historyView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                historyView.setLayoutParams(params);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container no view is made, historyView stays null, and onStart and onResume then
        // skip their work.
        if (container == null) {
            return null;
        }
        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
        // Both managers must be set before buildHistoryAdapters runs, because the adapter
        // constructor reads from them.
        callPickupManager = communicatorManager.getCallPickupManager();
        callHistoryManager = communicatorManager.getCallHistoryManager();

        View v = inflater.inflate(R.layout.ui_history_window, container, false);

        historyView = v.findViewById(R.id.call_history);

        historyView.setLayoutManager(new LinearLayoutManager(getContext()));

        initializingTextView = v.findViewById(R.id.initializingTextView);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (historyView == null) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // The same receiver is registered under three filters; the single unregister in onStop
        // removes all of them.
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.call.history.changed"));
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.call.history.initialized"));
        broadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.buddy.presence.state.changed"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume picks up whether initialization finished while the fragment was
        // stopped and no broadcasts were received.
        if (historyView != null) {
            buildHistoryAdapters();
        }

        if (getUserVisibleHint()) {
            sendClearMissedCallNotifcationsBroadcast(getContext());
        }
    }

    @Override
    public void historyItemClicked(HistoryEntry entry) {
        // Tapping the self entry or a private-number entry does nothing.
        if (entry.isMe() || entry.getContact().isPrivateNumber()) {
            return; // We don't want to open a new chat with calls made to "me" or a private number
        }
        // Target choice: with no address book entry, the raw remote URI is used; otherwise the
        // MccnContact id is used when present, and the default phone number when not.
        AddressBookEntry addressBookEntry = handleItemClick(getContext(), entry);
        String destinationNumber;
        if (addressBookEntry == null) {
            destinationNumber = entry.getRemoteUri();
        } else if (addressBookEntry.getMccnContact() != null) {
            destinationNumber = addressBookEntry.getMccnContact().getContactId();
        } else {
            destinationNumber = addressBookEntry.getDefaultPhoneNumber();
        }

        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
        // The entry's date and communicator are passed on with the chosen destination.
        communicatorManager.getChatManager().newChatToRemote(getActivity(), destinationNumber, null,
                entry.getDate(), entry.getCommunicator());
    }

    @Override
    public void historyItemAvatarClicked(HistoryEntry entry) {
        handleAvatarClicked(entry);
    }

    /**
     * Static so it can be called with any context, including from the receiver above.
     */
    public static void sendClearMissedCallNotifcationsBroadcast(Context context) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(new Intent("action.clear.missed.notifs").setPackage(context.getPackageName()));
    }

    @Override
    public void performAction(HistoryEntry historyEntry) {
        FragmentActivity fa = getActivity();
        HistoryEntry.Contact contact = historyEntry.getContact();

        // Private numbers get no action of any type.
        if (contact.isPrivateNumber()) { // Perform no actions on private / blocked users
            return;
        }

        switch (historyEntry.getType()) {
            case Call:
                CommunicatorManager.getInstance().startAudioCall(contact.getNumber(), contact.getEntry(), false);
                break;
            case Conference:
                // A conference with no chat id has no members to re-invite, so nothing is started.
                if (historyEntry.getChatId() == null) {
                    return; // Do not call an empty conference.
                }
                // Meetme entries redial the remote URI; other conferences call the stored member
                // list again under the same chat id.
                if (historyEntry.getCommunicator().isMeetme()) {
                    CommunicatorManager.getInstance().startMeetmeCall(historyEntry.getRemoteUri(), null, false,
                            false ,null);
                } else {
                    CommunicatorManager.getInstance().startConferenceCall(historyEntry.getMembersAsStringList(),
                            historyEntry.getChatId());
                }
                break;
            case PresenceAuthRequest:
                Log.w(TAG, "Buddy: " + contact.getNumber());
                AddressBookEntry buddy = contact.getEntry();
                // The buddy must be in the address book to read its presence state and name.
                if (buddy == null) {
                    Log.w(TAG, "Buddy is not in the address book.");
                    break;
                }

                // The dialog opens only while a request is still pending; otherwise a toast fills
                // the buddy's name into the localized message.
                if (buddy.isPresenceRequested()) {
                    Intent intent = new Intent(fa, PresenceRequestDialog.class);
                    intent.putExtra("buddy", contact.getNumber());
                    intent.putExtra("name", buddy.getName());
                    intent.setPackage(fa.getPackageName());
                    startActivity(intent);
                } else {
                    Toast.makeText(fa, String.format(fa.getString(R.string.no_pending_presence_auth_request), buddy.getName()), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void pickupCall(OngoingEventItem entry) {
        // Ongoing-event pickups go straight to the manager without checks here.
        CommunicatorManager.getInstance().pickupCall(entry);
    }
}
