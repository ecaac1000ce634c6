/*
 * Mirrors one native call-history record field by field, and each getter and setter pair reads or
 * writes a native member through the JNI bridge. Enum fields cross as ints by way of swigValue and
 * swigToEnum. Strings, the date and the transferer cross as Java objects. The remote contact and
 * the member list cross as native pointers and come back wrapped with a false ownership flag.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

public class CallHistoryItem {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallHistoryItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallHistoryItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallHistoryItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Calls value.swigValue(), so a null value throws NullPointerException before anything reaches
   * native code.
   */
  public void setM_type(CallType value) {
    SipClientWrapperJNI.CallHistoryItem_m_type_set(swigCPtr, this, value.swigValue());
  }

  public CallType getM_type() {
    return CallType.swigToEnum(SipClientWrapperJNI.CallHistoryItem_m_type_get(swigCPtr, this));
  }

  public void setM_direction(Direction value) {
    SipClientWrapperJNI.CallHistoryItem_m_direction_set(swigCPtr, this, value.swigValue());
  }

  public Direction getM_direction() {
    return Direction.swigToEnum(SipClientWrapperJNI.CallHistoryItem_m_direction_get(swigCPtr, this));
  }

  /**
   * The Date object itself is passed to the JNI call, and the conversion to the native date type
   * happens on the native side.
   */
  public void setM_date(Date value) {
    SipClientWrapperJNI.CallHistoryItem_m_date_set(swigCPtr, this, value);
  }

  public Date getM_date() {
    return SipClientWrapperJNI.CallHistoryItem_m_date_get(swigCPtr, this);
  }

  /**
   * The length is carried as a long, and its unit is fixed by native code.
   */
  public void setM_length(long value) {
    SipClientWrapperJNI.CallHistoryItem_m_length_set(swigCPtr, this, value);
  }

  public long getM_length() {
    return SipClientWrapperJNI.CallHistoryItem_m_length_get(swigCPtr, this);
  }

  /**
   * Unlike setM_remote, this passes the transferer as a Java Contact rather than as a native
   * pointer. getM_transferer likewise receives a Contact object directly from the bridge.
   */
  public void setM_transferer(Contact value) {
    SipClientWrapperJNI.CallHistoryItem_m_transferer_set(swigCPtr, this, value);
  }

  public Contact getM_transferer() {
    return SipClientWrapperJNI.CallHistoryItem_m_transferer_get(swigCPtr, this);
  }

  public void setM_remote(Contact value) {
    SipClientWrapperJNI.CallHistoryItem_m_remote_set(swigCPtr, this, Contact.getCPtr(value), value);
  }

  public Contact getM_remote() {
    // A zero pointer yields null. Otherwise the Contact is built with false as its ownership flag.
    long cPtr = SipClientWrapperJNI.CallHistoryItem_m_remote_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Contact(cPtr, false);
  }

  public void setM_members(Contacts value) {
    SipClientWrapperJNI.CallHistoryItem_m_members_set(swigCPtr, this, Contacts.getCPtr(value), value);
  }

  public Contacts getM_members() {
    // The member list follows the same pattern: null on a zero pointer, otherwise a Contacts
    // wrapper with false as its ownership flag.
    long cPtr = SipClientWrapperJNI.CallHistoryItem_m_members_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Contacts(cPtr, false);
  }

  public void setM_mediaType(MediaType value) {
    SipClientWrapperJNI.CallHistoryItem_m_mediaType_set(swigCPtr, this, value.swigValue());
  }

  public MediaType getM_mediaType() {
    return MediaType.swigToEnum(SipClientWrapperJNI.CallHistoryItem_m_mediaType_get(swigCPtr, this));
  }

  /**
   * String fields are sent and returned as Java strings, and the bridge handles conversion to
   * native text.
   */
  public void setM_localNumber(String value) {
    SipClientWrapperJNI.CallHistoryItem_m_localNumber_set(swigCPtr, this, value);
  }

  public String getM_localNumber() {
    return SipClientWrapperJNI.CallHistoryItem_m_localNumber_get(swigCPtr, this);
  }

  public void setM_recordingId(String value) {
    SipClientWrapperJNI.CallHistoryItem_m_recordingId_set(swigCPtr, this, value);
  }

  public String getM_recordingId() {
    return SipClientWrapperJNI.CallHistoryItem_m_recordingId_get(swigCPtr, this);
  }

  public void setM_originalCallingNumber(String value) {
    SipClientWrapperJNI.CallHistoryItem_m_originalCallingNumber_set(swigCPtr, this, value);
  }

  public String getM_originalCallingNumber() {
    return SipClientWrapperJNI.CallHistoryItem_m_originalCallingNumber_get(swigCPtr, this);
  }

  public void setM_connectedNumber(String value) {
    SipClientWrapperJNI.CallHistoryItem_m_connectedNumber_set(swigCPtr, this, value);
  }

  public String getM_connectedNumber() {
    return SipClientWrapperJNI.CallHistoryItem_m_connectedNumber_get(swigCPtr, this);
  }

  /**
   * Allocates a native record that this wrapper owns, so delete or finalize frees it.
   */
  public CallHistoryItem() {
    this(SipClientWrapperJNI.new_CallHistoryItem(), true);
  }

}
