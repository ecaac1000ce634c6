/*
 * Builds the list of ongoing calls for call history from two dialog-state feeds. The user's own
 * calls become CallPullItem entries kept at the head of ongoingEvents, and pickup-group calls
 * become CallPickupItem entries after them. Each feed rebuilds its part of the list and passes the
 * adapter the old and new sizes. Numbers are resolved through the address book, with
 * unknown-contact entries as a fallback, and an item is linked to a group chat when the caller or
 * called number maps to a group id.
 */
package com.prirodor.communicator.service.callpickup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.service.sipclient.SipClientDialogStateInterface;
import com.prirodor.communicator.sipclient.DialogState;
import com.prirodor.communicator.sipclient.DialogStates;
import com.prirodor.communicator.ui.history.CallHistoryAdapter;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.List;

public class CallPickupManager implements SipClientDialogStateInterface {

    private static final String TAG = "CallPickup";

    private AddressBookManager addressBookManager;
    private String localDomain;
    private CallHistoryAdapter adapter;

    /**
     * Own-call items from the last notifyOwnDialogStates; the same objects also sit at the front
     * of ongoingEvents.
     */
    private List<CallPullItem> ownCalls = new ArrayList<>();
    private List<OngoingEventItem> ongoingEvents = new ArrayList<>();

    public CallPickupManager(Context context, AddressBookManager addressBookManager) {
        this.addressBookManager = addressBookManager;

        // Once chat history reports that it is initialized, items built earlier are relinked to
        // their group chat; items with no group found keep their current entry.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (OngoingEventItem item: ongoingEvents) {
                        GroupChatHistoryEntry group = getGroupChatForCall(item.dialogState);
                        if (group != null) {
                            item.updateGroupChatHistoryEntry(group);
                        }
                    }
                }
            }, new IntentFilter("event.chat.history.initialized")
        );


    }

    public void setAdapter(CallHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The domain passed to every SipUri number conversion below.
     */
    public void setLocalDomain(String localDomain) {
        this.localDomain = localDomain;
    }

    /**
     * Returns the field itself, not a copy, so later rebuilds change this same list.
     */
    public List<OngoingEventItem> getOngoingEvents() {
        return ongoingEvents;
    }

    @Override
    public void notifyOwnDialogStates(DialogStates dialogStates) {
        Log.d(TAG, "Dialog state received.");

        // Old own items are removed by identity, since neither item class overrides equals, so
        // pickup items stay in place. Terminated dialogs are skipped, and the new own items go in
        // at index 0. Example: with 2 own and 3 pickup items and 1 new live own dialog, the list
        // goes from 5 to 4 items.
        int numEventsOld = ongoingEvents.size();
        for (CallPullItem item: ownCalls) {
            ongoingEvents.remove(item);
        }
        ownCalls.clear();
        for (int i=0; i<dialogStates.size(); i++) {
            DialogState dialogState = dialogStates.get(i);
            if (dialogState.getM_state() != DialogState.EventState.Terminated) {
                ownCalls.add(createCallPullItem(new DialogState(dialogState)));
            }
        }
        ongoingEvents.addAll(0, ownCalls);

        Log.d(TAG, "Ongoing events: " + ongoingEvents.size() + ", own calls: " + ownCalls.size());

        if (adapter != null) {
            adapter.refreshOngoingEventList(numEventsOld, ongoingEvents.size());
        }

    }

    @Override
    public void notifyPickupGroupDialogStates(DialogStates dialogStates) {
        Log.d(TAG, "Dialog states received: " + dialogStates.size());

        // Rebuilds the whole list: own items first, then one pickup item per incoming dialog;
        // terminated dialogs are not filtered here.
        int numEventsOld = ongoingEvents.size();
        ongoingEvents.clear();
        ongoingEvents.addAll(ownCalls);

        for (int i=0; i<dialogStates.size(); i++) {
            DialogState dialogState = new DialogState(dialogStates.get(i));
            Log.d(TAG, "Adding to pickup list: " + dialogState.getM_callerNum() + " calls " + dialogState.getM_calledNum());
            ongoingEvents.add(createPickupItem(dialogState));
        }

        Log.d(TAG, "Ongoing events: " + ongoingEvents.size() + ", own calls: " + ownCalls.size());

        if (adapter != null) {
            adapter.refreshOngoingEventList(numEventsOld, ongoingEvents.size());
        }

    }

    private CallPickupItem createPickupItem(DialogState dialogState) {
        SipUri sipUri = new SipUri(dialogState.getM_callerNum());
        String callerNum = sipUri.getNumber(localDomain);

        // The caller is looked up by number and the called party as a buddy by its raw URI; each
        // falls back to an unknown contact built from its number.
        AddressBookEntry caller = addressBookManager.lookupContactByNumber(callerNum);
        if (caller == null) {
            caller = AddressBookEntry.createUnknownContact(callerNum, null);
        }

        AddressBookEntry called = addressBookManager.getAddressBookEntryForBuddy(dialogState.getM_calledNum());
        if (called == null) {
            String calledNum = new SipUri(dialogState.getM_calledNum()).getNumber(localDomain);
            called = AddressBookEntry.createUnknownContact(calledNum, null);
        }

        GroupChatHistoryEntry group = getGroupChatForCall(dialogState);

        return new CallPickupItem(caller, called, dialogState, group);
    }

    private CallPullItem createCallPullItem(DialogState dialogState) {
        // The remote party is the called side for outgoing dialogs, otherwise the caller.
        SipUri sipUri = new SipUri((dialogState.getM_outgoing())? dialogState.getM_calledNum() : dialogState.getM_callerNum());
        String remoteNum = sipUri.getNumber(localDomain);

        AddressBookEntry remote = addressBookManager.lookupContactByNumber(remoteNum);
        if (remote == null) {
            remote = AddressBookEntry.createUnknownContact(remoteNum, null);
        }

        GroupChatHistoryEntry group = getGroupChatForCall(dialogState);

        return new CallPullItem(remote, dialogState, group);
    }

    private GroupChatHistoryEntry getGroupChatForCall(DialogState dialogState) {
        // Tries the caller's number first and the called number only if that gives no group id;
        // returns null when neither does.
        String groupNum = SipUri.getGroupId(new SipUri(dialogState.getM_callerNum()).getNumber(localDomain), localDomain);
        if (groupNum == null) {
            groupNum = SipUri.getGroupId(new SipUri(dialogState.getM_calledNum()).getNumber(localDomain), localDomain);
        }
        return (groupNum == null)? null :
                CommunicatorManager.getInstance().getChatHistoryManager().getGroup(new ChatID(groupNum));
    }

}
