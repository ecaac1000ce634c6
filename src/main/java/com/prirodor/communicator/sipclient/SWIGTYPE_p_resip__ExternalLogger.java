/*
 * Holds only an address and never frees it; the no-argument constructor stores 0, the flag is
 * ignored, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_resip__ExternalLogger {
  private transient long swigCPtr;

  protected SWIGTYPE_p_resip__ExternalLogger(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_resip__ExternalLogger() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_resip__ExternalLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
