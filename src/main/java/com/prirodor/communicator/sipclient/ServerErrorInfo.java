/*
 * Wraps a native error record reached through the raw pointer in swigCPtr, and every getter and
 * setter forwards to a SipClientWrapperJNI call that reads or writes one field of that record. The
 * public constructors create a native record that this wrapper owns. The protected constructor
 * wraps an existing pointer, with or without ownership. delete releases owned memory at most once,
 * and finalize calls it as a fallback when the wrapper is collected.
 */
package com.prirodor.communicator.sipclient;

public class ServerErrorInfo {
  private transient long swigCPtr;
  /**
   * When true, delete passes swigCPtr to the native delete; when false, delete only drops the
   * pointer.
   */
  protected transient boolean swigCMemOwn;

  protected ServerErrorInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so a missing object reaches native code as a null pointer.
   */
  protected static long getCPtr(ServerErrorInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so a second call, or finalize after an explicit
   * call, never frees twice; the pointer is zeroed even when it was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ServerErrorInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ServerErrorInfo() {
    this(SipClientWrapperJNI.new_ServerErrorInfo__SWIG_0(), true);
  }

  public ServerErrorInfo(ServerErrorType serverErrorType, int httpErrorCode, DvrtCurlError dvrtCurlError) {
    // The curl error goes across both as its raw pointer and as the object itself, which keeps it
    // reachable during the call; a null serverErrorType throws NullPointerException from
    // swigValue().
    this(SipClientWrapperJNI.new_ServerErrorInfo__SWIG_1(serverErrorType.swigValue(), httpErrorCode, DvrtCurlError.getCPtr(dvrtCurlError), dvrtCurlError), true);
  }

  public ServerErrorInfo(ServerErrorType serverErrorType, int httpErrorCode) {
    this(SipClientWrapperJNI.new_ServerErrorInfo__SWIG_2(serverErrorType.swigValue(), httpErrorCode), true);
  }

  public ServerErrorInfo(ServerErrorType serverErrorType) {
    this(SipClientWrapperJNI.new_ServerErrorInfo__SWIG_3(serverErrorType.swigValue()), true);
  }

  public ServerErrorInfo(ServerErrorType serverErrorType, String cause) {
    this(SipClientWrapperJNI.new_ServerErrorInfo__SWIG_4(serverErrorType.swigValue(), cause), true);
  }

  public void setM_serverErrorType(ServerErrorType value) {
    SipClientWrapperJNI.ServerErrorInfo_m_serverErrorType_set(swigCPtr, this, value.swigValue());
  }

  public ServerErrorType getM_serverErrorType() {
    return ServerErrorType.swigToEnum(SipClientWrapperJNI.ServerErrorInfo_m_serverErrorType_get(swigCPtr, this));
  }

  public void setM_httpErrorCode(int value) {
    SipClientWrapperJNI.ServerErrorInfo_m_httpErrorCode_set(swigCPtr, this, value);
  }

  public int getM_httpErrorCode() {
    return SipClientWrapperJNI.ServerErrorInfo_m_httpErrorCode_get(swigCPtr, this);
  }

  public void setM_dvrtCurlError(DvrtCurlError value) {
    SipClientWrapperJNI.ServerErrorInfo_m_dvrtCurlError_set(swigCPtr, this, DvrtCurlError.getCPtr(value), value);
  }

  public DvrtCurlError getM_dvrtCurlError() {
    long cPtr = SipClientWrapperJNI.ServerErrorInfo_m_dvrtCurlError_get(swigCPtr, this);
    // The wrapper is built with ownership false, so deleting it never frees the native field; it
    // is only usable while this record lives.
    return (cPtr == 0) ? null : new DvrtCurlError(cPtr, false);
  }

  public void setM_cause(String value) {
    SipClientWrapperJNI.ServerErrorInfo_m_cause_set(swigCPtr, this, value);
  }

  public String getM_cause() {
    return SipClientWrapperJNI.ServerErrorInfo_m_cause_get(swigCPtr, this);
  }

}
