/*
 * A checked exception with only a message; it does not extend SipClientException.
 */
package com.prirodor.communicator.sipclient;

public class SipClientNotInitializedException extends Exception {
  public SipClientNotInitializedException(String string) {
    super(string);
  }
}
