/*
 * Bare address holder with no accessors or delete; the flag argument is ignored, and getCPtr
 * returns 0 for null.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_fd_set {
  private transient long swigCPtr;

  protected SWIGTYPE_p_fd_set(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_fd_set() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_fd_set obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
