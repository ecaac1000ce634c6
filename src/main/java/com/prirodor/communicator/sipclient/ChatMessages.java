/*
 * Gives Java a list-like view of a native sequence of chat messages: size, capacity, reserve,
 * isEmpty and clear forward straight to SipClientWrapperJNI, while add, get and set pass elements
 * as native pointers. Freeing follows the same owned-pointer delete rule as the element wrappers.
 */
package com.prirodor.communicator.sipclient;

public class ChatMessages {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChatMessages(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatMessages obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release at garbage collection; an explicit delete beforehand makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatMessages(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatMessages() {
    this(SipClientWrapperJNI.new_ChatMessages__SWIG_0(), true);
  }

  /**
   * The count goes straight to the native constructor; sizes here are long while get and set take
   * int indexes.
   */
  public ChatMessages(long count) {
    this(SipClientWrapperJNI.new_ChatMessages__SWIG_1(count), true);
  }

  public long size() {
    return SipClientWrapperJNI.ChatMessages_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.ChatMessages_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.ChatMessages_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.ChatMessages_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ChatMessages_clear(swigCPtr, this);
  }

  public void add(ChatMessage x) {
    SipClientWrapperJNI.ChatMessages_add(swigCPtr, this, ChatMessage.getCPtr(x), x);
  }

  /**
   * The returned ChatMessage is built with ownership false, so it views the stored element and its
   * delete frees nothing.
   */
  public ChatMessage get(int i) {
    return new ChatMessage(SipClientWrapperJNI.ChatMessages_get(swigCPtr, this, i), false);
  }

  /**
   * A null val is sent as native pointer 0 together with the null object.
   */
  public void set(int i, ChatMessage val) {
    SipClientWrapperJNI.ChatMessages_set(swigCPtr, this, i, ChatMessage.getCPtr(val), val);
  }

}
