/*
 * Wraps a native presence profile made of a note, icon and statusIcon Pictures, a lastActive Date
 * and a timestamp string. Picture setters pass the Picture's pointer to native code, and the
 * Picture getters return non-owning views. update() forwards another profile's pointer to native
 * code. Public constructors, including the copy constructor, own what they allocate. delete(),
 * also run by finalize(), frees it at most once.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

public class PresenceProfile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PresenceProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PresenceProfile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared first, so repeated delete() or finalize() calls never reach the native
   * delete twice. Non-owning wrappers, such as those from PresenceInfo.getM_profile(), only drop
   * their pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_PresenceProfile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PresenceProfile() {
    this(SipClientWrapperJNI.new_PresenceProfile__SWIG_0(), true);
  }

  public PresenceProfile(String _note) {
    this(SipClientWrapperJNI.new_PresenceProfile__SWIG_1(_note), true);
  }

  public void setM_note(String value) {
    SipClientWrapperJNI.PresenceProfile_m_note_set(swigCPtr, this, value);
  }
  
  public String getM_note() {
    return SipClientWrapperJNI.PresenceProfile_m_note_get(swigCPtr, this);
  }
  
  public void setM_icon(Picture value) {
    SipClientWrapperJNI.PresenceProfile_m_icon_set(swigCPtr, this, Picture.getCPtr(value), value);
  }
  
  /**
   * Like the other member getters, this Picture is created without ownership. Deleting or
   * finalizing it leaves the profile's native object in place.
   */
  public Picture getM_icon() {
    long cPtr = SipClientWrapperJNI.PresenceProfile_m_icon_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Picture(cPtr, false);
  }
  
  public void setM_statusIcon(Picture value) {
    SipClientWrapperJNI.PresenceProfile_m_statusIcon_set(swigCPtr, this, Picture.getCPtr(value), value);
  }
  
  /**
   * Non-owning wrapper, same as getM_icon.
   */
  public Picture getM_statusIcon() {
    long cPtr = SipClientWrapperJNI.PresenceProfile_m_statusIcon_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Picture(cPtr, false);
  }
  
  /**
   * The Date object itself is handed to native code, and its conversion happens there.
   */
  public void setM_lastActive(Date value) {
    SipClientWrapperJNI.PresenceProfile_m_lastActive_set(swigCPtr, this, value);
  }
  
  public Date getM_lastActive() {
    return SipClientWrapperJNI.PresenceProfile_m_lastActive_get(swigCPtr, this);
  }
  
  /**
   * A null _other becomes pointer 0 through getCPtr.
   */
  public void update(PresenceProfile _other) {
    SipClientWrapperJNI.PresenceProfile_update(swigCPtr, this, PresenceProfile.getCPtr(_other), _other);
  }
  
  public void setM_timestamp(String value) {
    SipClientWrapperJNI.PresenceProfile_m_timestamp_set(swigCPtr, this, value);
  }
  
  public String getM_timestamp() {
    return SipClientWrapperJNI.PresenceProfile_m_timestamp_get(swigCPtr, this);
  }
  
  /**
   * The copy is owned by the new wrapper regardless of whether _other owns its object.
   */
  public PresenceProfile(PresenceProfile _other) {
    this(SipClientWrapperJNI.new_PresenceProfile__SWIG_2(PresenceProfile.getCPtr(_other), _other), true);
  }
  
}
