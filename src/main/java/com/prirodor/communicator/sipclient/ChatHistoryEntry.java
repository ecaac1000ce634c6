/*
 * Wraps one native chat history entry through a JNI pointer: chat id, participants, room name,
 * date, unseen message count, group flag, last messages, pinned flag and notification setting.
 * Nested lists come back as non-owning StringList and ChatMessages wrappers, and the setting
 * crosses the boundary as its integer code. Both public constructors create an owned native entry.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

/** Describes information about chat in chat history.
 */
public class ChatHistoryEntry {
  /**
   * When true, delete frees the native entry; false for views returned by ChatHistory.get.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ChatHistoryEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatHistoryEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so explicit delete and finalize free the entry at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatHistoryEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_chatId(String value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_chatId_set(swigCPtr, this, value);
  }

  public String getM_chatId() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_chatId_get(swigCPtr, this);
  }

  public void setM_participants(StringList value) {
    // Sends the list's pointer with the wrapper; a null list becomes 0.
    SipClientWrapperJNI.ChatHistoryEntry_m_participants_set(swigCPtr, this, StringList.getCPtr(value), value);
  }

  public StringList getM_participants() {
    // Returns null when the native side gives 0; otherwise the list wrapper does not own its
    // memory.
    long cPtr = SipClientWrapperJNI.ChatHistoryEntry_m_participants_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringList(cPtr, false);
  }

  public void setM_roomName(String value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_roomName_set(swigCPtr, this, value);
  }

  public String getM_roomName() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_roomName_get(swigCPtr, this);
  }

  public void setM_date(Date value) {
    // The Date object itself goes to the JNI layer; no conversion happens in Java.
    SipClientWrapperJNI.ChatHistoryEntry_m_date_set(swigCPtr, this, value);
  }

  public Date getM_date() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_date_get(swigCPtr, this);
  }

  public void setM_numberOfUnseenMessages(long value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_numberOfUnseenMessages_set(swigCPtr, this, value);
  }

  public long getM_numberOfUnseenMessages() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_numberOfUnseenMessages_get(swigCPtr, this);
  }

  public void setM_groupChat(boolean value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_groupChat_set(swigCPtr, this, value);
  }

  public boolean getM_groupChat() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_groupChat_get(swigCPtr, this);
  }

  public void setM_lastMessages(ChatMessages value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_lastMessages_set(swigCPtr, this, ChatMessages.getCPtr(value), value);
  }

  public ChatMessages getM_lastMessages() {
    // Same as participants: null for 0, else a non-owning ChatMessages view.
    long cPtr = SipClientWrapperJNI.ChatHistoryEntry_m_lastMessages_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ChatMessages(cPtr, false);
  }

  public void setM_isPinned(boolean value) {
    SipClientWrapperJNI.ChatHistoryEntry_m_isPinned_set(swigCPtr, this, value);
  }

  public boolean getM_isPinned() {
    return SipClientWrapperJNI.ChatHistoryEntry_m_isPinned_get(swigCPtr, this);
  }

  public void setM_notificationSetting(ChatNotificationSetting value) {
    // A null value throws NullPointerException in Java before any native call, since swigValue is
    // read first.
    SipClientWrapperJNI.ChatHistoryEntry_m_notificationSetting_set(swigCPtr, this, value.swigValue());
  }

  public ChatNotificationSetting getM_notificationSetting() {
    // Throws IllegalArgumentException if the native code matches no ChatNotificationSetting
    // constant.
    return ChatNotificationSetting.swigToEnum(SipClientWrapperJNI.ChatHistoryEntry_m_notificationSetting_get(swigCPtr, this));
  }

  public ChatHistoryEntry() {
    this(SipClientWrapperJNI.new_ChatHistoryEntry__SWIG_0(), true);
  }

  public ChatHistoryEntry(ChatHistoryEntry other) {
    // Builds a new native entry from other's pointer and owns it; a null other is passed as 0.
    this(SipClientWrapperJNI.new_ChatHistoryEntry__SWIG_1(ChatHistoryEntry.getCPtr(other), other), true);
  }

}
