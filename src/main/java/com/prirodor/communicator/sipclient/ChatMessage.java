/*
 * Wraps a native chat message record for Java callers through JNI: every constructor gets a native
 * pointer from SipClientWrapperJNI, and every accessor passes that pointer plus this object back
 * to a native call, so no message data sits in Java fields. delete releases the native record only
 * when this wrapper owns it, and finalize calls delete as a fallback. The nested Type enum turns
 * message kinds into the integers the native calls exchange and back.
 */
package com.prirodor.communicator.sipclient;

import java.util.Date;

public class ChatMessage {
  /**
   * Address of the native message; 0 means none or already released, and getCPtr also yields 0 for
   * a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record; wrappers built with false only borrow it
   * and never free it.
   */
  protected transient boolean swigCMemOwn;

  protected ChatMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage collection falls back to delete, so an owned native record is still released if the
   * caller never calls delete.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native delete and zeroes the pointer afterwards, so a
   * second call, or finalize after an explicit delete, frees nothing twice; synchronized keeps two
   * threads from both passing the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Message kinds with integer codes counted from 0 in declaration order: MessagePlainText is 0,
   * File is 5 and Unknown is 7.
   */
  public enum Type {
    MessagePlainText,
    EventGroupCreated,
    EventParticipantEntered,
    EventParticipantLeft,
    EventRoomRenamed,
    File,
    EventImplicitGroupCreated,
    Unknown;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the code as an array index first, then scans every constant, and throws
     * IllegalArgumentException when none matches: swigToEnum(5) returns File on the fast path,
     * while swigToEnum(8) fails the bounds check, matches nothing in the scan and throws.
     */
    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    /**
     * Every constant above is declared without an argument, so each takes the counter's current
     * value and advances it.
     */
    @SuppressWarnings("unused")
    private Type() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit code also resets the counter to code+1, so later constants without arguments
     * continue from there.
     */
    @SuppressWarnings("unused")
    private Type(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's code and continues the count after it.
     */
    @SuppressWarnings("unused")
    private Type(Type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum's own static fields are not yet
     * initialized while its constants are being constructed; the nested class is initialized on
     * first use, with next at 0.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public ChatMessage() {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_0(), true);
  }

  /**
   * Each overload calls its own native constructor and sends enum arguments as their integer
   * codes, so a null type, state or deletionState throws NullPointerException before any native
   * call.
   */
  public ChatMessage(String sender, String content, Type type, Date date, MessageState state, Date updatedTime, String messageId, MessageDeletionState deletionState) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_1(sender, content, type.swigValue(), date, state.swigValue(), updatedTime, messageId, deletionState.swigValue()), true);
  }

