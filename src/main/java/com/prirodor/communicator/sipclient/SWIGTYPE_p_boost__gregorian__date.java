/*
 * Holds only an address, with no accessors and no delete, so it frees nothing; the flag is
 * ignored, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_boost__gregorian__date {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__gregorian__date(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__gregorian__date() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__gregorian__date obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
