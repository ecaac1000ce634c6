/*
 * One callback reports whether the call identified by callId finished successfully.
 */
package com.prirodor.communicator.service.sipclient;

public interface SipClientHistoryInterface {
    void elseWhereConnectedCallFinished(boolean success, String callId);
}
