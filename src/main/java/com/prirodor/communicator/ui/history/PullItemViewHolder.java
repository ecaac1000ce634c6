/*
 * Fills a call pull row with one remote party, shown as a presence profile and a name.
 */
package com.prirodor.communicator.ui.history;

import android.view.View;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.callpickup.CallPullItem;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.ui.PresenceProfileControl;

class PullItemViewHolder extends OngoingEventItemViewHolder {
    private static final String TAG = PullItemViewHolder.class.getSimpleName();
    private PresenceProfileControl remoteProfile;
    private TextView remoteName;

    PullItemViewHolder(View view, OnActionListener actionListener) {
        super(view, actionListener);

        this.remoteProfile = view.findViewById(R.id.ui_pull_item_remote_profile);
        this.remoteName = view.findViewById(R.id.ui_pull_item_remote);
    }

    @Override
    public void refreshValues(OngoingEventItem item) {
        super.refreshValues(item);
        GroupChatHistoryEntry grpEntry = item.getGroupEntry();
        // A group event shows the group's address book entry and the second value of its remote
        // display name pair.
        if (grpEntry != null) {
            this.remoteProfile.set(grpEntry.getAddressBookEntry());
            this.remoteName.setText(grpEntry.getRemoteDisplayName().second);
        } else {
            // The cast happens only here, so items with a group entry need not be CallPullItem
            // instances; all the others must be.
            CallPullItem data = (CallPullItem) item;
            this.remoteProfile.set(data.getRemote());
            setContactName(this.remoteName, data.getRemote());
        }
    }
}
