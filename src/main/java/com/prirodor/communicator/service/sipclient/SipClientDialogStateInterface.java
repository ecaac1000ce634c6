/*
 * Two callbacks deliver DialogStates: one for own dialogs, one for the pickup group.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.sipclient.DialogStates;

public interface SipClientDialogStateInterface {
    void notifyOwnDialogStates(DialogStates dialogStates);
    void notifyPickupGroupDialogStates(DialogStates dialogStates);
}
