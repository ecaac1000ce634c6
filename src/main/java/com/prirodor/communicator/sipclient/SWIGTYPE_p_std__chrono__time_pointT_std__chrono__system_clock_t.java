/*
 * Holds only the address of the value its name describes, with no accessors and no delete; the
 * constructor's flag is unused, the no-argument constructor stores 0, and getCPtr returns 0 for
 * null.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
