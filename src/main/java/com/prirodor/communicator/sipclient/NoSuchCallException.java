package com.prirodor.communicator.sipclient;

/**
 * A checked exception carrying only a message string.
 */
public class NoSuchCallException extends java.lang.Exception {
  public NoSuchCallException(String message) {
    super(message);
  }
}
