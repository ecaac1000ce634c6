/*
 * An ongoing-event entry for one of the user's own calls; it carries only the remote party
 * resolved by the manager and is shown with the second item view kind.
 */
package com.prirodor.communicator.service.callpickup;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.sipclient.DialogState;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class CallPullItem extends OngoingEventItem {

    private AddressBookEntry remote;

    public CallPullItem(AddressBookEntry remote, DialogState dialogState,
                        GroupChatHistoryEntry groupChatHistoryEntry) {
        super(dialogState, groupChatHistoryEntry);

        this.remote = remote;
    }

    @Override
    public SectionedRecyclerViewAdapter.ItemViewKind getViewKind() {
        return SectionedRecyclerViewAdapter.ItemViewKind.ITEM_VIEW_KIND_2;
    }

    @Override
    public AddressBookEntry getRemote() {
        // Fixed at construction; unlike CallPickupItem, it does not check the dialog direction.
        return remote;
    }

}
