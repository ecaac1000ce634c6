/*
 * Wraps native received-call statistics through a JNI pointer. Its one field, a map of video
 * stream statistics, is handled only as an opaque pointer wrapper. delete or finalize frees the
 * native object once, and only if this wrapper created it.
 */
package com.prirodor.communicator.sipclient;

/** Received call statistics.
 */
public class CallStatistics {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallStatistics obj) {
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
        SipClientWrapperJNI.delete_CallStatistics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_videoStreamStats(SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t value) {
    // Passes just the map's pointer; a null value becomes 0.
    SipClientWrapperJNI.CallStatistics_m_videoStreamStats_set(swigCPtr, this, SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t getM_videoStreamStats() {
    // A 0 pointer yields null; otherwise the map wrapper does not own its memory.
    long cPtr = SipClientWrapperJNI.CallStatistics_m_videoStreamStats_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t(cPtr, false);
  }

  public CallStatistics() {
    this(SipClientWrapperJNI.new_CallStatistics(), true);
  }

}
