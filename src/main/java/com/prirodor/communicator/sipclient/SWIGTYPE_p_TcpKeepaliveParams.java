/*
 * Holds a bare address with no accessors and no delete; the constructor flag is ignored, and
 * getCPtr returns 0 for null.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_TcpKeepaliveParams {
  private transient long swigCPtr;

  protected SWIGTYPE_p_TcpKeepaliveParams(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_TcpKeepaliveParams() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_TcpKeepaliveParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
