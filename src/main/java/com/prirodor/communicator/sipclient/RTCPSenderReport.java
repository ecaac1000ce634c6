/*
 * Wraps a sender report held outside the Java heap at the address in swigCPtr, and reads its
 * fields through SipClientWrapperJNI, passing both the pointer and this so the wrapper stays
 * reachable for the length of each call. The nested Report class wraps one entry of the reports
 * list in the same way, and adds setters and a public constructor. swigCMemOwn records ownership:
 * delete, called directly or from finalize, frees the object only when this wrapper owns it, and
 * then zeroes the pointer.
 */
package com.prirodor.communicator.sipclient;

public class RTCPSenderReport {
  /**
   * Address of the wrapped object; it is 0 after delete, and getCPtr also returns 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the object; the protected constructor takes it from the
   * caller.
   */
  protected transient boolean swigCMemOwn;

  protected RTCPSenderReport(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RTCPSenderReport obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned object when the wrapper is collected, so a caller that skips delete does not
   * leak it; the annotation silences the deprecation warning on finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the free call and the method is synchronized, so the object is
    // freed at most once even if delete and finalize both run.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_RTCPSenderReport(swigCPtr);
      }
      // Non-owning wrappers are zeroed too, so every wrapper is detached after delete.
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t getReports() {
    // That handle's constructor ignores the false flag, and the handle has no delete, so it never
    // frees the list it points to.
    return new SWIGTYPE_p_std__vectorT_Prirodor__Multimedia__RTP__RTCPSenderReport__Report_t(SipClientWrapperJNI.RTCPSenderReport_getReports(swigCPtr, this), false);
  }

  public long getSSRC() {
    return SipClientWrapperJNI.RTCPSenderReport_getSSRC(swigCPtr, this);
  }

  public long getNtpTimestamp() {
    return SipClientWrapperJNI.RTCPSenderReport_getNtpTimestamp(swigCPtr, this);
  }

  public long getRtpTimestamp() {
    return SipClientWrapperJNI.RTCPSenderReport_getRtpTimestamp(swigCPtr, this);
  }

  public long getPacketCount() {
    return SipClientWrapperJNI.RTCPSenderReport_getPacketCount(swigCPtr, this);
  }

  public long getOctetCount() {
    return SipClientWrapperJNI.RTCPSenderReport_getOctetCount(swigCPtr, this);
  }

  public static class Report {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Report(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Report obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SipClientWrapperJNI.delete_RTCPSenderReport_Report(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setM_SSRC(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_SSRC_set(swigCPtr, this, value);
    }

    public long getM_SSRC() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_SSRC_get(swigCPtr, this);
    }

    public void setM_fractionLost(short value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_fractionLost_set(swigCPtr, this, value);
    }

    public short getM_fractionLost() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_fractionLost_get(swigCPtr, this);
    }

    public void setM_cumulativeLost(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_cumulativeLost_set(swigCPtr, this, value);
    }

    public long getM_cumulativeLost() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_cumulativeLost_get(swigCPtr, this);
    }

    public void setM_extendedHighestSeqNum(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_extendedHighestSeqNum_set(swigCPtr, this, value);
    }

    public long getM_extendedHighestSeqNum() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_extendedHighestSeqNum_get(swigCPtr, this);
    }

    public void setM_interarrivalJitter(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_interarrivalJitter_set(swigCPtr, this, value);
    }

    public long getM_interarrivalJitter() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_interarrivalJitter_get(swigCPtr, this);
    }

    public void setM_lastSR(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_lastSR_set(swigCPtr, this, value);
    }

    public long getM_lastSR() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_lastSR_get(swigCPtr, this);
    }

    public void setM_delaySinceLastSR(long value) {
      SipClientWrapperJNI.RTCPSenderReport_Report_m_delaySinceLastSR_set(swigCPtr, this, value);
    }

    public long getM_delaySinceLastSR() {
      return SipClientWrapperJNI.RTCPSenderReport_Report_m_delaySinceLastSR_get(swigCPtr, this);
    }

    /**
     * Allocates a new entry and takes ownership, so delete or finalize frees it.
     */
    public Report() {
      this(SipClientWrapperJNI.new_RTCPSenderReport_Report(), true);
    }

  }

}
