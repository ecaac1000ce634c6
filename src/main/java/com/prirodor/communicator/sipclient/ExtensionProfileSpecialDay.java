/*
 * Wraps a native special-day record holding two ids, an every-year flag, a time string and a date.
 * Plain values go through SipClientWrapperJNI accessors that take the stored pointer and this
 * object. The date crosses only as a native pointer inside SWIGTYPE_p_boost__gregorian__date. The
 * public constructor allocates the record and owns it, and delete or finalize frees it once.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfileSpecialDay {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ExtensionProfileSpecialDay(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExtensionProfileSpecialDay obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before freeing and the pointer zeroed afterwards, so only the first call
   * reaches the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfileSpecialDay(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_id(int value) {
    SipClientWrapperJNI.ExtensionProfileSpecialDay_m_id_set(swigCPtr, this, value);
  }
  
  public int getM_id() {
    return SipClientWrapperJNI.ExtensionProfileSpecialDay_m_id_get(swigCPtr, this);
  }
  
  public void setM_profileId(int value) {
    SipClientWrapperJNI.ExtensionProfileSpecialDay_m_profileId_set(swigCPtr, this, value);
  }
  
  public int getM_profileId() {
    return SipClientWrapperJNI.ExtensionProfileSpecialDay_m_profileId_get(swigCPtr, this);
  }
  
  public void setM_everyYear(boolean value) {
    SipClientWrapperJNI.ExtensionProfileSpecialDay_m_everyYear_set(swigCPtr, this, value);
  }
  
  public boolean getM_everyYear() {
    return SipClientWrapperJNI.ExtensionProfileSpecialDay_m_everyYear_get(swigCPtr, this);
  }
  
  public void setM_activationTime(String value) {
    SipClientWrapperJNI.ExtensionProfileSpecialDay_m_activationTime_set(swigCPtr, this, value);
  }
  
  public String getM_activationTime() {
    return SipClientWrapperJNI.ExtensionProfileSpecialDay_m_activationTime_get(swigCPtr, this);
  }
  
  /**
   * Only the given date's native address is sent, not a Java copy of its value.
   */
  public void setM_date(SWIGTYPE_p_boost__gregorian__date value) {
    SipClientWrapperJNI.ExtensionProfileSpecialDay_m_date_set(swigCPtr, this, SWIGTYPE_p_boost__gregorian__date.getCPtr(value));
  }
  
  /**
   * Each call wraps the returned pointer with ownership true. The new date wrapper therefore frees
   * that native date itself when deleted or collected, independently of this record.
   */
  public SWIGTYPE_p_boost__gregorian__date getM_date() {
    return new SWIGTYPE_p_boost__gregorian__date(SipClientWrapperJNI.ExtensionProfileSpecialDay_m_date_get(swigCPtr, this), true);
  }
  
  public ExtensionProfileSpecialDay() {
    this(SipClientWrapperJNI.new_ExtensionProfileSpecialDay(), true);
  }
  
}
