/*
 * An ongoing-event entry for a pickup-group call; it holds both parties and is shown with the
 * first item view kind.
 */
package com.prirodor.communicator.service.callpickup;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.sipclient.DialogState;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class CallPickupItem extends OngoingEventItem {

    public AddressBookEntry caller;
    public AddressBookEntry called;

    public CallPickupItem(AddressBookEntry caller, AddressBookEntry called,
                          DialogState dialogState, GroupChatHistoryEntry groupChatHistoryEntry) {

        super(dialogState, groupChatHistoryEntry);

        this.caller = caller;
        this.called = called;
    }

    @Override
    public SectionedRecyclerViewAdapter.ItemViewKind getViewKind() {
        return SectionedRecyclerViewAdapter.ItemViewKind.ITEM_VIEW_KIND_1;
    }

    @Override
    public AddressBookEntry getRemote() {
        // The far side depends on direction: the called party for an outgoing dialog, otherwise
        // the caller.
        return dialogState.getM_outgoing() ? called : caller;
    }
}
