/*
 * Base for the rows of the ongoing-event list: it carries the dialog state and a group chat entry,
 * and subclasses supply the remote party and the view kind used by the sectioned adapter.
 */
package com.prirodor.communicator.service.callpickup;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.sipclient.DialogState;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public abstract class OngoingEventItem {

    private GroupChatHistoryEntry groupChatHistoryEntry;
    public DialogState dialogState;

    public OngoingEventItem(DialogState dialogState,
                            GroupChatHistoryEntry groupChatHistoryEntry) {
        this.dialogState = dialogState;
        updateGroupChatHistoryEntry(groupChatHistoryEntry);
    }

    /**
     * Can be replaced after construction, which CallPickupManager does when chat history
     * initializes; the entry may be null when no group matched.
     */
    public void updateGroupChatHistoryEntry(GroupChatHistoryEntry groupChatHistoryEntry) {
        this.groupChatHistoryEntry = groupChatHistoryEntry;
    }

    public GroupChatHistoryEntry getGroupEntry() { return this.groupChatHistoryEntry; }

    public abstract AddressBookEntry getRemote();

    public abstract SectionedRecyclerViewAdapter.ItemViewKind getViewKind();
}
