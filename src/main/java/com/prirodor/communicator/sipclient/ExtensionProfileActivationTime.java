/*
 * Wraps a native activation-time record, holding an id, a profile id, a time string and a weekday,
 * that lives outside the Java heap. Each accessor hands the stored pointer and this object to a
 * SipClientWrapperJNI call, so no field value is kept on the Java side. The public constructor
 * allocates the record and owns it, and delete or finalize frees it once.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfileActivationTime {
  /**
   * Address of the native record. It is zero after delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ExtensionProfileActivationTime(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExtensionProfileActivationTime obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it. A repeat call,
   * such as finalize after an explicit delete, therefore does nothing, and the record is never
   * freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfileActivationTime(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_id(int value) {
    SipClientWrapperJNI.ExtensionProfileActivationTime_m_id_set(swigCPtr, this, value);
  }
  
  public int getM_id() {
    return SipClientWrapperJNI.ExtensionProfileActivationTime_m_id_get(swigCPtr, this);
  }
  
  public void setM_profileId(int value) {
    SipClientWrapperJNI.ExtensionProfileActivationTime_m_profileId_set(swigCPtr, this, value);
  }
  
  public int getM_profileId() {
    return SipClientWrapperJNI.ExtensionProfileActivationTime_m_profileId_get(swigCPtr, this);
  }
  
  public void setM_activationTime(String value) {
    SipClientWrapperJNI.ExtensionProfileActivationTime_m_activationTime_set(swigCPtr, this, value);
  }
  
  public String getM_activationTime() {
    return SipClientWrapperJNI.ExtensionProfileActivationTime_m_activationTime_get(swigCPtr, this);
  }
  
  /**
   * A null weekday throws NullPointerException here, before any native call.
   */
  public void setM_weekday(Weekday value) {
    SipClientWrapperJNI.ExtensionProfileActivationTime_m_weekday_set(swigCPtr, this, value.swigValue());
  }
  
  public Weekday getM_weekday() {
    return Weekday.swigToEnum(SipClientWrapperJNI.ExtensionProfileActivationTime_m_weekday_get(swigCPtr, this));
  }
  
  public ExtensionProfileActivationTime() {
    this(SipClientWrapperJNI.new_ExtensionProfileActivationTime(), true);
  }
  
}
