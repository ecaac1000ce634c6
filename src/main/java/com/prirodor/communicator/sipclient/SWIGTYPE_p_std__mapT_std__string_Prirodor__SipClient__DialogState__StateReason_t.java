/*
 * Holds only the address of the map its name describes; with no accessors or delete it cannot read
 * or free the map, the constructor flag is ignored, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
