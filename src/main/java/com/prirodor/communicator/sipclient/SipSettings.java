/*
 * Holds client settings in a native object reached through swigCPtr, and each getter and setter
 * reads or writes one native field in place. The no-argument constructor creates a native object
 * that this wrapper owns. delete frees it at most once, and finalize calls delete as a fallback.
 * No value is checked on the Java side, so any limits on what a setter accepts come from native
 * code.
 */
package com.prirodor.communicator.sipclient;

public class SipSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SipSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so a missing settings object reaches native code as a null pointer.
   */
  protected static long getCPtr(SipSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete stops a repeated call or a later finalize from
   * freeing twice. Afterwards swigCPtr is 0, and every accessor passes that 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_SipSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_shortNumber(String value) {
    // Passing this with the raw pointer keeps the wrapper reachable during the native call, so
    // finalize cannot delete the object while it is being used.
    SipClientWrapperJNI.SipSettings_m_shortNumber_set(swigCPtr, this, value);
  }

  public String getM_shortNumber() {
    return SipClientWrapperJNI.SipSettings_m_shortNumber_get(swigCPtr, this);
  }

  public void setM_domainName(String value) {
    SipClientWrapperJNI.SipSettings_m_domainName_set(swigCPtr, this, value);
  }

  public String getM_domainName() {
    return SipClientWrapperJNI.SipSettings_m_domainName_get(swigCPtr, this);
  }

  public void setM_sipUser(String value) {
    SipClientWrapperJNI.SipSettings_m_sipUser_set(swigCPtr, this, value);
  }

  public String getM_sipUser() {
    return SipClientWrapperJNI.SipSettings_m_sipUser_get(swigCPtr, this);
  }

  public void setM_sipPassword(String value) {
    SipClientWrapperJNI.SipSettings_m_sipPassword_set(swigCPtr, this, value);
  }

  public String getM_sipPassword() {
    return SipClientWrapperJNI.SipSettings_m_sipPassword_get(swigCPtr, this);
  }

  public void setM_sipProxy(String value) {
    SipClientWrapperJNI.SipSettings_m_sipProxy_set(swigCPtr, this, value);
  }

  public String getM_sipProxy() {
    return SipClientWrapperJNI.SipSettings_m_sipProxy_get(swigCPtr, this);
  }

  public void setM_ivrNumber(String value) {
    SipClientWrapperJNI.SipSettings_m_ivrNumber_set(swigCPtr, this, value);
  }

  public String getM_ivrNumber() {
    return SipClientWrapperJNI.SipSettings_m_ivrNumber_get(swigCPtr, this);
  }

  /**
   * SRTP use is stored as a String, not a boolean, so any text passes through here unchecked.
   */
  public void setM_useSrtp(String value) {
    SipClientWrapperJNI.SipSettings_m_useSrtp_set(swigCPtr, this, value);
  }

  public String getM_useSrtp() {
    return SipClientWrapperJNI.SipSettings_m_useSrtp_get(swigCPtr, this);
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.SipSettings_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.SipSettings_m_displayName_get(swigCPtr, this);
  }

  public void setM_recordingUri(String value) {
    SipClientWrapperJNI.SipSettings_m_recordingUri_set(swigCPtr, this, value);
  }

  public String getM_recordingUri() {
    return SipClientWrapperJNI.SipSettings_m_recordingUri_get(swigCPtr, this);
  }

  /**
   * Unlike the other settings this is a real boolean, passed across as is.
   */
  public void setM_sendOfferRequestForCallPickup(boolean value) {
    SipClientWrapperJNI.SipSettings_m_sendOfferRequestForCallPickup_set(swigCPtr, this, value);
  }

  public boolean getM_sendOfferRequestForCallPickup() {
    return SipClientWrapperJNI.SipSettings_m_sendOfferRequestForCallPickup_get(swigCPtr, this);
  }

  public void setM_audioCodecs(String value) {
    SipClientWrapperJNI.SipSettings_m_audioCodecs_set(swigCPtr, this, value);
  }

  public String getM_audioCodecs() {
    return SipClientWrapperJNI.SipSettings_m_audioCodecs_get(swigCPtr, this);
  }

  /**
   * Passing true makes this wrapper the owner, so its delete or finalize frees the new native
   * object.
   */
  public SipSettings() {
    this(SipClientWrapperJNI.new_SipSettings(), true);
  }

}
