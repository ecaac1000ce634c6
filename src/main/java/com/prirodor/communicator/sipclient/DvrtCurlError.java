/*
 * Holds an error kind and an int code in a native record reached through a pointer. Owned records
 * from the public constructors are released once, by delete() or by finalization. The kind travels
 * as the int of a DvrtCurlErrorType and is converted back on read.
 */
package com.prirodor.communicator.sipclient;

public class DvrtCurlError {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DvrtCurlError(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DvrtCurlError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_DvrtCurlError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * errType must be non-null, because its int value is read before the native call.
   */
  public DvrtCurlError(DvrtCurlErrorType errType, int errCode) {
    this(SipClientWrapperJNI.new_DvrtCurlError__SWIG_0(errType.swigValue(), errCode), true);
  }
  
  public DvrtCurlError() {
    this(SipClientWrapperJNI.new_DvrtCurlError__SWIG_1(), true);
  }
  
  public void setM_errorType(DvrtCurlErrorType value) {
    SipClientWrapperJNI.DvrtCurlError_m_errorType_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * Throws IllegalArgumentException when the stored int matches no DvrtCurlErrorType.
   */
  public DvrtCurlErrorType getM_errorType() {
    return DvrtCurlErrorType.swigToEnum(SipClientWrapperJNI.DvrtCurlError_m_errorType_get(swigCPtr, this));
  }
  
  public void setM_errorCode(int value) {
    SipClientWrapperJNI.DvrtCurlError_m_errorCode_set(swigCPtr, this, value);
  }
  
  public int getM_errorCode() {
    return SipClientWrapperJNI.DvrtCurlError_m_errorCode_get(swigCPtr, this);
  }
}
