/*
 * Holds only an address, with no accessors and no delete, so it never frees what it points to; the
 * flag is ignored, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
