/*
 * Holds one contact's address, display name and presence data in a native object. The object can
 * be built empty, from an address, or from an address with a PresenceInfo. Each accessor reads or
 * writes the native field on every call. The presence data passes in as a native pointer and comes
 * back as a non-owning PresenceInfo wrapper.
 */
package com.prirodor.communicator.sipclient;

public class BuddyInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BuddyInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BuddyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so repeated calls and the finalizer do nothing.
   * Native memory is freed only when this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_BuddyInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BuddyInfo() {
    this(SipClientWrapperJNI.new_BuddyInfo__SWIG_0(), true);
  }

  public BuddyInfo(String buddy) {
    this(SipClientWrapperJNI.new_BuddyInfo__SWIG_1(buddy), true);
  }

  public BuddyInfo(String buddy, PresenceInfo pInfo) {
    // A null pInfo is sent to native code as pointer 0.
    this(SipClientWrapperJNI.new_BuddyInfo__SWIG_2(buddy, PresenceInfo.getCPtr(pInfo), pInfo), true);
  }

  public void setM_buddy(String value) {
    SipClientWrapperJNI.BuddyInfo_m_buddy_set(swigCPtr, this, value);
  }

  public String getM_buddy() {
    return SipClientWrapperJNI.BuddyInfo_m_buddy_get(swigCPtr, this);
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.BuddyInfo_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.BuddyInfo_m_displayName_get(swigCPtr, this);
  }

  /**
   * This flag is a separate native field. getM_presenceInfo() does not read it, so it still
   * returns a wrapper whenever native code gives a non-zero pointer.
   */
  public void setM_hasPresenceInfo(boolean value) {
    SipClientWrapperJNI.BuddyInfo_m_hasPresenceInfo_set(swigCPtr, this, value);
  }

  public boolean getM_hasPresenceInfo() {
    return SipClientWrapperJNI.BuddyInfo_m_hasPresenceInfo_get(swigCPtr, this);
  }

  public void setM_presenceInfo(PresenceInfo value) {
    SipClientWrapperJNI.BuddyInfo_m_presenceInfo_set(swigCPtr, this, PresenceInfo.getCPtr(value), value);
  }

  public PresenceInfo getM_presenceInfo() {
    long cPtr = SipClientWrapperJNI.BuddyInfo_m_presenceInfo_get(swigCPtr, this);
    // The returned wrapper does not own the presence data, so deleting it never frees native
    // memory. A zero pointer becomes null.
    return (cPtr == 0) ? null : new PresenceInfo(cPtr, false);
  }

  public void UpdatePresenceInfo(PresenceInfo presenceInfo) {
    // This goes to a different native method than setM_presenceInfo. A null presenceInfo is sent
    // as pointer 0.
    SipClientWrapperJNI.BuddyInfo_UpdatePresenceInfo(swigCPtr, this, PresenceInfo.getCPtr(presenceInfo), presenceInfo);
  }

}
