/*
 * Holds the three strings that identify a SIP dialog (the Call-ID and the from and to tags) in an
 * object behind a long handle, each read and written through SipClientWrapperJNI.
 */
package com.prirodor.communicator.sipclient;

public class DialogId {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DialogId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing DialogId as a zero handle.
   */
  protected static long getCPtr(DialogId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_DialogId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_callId(String value) {
    SipClientWrapperJNI.DialogId_m_callId_set(swigCPtr, this, value);
  }

  public String getM_callId() {
    return SipClientWrapperJNI.DialogId_m_callId_get(swigCPtr, this);
  }

  public void setM_fromTag(String value) {
    SipClientWrapperJNI.DialogId_m_fromTag_set(swigCPtr, this, value);
  }

  public String getM_fromTag() {
    return SipClientWrapperJNI.DialogId_m_fromTag_get(swigCPtr, this);
  }

  public void setM_toTag(String value) {
    SipClientWrapperJNI.DialogId_m_toTag_set(swigCPtr, this, value);
  }

  public String getM_toTag() {
    return SipClientWrapperJNI.DialogId_m_toTag_get(swigCPtr, this);
  }

  /**
   * Creates an owned object whose fields start with whatever the native constructor sets and can
   * then be filled through the setters.
   */
  public DialogId() {
    this(SipClientWrapperJNI.new_DialogId(), true);
  }

}
