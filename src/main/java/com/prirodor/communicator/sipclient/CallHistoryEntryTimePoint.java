/*
 * Wraps a native point in the call history. It can be built from a system-clock time point, from a
 * cursor string, by default, or by copying another instance. It reports its time point, cursor and
 * validity through the JNI bridge. Each public constructor owns its native object, which delete or
 * finalize frees once.
 */
package com.prirodor.communicator.sipclient;

public class CallHistoryEntryTimePoint {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallHistoryEntryTimePoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallHistoryEntryTimePoint obj) {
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
        SipClientWrapperJNI.delete_CallHistoryEntryTimePoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CallHistoryEntryTimePoint(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t timePoint) {
    this(SipClientWrapperJNI.new_CallHistoryEntryTimePoint__SWIG_0(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(timePoint)), true);
  }

  /**
   * Native code decides whether a default-built or cursor-built point counts as valid, and isValid
   * reads that decision back.
   */
  public CallHistoryEntryTimePoint(String cursor) {
    this(SipClientWrapperJNI.new_CallHistoryEntryTimePoint__SWIG_1(cursor), true);
  }

  public CallHistoryEntryTimePoint() {
    this(SipClientWrapperJNI.new_CallHistoryEntryTimePoint__SWIG_2(), true);
  }

  public CallHistoryEntryTimePoint(CallHistoryEntryTimePoint timePoint) {
    this(SipClientWrapperJNI.new_CallHistoryEntryTimePoint__SWIG_3(CallHistoryEntryTimePoint.getCPtr(timePoint), timePoint), true);
  }

  /**
   * Builds a new wrapper around the native time-point value on every call, so two calls return
   * distinct Java objects.
   */
  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getTimePoint() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallHistoryEntryTimePoint_getTimePoint(swigCPtr, this), true);
  }

  public String getCursor() {
    return SipClientWrapperJNI.CallHistoryEntryTimePoint_getCursor(swigCPtr, this);
  }

  public boolean isValid() {
    return SipClientWrapperJNI.CallHistoryEntryTimePoint_isValid(swigCPtr, this);
  }

}
