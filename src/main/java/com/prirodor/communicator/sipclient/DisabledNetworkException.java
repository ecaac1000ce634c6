package com.prirodor.communicator.sipclient;

/**
 * Exception indicating that no network communication can be established.
 */
public class DisabledNetworkException extends Exception {
  /**
   * Checked exception, so callers must handle it. msg is passed to Exception unchanged.
   */
  public DisabledNetworkException(String msg) {
    super(msg);
  }
}
