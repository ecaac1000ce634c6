/*
 * Wraps a native, indexable sequence of CallHistoryItem entries, with size, capacity, reserve,
 * clear, add and indexed get and set, each forwarded through the JNI bridge. Items passed to add
 * or set go across as native pointers. get wraps the stored entry without taking ownership of it.
 */
package com.prirodor.communicator.sipclient;

public class CallHistory {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallHistory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallHistory obj) {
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
        SipClientWrapperJNI.delete_CallHistory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CallHistory() {
    this(SipClientWrapperJNI.new_CallHistory__SWIG_0(), true);
  }

  /**
   * Passes the initial capacity to the native constructor. The no-argument constructor leaves that
   * choice to native code.
   */
  public CallHistory(long capacity) {
    this(SipClientWrapperJNI.new_CallHistory__SWIG_1(capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.CallHistory_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.CallHistory_capacity(swigCPtr, this);
  }

  public void reserve(long capacity) {
    SipClientWrapperJNI.CallHistory_reserve(swigCPtr, this, capacity);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.CallHistory_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.CallHistory_clear(swigCPtr, this);
  }

  public void add(CallHistoryItem x) {
    SipClientWrapperJNI.CallHistory_add(swigCPtr, this, CallHistoryItem.getCPtr(x), x);
  }

  /**
   * The index n is an int while size returns a long. The returned item is built with ownership
   * false, so calling its delete clears only its own pointer and leaves the entry in the history.
   */
  public CallHistoryItem get(int n) {
    return new CallHistoryItem(SipClientWrapperJNI.CallHistory_get(swigCPtr, this, n), false);
  }

  public void set(int n, CallHistoryItem val) {
    SipClientWrapperJNI.CallHistory_set(swigCPtr, this, n, CallHistoryItem.getCPtr(val), val);
  }

}
