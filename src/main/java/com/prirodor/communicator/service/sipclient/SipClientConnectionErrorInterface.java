/*
 * Declares one argument-free callback raised on a SIP connection error.
 */
package com.prirodor.communicator.service.sipclient;

public interface SipClientConnectionErrorInterface {
    void onSipConnectionError();
}
