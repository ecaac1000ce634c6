/*
 * Returned by RTCPSenderReport.getReports as a non-owning handle; it has no accessors or delete,
 * so it cannot read or free the list, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
