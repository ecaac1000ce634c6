/*
 * Wraps a handle to an ExtensionConfig object held behind SipClientWrapperJNI. Every getter and
 * setter here is a static call on SipClientWrapperJNI that receives the handle swigCPtr and this
 * wrapper. Instances made by the public constructors own their handle. The wrappers returned by
 * the object-typed getters do not own theirs. delete, called directly or from finalize, releases
 * the underlying object only when ownership is set. After delete the handle is zero, so later
 * accessor calls pass zero to SipClientWrapperJNI.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionConfig {
  /**
   * True when this wrapper is responsible for releasing the object behind swigCPtr. delete checks
   * it and clears it before the release call, so this wrapper never issues a second release for
   * the same handle.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle of the wrapped object. Zero means no object, either because the wrapper was built
   * around zero or because delete has already run.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing handle without creating anything. cMemoryOwn decides whether delete on this
   * wrapper releases it; the getters below pass false.
   */
  protected ExtensionConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw handle of obj for passing to SipClientWrapperJNI. A null wrapper maps to zero,
   * so callers can pass null without a NullPointerException here.
   */
  protected static long getCPtr(ExtensionConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned object that was never deleted explicitly. Because
   * delete zeroes the handle, an earlier explicit delete turns this into a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and the finalizer cannot both see a nonzero handle and release
   * it twice. Non-owning wrappers skip the release but still drop their handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reads the device-specific DND flag at the given index. The index is passed through without any
   * check in this class.
   */
  public boolean getDeviceSpecificDND(int index) {
    return SipClientWrapperJNI.ExtensionConfig_getDeviceSpecificDND(swigCPtr, this, index);
  }

  public void setM_allowChatToEveryNumber(boolean value) {
    SipClientWrapperJNI.ExtensionConfig_m_allowChatToEveryNumber_set(swigCPtr, this, value);
  }

  public boolean getM_allowChatToEveryNumber() {
    return SipClientWrapperJNI.ExtensionConfig_m_allowChatToEveryNumber_get(swigCPtr, this);
  }

  public void setM_callWaiting(boolean value) {
    SipClientWrapperJNI.ExtensionConfig_m_callWaiting_set(swigCPtr, this, value);
  }

  public boolean getM_callWaiting() {
    return SipClientWrapperJNI.ExtensionConfig_m_callWaiting_get(swigCPtr, this);
  }

  public void setM_callWaitingEditable(boolean value) {
    SipClientWrapperJNI.ExtensionConfig_m_callWaitingEditable_set(swigCPtr, this, value);
  }

  public boolean getM_callWaitingEditable() {
    return SipClientWrapperJNI.ExtensionConfig_m_callWaitingEditable_get(swigCPtr, this);
  }

  public void setM_homeNumber(String value) {
    SipClientWrapperJNI.ExtensionConfig_m_homeNumber_set(swigCPtr, this, value);
  }

  public String getM_homeNumber() {
    return SipClientWrapperJNI.ExtensionConfig_m_homeNumber_get(swigCPtr, this);
  }

  public void setM_language(String value) {
    SipClientWrapperJNI.ExtensionConfig_m_language_set(swigCPtr, this, value);
  }

  public String getM_language() {
    return SipClientWrapperJNI.ExtensionConfig_m_language_get(swigCPtr, this);
  }

  public void setM_mobileNumber(String value) {
    SipClientWrapperJNI.ExtensionConfig_m_mobileNumber_set(swigCPtr, this, value);
  }

  public String getM_mobileNumber() {
    return SipClientWrapperJNI.ExtensionConfig_m_mobileNumber_get(swigCPtr, this);
  }

  /**
   * Passes both the handle of value and the Java object itself to the setter call. The handle is
   * zero when value is null.
   */
  public void setM_outgoingCallBarring(OutgoingCallBarring value) {
    SipClientWrapperJNI.ExtensionConfig_m_outgoingCallBarring_set(swigCPtr, this, OutgoingCallBarring.getCPtr(value), value);
  }

  /**
   * Each call builds a new non-owning wrapper around the returned handle, or returns null when the
   * handle is zero. Deleting that wrapper only clears its own handle and never releases this
   * config's field.
   */
  public OutgoingCallBarring getM_outgoingCallBarring() {
    long cPtr = SipClientWrapperJNI.ExtensionConfig_m_outgoingCallBarring_get(swigCPtr, this);
    return (cPtr == 0) ? null : new OutgoingCallBarring(cPtr, false);
  }

  public void setM_fallbackToGSMNumbers(FallbackGSMNumbers value) {
    SipClientWrapperJNI.ExtensionConfig_m_fallbackToGSMNumbers_set(swigCPtr, this, FallbackGSMNumbers.getCPtr(value), value);
  }

  public FallbackGSMNumbers getM_fallbackToGSMNumbers() {
    long cPtr = SipClientWrapperJNI.ExtensionConfig_m_fallbackToGSMNumbers_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FallbackGSMNumbers(cPtr, false);
  }

  public void setM_profiles(ExtensionProfiles value) {
    SipClientWrapperJNI.ExtensionConfig_m_profiles_set(swigCPtr, this, ExtensionProfiles.getCPtr(value), value);
  }

  public ExtensionProfiles getM_profiles() {
    long cPtr = SipClientWrapperJNI.ExtensionConfig_m_profiles_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ExtensionProfiles(cPtr, false);
  }

  public void setM_specialDays(SpecialDays value) {
    SipClientWrapperJNI.ExtensionConfig_m_specialDays_set(swigCPtr, this, SpecialDays.getCPtr(value), value);
  }

  public SpecialDays getM_specialDays() {
    long cPtr = SipClientWrapperJNI.ExtensionConfig_m_specialDays_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SpecialDays(cPtr, false);
  }

  public void setM_deviceSpecificDNDSupported(boolean value) {
    SipClientWrapperJNI.ExtensionConfig_m_deviceSpecificDNDSupported_set(swigCPtr, this, value);
  }

  public boolean getM_deviceSpecificDNDSupported() {
    return SipClientWrapperJNI.ExtensionConfig_m_deviceSpecificDNDSupported_get(swigCPtr, this);
  }

  public void setM_useLegacyActivationTimes(boolean value) {
    SipClientWrapperJNI.ExtensionConfig_m_useLegacyActivationTimes_set(swigCPtr, this, value);
  }

  public boolean getM_useLegacyActivationTimes() {
    return SipClientWrapperJNI.ExtensionConfig_m_useLegacyActivationTimes_get(swigCPtr, this);
  }

  /**
   * Creates a new underlying object that this wrapper owns, so delete or finalize releases it.
   */
  public ExtensionConfig() {
    this(SipClientWrapperJNI.new_ExtensionConfig__SWIG_0(), true);
  }

  /**
   * Builds a new owned object from b's handle and b itself. A null b passes handle zero.
   */
  public ExtensionConfig(ExtensionConfig b) {
    this(SipClientWrapperJNI.new_ExtensionConfig__SWIG_1(ExtensionConfig.getCPtr(b), b), true);
  }

}
