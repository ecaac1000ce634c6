/*
 * Fills a call pickup row with the caller and the called party, each shown as a presence profile
 * and a name.
 */
package com.prirodor.communicator.ui.history;

import android.view.View;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.callpickup.CallPickupItem;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.ui.PresenceProfileControl;

public class PickupItemViewHolder extends OngoingEventItemViewHolder {
    private static final String TAG = PickupItemViewHolder.class.getSimpleName();
    private PresenceProfileControl callerProfile;
    private PresenceProfileControl calledProfile;
    private TextView callerName;
    private TextView calledName;

    public PickupItemViewHolder(View view, OnActionListener actionListener) {
        super(view, actionListener);

        this.callerProfile = view.findViewById(R.id.ui_addressbook_pickup_item_caller_profile);
        this.calledProfile = view.findViewById(R.id.ui_addressbook_pickup_item_called_profile);
        this.callerName = view.findViewById(R.id.ui_addressbook_pickup_item_caller);
        this.calledName = view.findViewById(R.id.ui_addressbook_pickup_item_called);
    }

    @Override
    public void refreshValues(OngoingEventItem item) {
        super.refreshValues(item);

        // The item is cast before the group check, so every item bound here must be a
        // CallPickupItem, even one with a group entry.
        CallPickupItem data = (CallPickupItem) item;
        GroupChatHistoryEntry grpEntry = item.getGroupEntry();
        // For a group chat event, the caller side shows the group's address book entry and the
        // second value of its remote display name pair instead of the caller contact.
        if (grpEntry != null) {
            this.callerProfile.set(grpEntry.getAddressBookEntry());
            this.callerName.setText(grpEntry.getRemoteDisplayName().second);
        } else {
            this.callerProfile.set(data.caller);
            setContactName(this.callerName, data.caller);
        }

        // The called party always comes from the pickup item, whether or not there is a group
        // entry.
        this.calledProfile.set(data.called);
        setContactName(this.calledName, data.called);
    }
}
