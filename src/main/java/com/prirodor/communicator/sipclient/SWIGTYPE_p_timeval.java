/*
 * Bare address holder with no accessors or delete; the flag argument is ignored, and getCPtr
 * returns 0 for null.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_timeval {
  private transient long swigCPtr;

  protected SWIGTYPE_p_timeval(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_timeval() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_timeval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
