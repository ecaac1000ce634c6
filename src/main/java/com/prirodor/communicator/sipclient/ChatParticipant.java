/*
 * Wraps a native chat participant record: the constructors get a pointer from SipClientWrapperJNI,
 * and each getter and setter passes that pointer and this object to a native accessor, so the
 * values live on the native side. Plain flags use boolean, while hand-raised, muted and
 * unmute-allowed use boxed Boolean. delete, which finalize also calls, frees the record only when
 * this wrapper owns it.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

public class ChatParticipant {
  /**
   * Native address; 0 once released, and getCPtr returns 0 for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; false for wrappers that borrow an
   * element from ChatParticipants.
   */
  protected transient boolean swigCMemOwn;

  protected ChatParticipant(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatParticipant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when the object is collected; a no-op once delete has run.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native delete and zeroes the pointer after it, so repeated calls
   * free nothing twice; synchronized keeps two threads from both passing the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatParticipant(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatParticipant() {
    this(SipClientWrapperJNI.new_ChatParticipant__SWIG_0(), true);
  }

  /**
   * Each overload calls a separate native constructor; the three-argument form takes no name.
   */
  public ChatParticipant(String uri, boolean isAdmin, boolean isInGroup, String name) {
    this(SipClientWrapperJNI.new_ChatParticipant__SWIG_1(uri, isAdmin, isInGroup, name), true);
  }

  public ChatParticipant(String uri, boolean isAdmin, boolean isInGroup) {
    this(SipClientWrapperJNI.new_ChatParticipant__SWIG_2(uri, isAdmin, isInGroup), true);
  }

  public void setM_uri(String value) {
    SipClientWrapperJNI.ChatParticipant_m_uri_set(swigCPtr, this, value);
  }

  public String getM_uri() {
    return SipClientWrapperJNI.ChatParticipant_m_uri_get(swigCPtr, this);
  }

  public void setM_isAdmin(boolean value) {
    SipClientWrapperJNI.ChatParticipant_m_isAdmin_set(swigCPtr, this, value);
  }

  public boolean getM_isAdmin() {
    return SipClientWrapperJNI.ChatParticipant_m_isAdmin_get(swigCPtr, this);
  }

  public void setM_isInGroup(boolean value) {
    SipClientWrapperJNI.ChatParticipant_m_isInGroup_set(swigCPtr, this, value);
  }

  public boolean getM_isInGroup() {
    return SipClientWrapperJNI.ChatParticipant_m_isInGroup_get(swigCPtr, this);
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.ChatParticipant_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.ChatParticipant_m_name_get(swigCPtr, this);
  }

  /**
   * Takes a boxed Boolean and hands the object itself to the native setter.
   */
  public void setM_handRaised(Boolean value) {
    SipClientWrapperJNI.ChatParticipant_m_handRaised_set(swigCPtr, this, value);
  }

  /**
   * Returns a boxed Boolean; a null result would throw NullPointerException if auto-unboxed into a
   * boolean, and the same holds for muted and unmute-allowed.
   */
  public Boolean getM_handRaised() {
    return SipClientWrapperJNI.ChatParticipant_m_handRaised_get(swigCPtr, this);
  }

  public void setM_muted(Boolean value) {
    SipClientWrapperJNI.ChatParticipant_m_muted_set(swigCPtr, this, value);
  }

  public Boolean getM_muted() {
    return SipClientWrapperJNI.ChatParticipant_m_muted_get(swigCPtr, this);
  }

  public void setM_unmuteAllowed(Boolean value) {
    SipClientWrapperJNI.ChatParticipant_m_unmuteAllowed_set(swigCPtr, this, value);
  }

  public Boolean getM_unmuteAllowed() {
    return SipClientWrapperJNI.ChatParticipant_m_unmuteAllowed_get(swigCPtr, this);
  }

  public void setM_lastSeenMessageId(String value) {
    SipClientWrapperJNI.ChatParticipant_m_lastSeenMessageId_set(swigCPtr, this, value);
  }

  /**
   * The last-seen id and date are separate native fields set by separate calls; nothing here keeps
   * them in step, and the delivered pair works the same way.
   */
  public String getM_lastSeenMessageId() {
    return SipClientWrapperJNI.ChatParticipant_m_lastSeenMessageId_get(swigCPtr, this);
  }

  public void setM_lastSeenMessageDate(Date value) {
    SipClientWrapperJNI.ChatParticipant_m_lastSeenMessageDate_set(swigCPtr, this, value);
  }

  public Date getM_lastSeenMessageDate() {
    return SipClientWrapperJNI.ChatParticipant_m_lastSeenMessageDate_get(swigCPtr, this);
  }

  public void setM_lastDeliveredMessageId(String value) {
    SipClientWrapperJNI.ChatParticipant_m_lastDeliveredMessageId_set(swigCPtr, this, value);
  }

  public String getM_lastDeliveredMessageId() {
    return SipClientWrapperJNI.ChatParticipant_m_lastDeliveredMessageId_get(swigCPtr, this);
  }

  public void setM_lastDeliveredMessageDate(Date value) {
    SipClientWrapperJNI.ChatParticipant_m_lastDeliveredMessageDate_set(swigCPtr, this, value);
  }

  public Date getM_lastDeliveredMessageDate() {
    return SipClientWrapperJNI.ChatParticipant_m_lastDeliveredMessageDate_get(swigCPtr, this);
  }

  public void setM_lastDeletedMessageDate(Date value) {
    SipClientWrapperJNI.ChatParticipant_m_lastDeletedMessageDate_set(swigCPtr, this, value);
  }

  public Date getM_lastDeletedMessageDate() {
    return SipClientWrapperJNI.ChatParticipant_m_lastDeletedMessageDate_get(swigCPtr, this);
  }

  /**
   * Copy constructor: sends src's native pointer, or 0 for a null src, to the native copy call and
   * owns the result.
   */
  public ChatParticipant(ChatParticipant src) {
    this(SipClientWrapperJNI.new_ChatParticipant__SWIG_3(ChatParticipant.getCPtr(src), src), true);
  }

}
