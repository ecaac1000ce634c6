/*
 * Wraps a native record of four message counts: new, old, new urgent and old urgent. Each count is
 * read and written as a long through SipClientWrapperJNI using the stored address. The no-argument
 * constructor creates a record this wrapper owns, and delete() or finalize() frees it once.
 */
package com.prirodor.communicator.sipclient;

public class MessageInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * After this runs the pointer is 0, and every accessor passes that 0 to the native call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_MessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Nothing is cached in Java, so each getter reads the current native value.
   */
  public void setM_new(long value) {
    SipClientWrapperJNI.MessageInfo_m_new_set(swigCPtr, this, value);
  }

  public long getM_new() {
    return SipClientWrapperJNI.MessageInfo_m_new_get(swigCPtr, this);
  }

  public void setM_old(long value) {
    SipClientWrapperJNI.MessageInfo_m_old_set(swigCPtr, this, value);
  }

  public long getM_old() {
    return SipClientWrapperJNI.MessageInfo_m_old_get(swigCPtr, this);
  }

  public void setM_newUrgent(long value) {
    SipClientWrapperJNI.MessageInfo_m_newUrgent_set(swigCPtr, this, value);
  }

  public long getM_newUrgent() {
    return SipClientWrapperJNI.MessageInfo_m_newUrgent_get(swigCPtr, this);
  }

  public void setM_oldUrgent(long value) {
    SipClientWrapperJNI.MessageInfo_m_oldUrgent_set(swigCPtr, this, value);
  }

  public long getM_oldUrgent() {
    return SipClientWrapperJNI.MessageInfo_m_oldUrgent_get(swigCPtr, this);
  }

  public MessageInfo() {
    this(SipClientWrapperJNI.new_MessageInfo(), true);
  }

}
