/*
 * Holds only the address of the value its name describes, with no accessors and no delete; the
 * flag argument is unused, the no-argument constructor stores 0, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
