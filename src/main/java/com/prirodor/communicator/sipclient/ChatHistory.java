/*
 * Wraps a native growable list of ChatHistoryEntry items through a JNI pointer. Size, capacity,
 * reserve, clear, add, get and set each forward the stored pointer to SipClientWrapperJNI. Both
 * public constructors create and own the native list.
 */
package com.prirodor.communicator.sipclient;

public class ChatHistory {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ChatHistory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatHistory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the list only when owned; ownership is cleared before the native call so finalize cannot
   * repeat it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatHistory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatHistory() {
    this(SipClientWrapperJNI.new_ChatHistory__SWIG_0(), true);
  }

  /**
   * Capacity is requested up front; size still starts from whatever the native list reports.
   */
  public ChatHistory(long initial_capacity) {
    this(SipClientWrapperJNI.new_ChatHistory__SWIG_1(initial_capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.ChatHistory_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.ChatHistory_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.ChatHistory_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.ChatHistory_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ChatHistory_clear(swigCPtr, this);
  }

  /**
   * A null entry is sent as pointer 0.
   */
  public void add(ChatHistoryEntry x) {
    SipClientWrapperJNI.ChatHistory_add(swigCPtr, this, ChatHistoryEntry.getCPtr(x), x);
  }

  /**
   * Index is an int although size returns a long; the result is a non-owning wrapper whose delete
   * frees nothing.
   */
  public ChatHistoryEntry get(int i) {
    return new ChatHistoryEntry(SipClientWrapperJNI.ChatHistory_get(swigCPtr, this, i), false);
  }

  public void set(int i, ChatHistoryEntry val) {
    SipClientWrapperJNI.ChatHistory_set(swigCPtr, this, i, ChatHistoryEntry.getCPtr(val), val);
  }

}
