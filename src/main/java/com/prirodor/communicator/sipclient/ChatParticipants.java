/*
 * Gives Java a list-like view of a native sequence of chat participants: size, capacity, reserve,
 * isEmpty and clear forward straight to SipClientWrapperJNI, while add, get and set pass elements
 * as native pointers. Each wrapper frees its native sequence in delete, or in finalize, only when
 * it owns it.
 */
package com.prirodor.communicator.sipclient;

public class ChatParticipants {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Sets ownership before storing the pointer; instances from the public constructors always own
   * theirs.
   */
  protected ChatParticipants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatParticipants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete and zeroing the pointer after it makes a second
   * delete, or finalize after delete, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatParticipants(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatParticipants() {
    this(SipClientWrapperJNI.new_ChatParticipants__SWIG_0(), true);
  }

  /**
   * The count goes straight to the native constructor; sizes are long here, while get and set take
   * int indexes.
   */
  public ChatParticipants(long count) {
    this(SipClientWrapperJNI.new_ChatParticipants__SWIG_1(count), true);
  }

  public long size() {
    return SipClientWrapperJNI.ChatParticipants_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.ChatParticipants_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.ChatParticipants_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.ChatParticipants_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ChatParticipants_clear(swigCPtr, this);
  }

  public void add(ChatParticipant x) {
    SipClientWrapperJNI.ChatParticipants_add(swigCPtr, this, ChatParticipant.getCPtr(x), x);
  }

  /**
   * The element wrapper is built with ownership false, so it views the stored participant and its
   * delete frees nothing.
   */
  public ChatParticipant get(int i) {
    return new ChatParticipant(SipClientWrapperJNI.ChatParticipants_get(swigCPtr, this, i), false);
  }

  /**
   * A null val is sent as native pointer 0 together with the null object.
   */
  public void set(int i, ChatParticipant val) {
    SipClientWrapperJNI.ChatParticipants_set(swigCPtr, this, i, ChatParticipant.getCPtr(val), val);
  }

}
