/*
 * Shared int constants, both -1, inherited by any class implementing this interface.
 */
package com.prirodor.communicator.sipclient;

public interface SipClientWrapperConstants {
  public final static int INVALID_SOCKET = -1;
  public final static int SOCKET_ERROR = -1;
}
