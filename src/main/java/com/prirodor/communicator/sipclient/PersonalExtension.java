/*
 * Exposes a native extension record whose id, e164, shortNumber, name, domainId, domainName and
 * numberId are each read and written through SipClientWrapperJNI. The Java side caches no values,
 * so every getter makes a fresh native call. Only the no-argument constructor is public, and it
 * owns the record it allocates. The protected constructor lets other wrappers attach to an
 * existing pointer, with or without ownership.
 */
package com.prirodor.communicator.sipclient;

public class PersonalExtension {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PersonalExtension(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PersonalExtension obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native delete, so a second call, or finalize() after an
   * explicit delete(), cannot free the record twice. The pointer is zeroed in both the owned and
   * the borrowed case, so later accessors pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_PersonalExtension(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_id(int value) {
    SipClientWrapperJNI.PersonalExtension_m_id_set(swigCPtr, this, value);
  }
  
  public int getM_id() {
    return SipClientWrapperJNI.PersonalExtension_m_id_get(swigCPtr, this);
  }
  
  public void setM_e164(String value) {
    SipClientWrapperJNI.PersonalExtension_m_e164_set(swigCPtr, this, value);
  }
  
  public String getM_e164() {
    return SipClientWrapperJNI.PersonalExtension_m_e164_get(swigCPtr, this);
  }
  
  public void setM_shortNumber(String value) {
    SipClientWrapperJNI.PersonalExtension_m_shortNumber_set(swigCPtr, this, value);
  }
  
  public String getM_shortNumber() {
    return SipClientWrapperJNI.PersonalExtension_m_shortNumber_get(swigCPtr, this);
  }
  
  public void setM_name(String value) {
    SipClientWrapperJNI.PersonalExtension_m_name_set(swigCPtr, this, value);
  }
  
  public String getM_name() {
    return SipClientWrapperJNI.PersonalExtension_m_name_get(swigCPtr, this);
  }
  
  public void setM_domainId(int value) {
    SipClientWrapperJNI.PersonalExtension_m_domainId_set(swigCPtr, this, value);
  }
  
  public int getM_domainId() {
    return SipClientWrapperJNI.PersonalExtension_m_domainId_get(swigCPtr, this);
  }
  
  public void setM_domainName(String value) {
    SipClientWrapperJNI.PersonalExtension_m_domainName_set(swigCPtr, this, value);
  }
  
  public String getM_domainName() {
    return SipClientWrapperJNI.PersonalExtension_m_domainName_get(swigCPtr, this);
  }
  
  public void setM_numberId(int value) {
    SipClientWrapperJNI.PersonalExtension_m_numberId_set(swigCPtr, this, value);
  }
  
  public int getM_numberId() {
    return SipClientWrapperJNI.PersonalExtension_m_numberId_get(swigCPtr, this);
  }
  
  /**
   * Passing true makes this wrapper responsible for freeing the native record it allocates.
   */
  public PersonalExtension() {
    this(SipClientWrapperJNI.new_PersonalExtension(), true);
  }
  
}
