/*
 * Exposes one chat search hit held in native memory as paired getters and setters, each a direct
 * JNI call on swigCPtr. Nothing is cached in Java, so every getter fetches the current native
 * value. Instances from the public constructors own their native object. Wrappers built with
 * ownership false, such as those returned by ChatSearchResultEntries.get, do not own theirs.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

public class ChatSearchResultEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChatSearchResultEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, and that 0 is what native calls receive when no entry is given, as in
   * ChatSearchResultEntries.add or the copy constructor.
   */
  protected static long getCPtr(ChatSearchResultEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and zeroes the handle afterwards, so repeated calls,
   * from user code or finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatSearchResultEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatSearchResultEntry() {
    this(SipClientWrapperJNI.new_ChatSearchResultEntry__SWIG_0(), true);
  }

  public void setM_chatId(String value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_chatId_set(swigCPtr, this, value);
  }

  public String getM_chatId() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_chatId_get(swigCPtr, this);
  }

  public void setM_numberOfMatches(long value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_numberOfMatches_set(swigCPtr, this, value);
  }

  public long getM_numberOfMatches() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_numberOfMatches_get(swigCPtr, this);
  }

  public void setM_message(String value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_message_set(swigCPtr, this, value);
  }

  public String getM_message() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_message_get(swigCPtr, this);
  }

  public void setM_messageId(String value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_messageId_set(swigCPtr, this, value);
  }

  public String getM_messageId() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_messageId_get(swigCPtr, this);
  }

  public void setM_date(Date value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_date_set(swigCPtr, this, value);
  }

  public Date getM_date() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_date_get(swigCPtr, this);
  }

  public void setM_sender(String value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_sender_set(swigCPtr, this, value);
  }

  public String getM_sender() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_sender_get(swigCPtr, this);
  }

  public void setM_outgoing(boolean value) {
    SipClientWrapperJNI.ChatSearchResultEntry_m_outgoing_set(swigCPtr, this, value);
  }

  public boolean getM_outgoing() {
    return SipClientWrapperJNI.ChatSearchResultEntry_m_outgoing_get(swigCPtr, this);
  }

  /**
   * The native side builds a new object from other's handle, and this wrapper owns that new
   * object.
   */
  public ChatSearchResultEntry(ChatSearchResultEntry other) {
    this(SipClientWrapperJNI.new_ChatSearchResultEntry__SWIG_1(ChatSearchResultEntry.getCPtr(other), other), true);
  }

}
