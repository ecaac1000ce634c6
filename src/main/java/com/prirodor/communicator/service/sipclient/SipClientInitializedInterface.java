/*
 * Declares a single argument-free callback signalling that the SIP client finished initializing.
 */
package com.prirodor.communicator.service.sipclient;

public interface SipClientInitializedInterface {
    void sipClientInitialized();
}
