/*
 * Wraps a single call pickup item so it can be held as a list entry.
 */
package com.prirodor.communicator.ui.history;

import com.prirodor.communicator.service.callpickup.CallPickupItem;

class PickupListItem {
    CallPickupItem callToPickup;

    PickupListItem(CallPickupItem callPickupItem) {
        this.callToPickup = callPickupItem;
    }
}
