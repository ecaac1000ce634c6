/*
 * Declares a single callback that is handed a branch id string.
 */
package com.prirodor.communicator.service.sipclient;

public interface SipClientBrachIdInterface {
    void branchIdReceived(String branchId);
}
