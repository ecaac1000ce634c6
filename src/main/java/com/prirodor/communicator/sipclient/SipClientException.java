/*
 * A checked exception that carries only a message about a client failure.
 */
package com.prirodor.communicator.sipclient;

public class SipClientException extends Exception {
  public SipClientException(String string) {
    super(string);
  }
}
