/*
 * Wraps a native growable list of ChatSearchResultEntry values held behind a JNI handle, and every
 * method forwards swigCPtr plus this to SipClientWrapperJNI, where the real work is done. Objects
 * built by the public constructors own their native list and free it in delete, which finalize
 * also calls.
 */
package com.prirodor.communicator.sipclient;

public class ChatSearchResultEntries {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChatSearchResultEntries(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatSearchResultEntries obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and a second call does nothing, because ownership is cleared before the native
   * free and the handle is zeroed after it. A non-owning wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatSearchResultEntries(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatSearchResultEntries() {
    this(SipClientWrapperJNI.new_ChatSearchResultEntries__SWIG_0(), true);
  }

  public ChatSearchResultEntries(long n) {
    this(SipClientWrapperJNI.new_ChatSearchResultEntries__SWIG_1(n), true);
  }

  public long size() {
    return SipClientWrapperJNI.ChatSearchResultEntries_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.ChatSearchResultEntries_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.ChatSearchResultEntries_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.ChatSearchResultEntries_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ChatSearchResultEntries_clear(swigCPtr, this);
  }

  public void add(ChatSearchResultEntry x) {
    SipClientWrapperJNI.ChatSearchResultEntries_add(swigCPtr, this, ChatSearchResultEntry.getCPtr(x), x);
  }

  /**
   * The entry is wrapped with ownership false, so its delete only clears its handle and never
   * frees native memory.
   */
  public ChatSearchResultEntry get(int i) {
    return new ChatSearchResultEntry(SipClientWrapperJNI.ChatSearchResultEntries_get(swigCPtr, this, i), false);
  }

  public void set(int i, ChatSearchResultEntry val) {
    SipClientWrapperJNI.ChatSearchResultEntries_set(swigCPtr, this, i, ChatSearchResultEntry.getCPtr(val), val);
  }

}
