/*
 * Callbacks a history list sends back to its host, typed by the entry kind, plus a pickup request
 * for an ongoing event.
 */
package com.prirodor.communicator.ui.history;

import com.prirodor.communicator.service.callpickup.OngoingEventItem;

public interface OnActionListener<EntryType> {
    void historyItemClicked(EntryType historyEntry);

    void historyItemAvatarClicked(EntryType historyEntry);

    void performAction(EntryType historyEntry);

    void pickupCall(OngoingEventItem item);
}