  public ChatMessage(String sender, String content, Type type, Date date, MessageState state, Date updatedTime, String messageId) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_2(sender, content, type.swigValue(), date, state.swigValue(), updatedTime, messageId), true);
  }

  public ChatMessage(String sender, String content, Type type, Date date, MessageState state, Date updatedTime) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_3(sender, content, type.swigValue(), date, state.swigValue(), updatedTime), true);
  }

  public ChatMessage(String sender, String content, Type type, Date date, MessageState state) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_4(sender, content, type.swigValue(), date, state.swigValue()), true);
  }

  public ChatMessage(String sender, String content, Type type, Date date) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_5(sender, content, type.swigValue(), date), true);
  }

  public ChatMessage(String sender, String content, Type type) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_6(sender, content, type.swigValue()), true);
  }

  public ChatMessage(String sender, String content) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_7(sender, content), true);
  }

  /**
   * Answered by a native call rather than worked out in Java from getM_deletionState.
   */
  public boolean isDeleted() {
    return SipClientWrapperJNI.ChatMessage_isDeleted(swigCPtr, this);
  }

  public void setM_date(Date value) {
    SipClientWrapperJNI.ChatMessage_m_date_set(swigCPtr, this, value);
  }

  public Date getM_date() {
    return SipClientWrapperJNI.ChatMessage_m_date_get(swigCPtr, this);
  }

  public void setM_updatedTime(Date value) {
    SipClientWrapperJNI.ChatMessage_m_updatedTime_set(swigCPtr, this, value);
  }

  public Date getM_updatedTime() {
    return SipClientWrapperJNI.ChatMessage_m_updatedTime_get(swigCPtr, this);
  }

  public void setM_sender(String value) {
    SipClientWrapperJNI.ChatMessage_m_sender_set(swigCPtr, this, value);
  }

  public String getM_sender() {
    return SipClientWrapperJNI.ChatMessage_m_sender_get(swigCPtr, this);
  }

  public void setM_content(String value) {
    SipClientWrapperJNI.ChatMessage_m_content_set(swigCPtr, this, value);
  }

  public String getM_content() {
    return SipClientWrapperJNI.ChatMessage_m_content_get(swigCPtr, this);
  }

  public void setM_fileInfo(FileInfo value) {
    SipClientWrapperJNI.ChatMessage_m_fileInfo_set(swigCPtr, this, FileInfo.getCPtr(value), value);
  }

  /**
   * Returns null when the native pointer is 0; otherwise the new FileInfo is built as owner, so
   * its delete frees native memory.
   */
  public FileInfo getM_fileInfo() {
    long cPtr = SipClientWrapperJNI.ChatMessage_m_fileInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FileInfo(cPtr, true);
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.ChatMessage_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.ChatMessage_m_name_get(swigCPtr, this);
  }

  public void setM_isAdmin(boolean value) {
    SipClientWrapperJNI.ChatMessage_m_isAdmin_set(swigCPtr, this, value);
  }

  public boolean getM_isAdmin() {
    return SipClientWrapperJNI.ChatMessage_m_isAdmin_get(swigCPtr, this);
  }

  public void setM_webpagePreviews(WebPagePreviews value) {
    SipClientWrapperJNI.ChatMessage_m_webpagePreviews_set(swigCPtr, this, WebPagePreviews.getCPtr(value), value);
  }

  /**
   * The returned wrapper is built with ownership false, so its delete never frees the native
   * previews.
   */
  public WebPagePreviews getM_webpagePreviews() {
    long cPtr = SipClientWrapperJNI.ChatMessage_m_webpagePreviews_get(swigCPtr, this);
    return (cPtr == 0) ? null : new WebPagePreviews(cPtr, false);
  }

  public void setM_outgoing(boolean value) {
    SipClientWrapperJNI.ChatMessage_m_outgoing_set(swigCPtr, this, value);
  }

  public boolean getM_outgoing() {
    return SipClientWrapperJNI.ChatMessage_m_outgoing_get(swigCPtr, this);
  }

  public void setM_messageId(String value) {
    SipClientWrapperJNI.ChatMessage_m_messageId_set(swigCPtr, this, value);
  }

  public String getM_messageId() {
    return SipClientWrapperJNI.ChatMessage_m_messageId_get(swigCPtr, this);
  }

  public void setM_state(MessageState value) {
    SipClientWrapperJNI.ChatMessage_m_state_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the native integer through MessageState.swigToEnum, which throws
   * IllegalArgumentException for a code it does not know.
   */
  public MessageState getM_state() {
    return MessageState.swigToEnum(SipClientWrapperJNI.ChatMessage_m_state_get(swigCPtr, this));
  }

  public void setM_deletionState(MessageDeletionState value) {
    SipClientWrapperJNI.ChatMessage_m_deletionState_set(swigCPtr, this, value.swigValue());
  }

  public MessageDeletionState getM_deletionState() {
    return MessageDeletionState.swigToEnum(SipClientWrapperJNI.ChatMessage_m_deletionState_get(swigCPtr, this));
  }

  public void setM_mentions(Mentions value) {
    SipClientWrapperJNI.ChatMessage_m_mentions_set(swigCPtr, this, Mentions.getCPtr(value), value);
  }

  public Mentions getM_mentions() {
    long cPtr = SipClientWrapperJNI.ChatMessage_m_mentions_get(swigCPtr, this);
    // Null for pointer 0; otherwise a non-owning Mentions wrapper whose delete frees nothing.
    return (cPtr == 0) ? null : new Mentions(cPtr, false);
  }

  public void setM_type(Type value) {
    SipClientWrapperJNI.ChatMessage_m_type_set(swigCPtr, this, value.swigValue());
  }

  public Type getM_type() {
    // A native code of 0 comes back as MessagePlainText and 7 as Unknown; any code outside 0 to 7
    // makes swigToEnum throw.
    return Type.swigToEnum(SipClientWrapperJNI.ChatMessage_m_type_get(swigCPtr, this));
  }

  public void setM_lastEdited(Date value) {
    SipClientWrapperJNI.ChatMessage_m_lastEdited_set(swigCPtr, this, value);
  }

  public Date getM_lastEdited() {
    return SipClientWrapperJNI.ChatMessage_m_lastEdited_get(swigCPtr, this);
  }

  /**
   * Copy constructor: hands src's native pointer, or 0 when src is null, to the native copy call
   * and owns the result.
   */
  public ChatMessage(ChatMessage src) {
    this(SipClientWrapperJNI.new_ChatMessage__SWIG_8(ChatMessage.getCPtr(src), src), true);
  }

}
