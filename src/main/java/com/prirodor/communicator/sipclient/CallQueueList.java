/*
 * Wraps a native growable list of CallQueue items through a JNI pointer, with the same size,
 * capacity, reserve, clear, add, get and set operations as the agent list. Both public
 * constructors create the native list and make this wrapper its owner.
 */
package com.prirodor.communicator.sipclient;

public class CallQueueList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallQueueList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallQueueList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the native list once, only if owned; later calls see a 0 pointer and skip.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallQueueList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CallQueueList() {
    this(SipClientWrapperJNI.new_CallQueueList__SWIG_0(), true);
  }

  public CallQueueList(long initial_capacity) {
    this(SipClientWrapperJNI.new_CallQueueList__SWIG_1(initial_capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.CallQueueList_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.CallQueueList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.CallQueueList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.CallQueueList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.CallQueueList_clear(swigCPtr, this);
  }

  /**
   * Null becomes pointer 0 via CallQueue.getCPtr.
   */
  public void add(CallQueue x) {
    SipClientWrapperJNI.CallQueueList_add(swigCPtr, this, CallQueue.getCPtr(x), x);
  }

  /**
   * Built with ownership false, so the item stays in the list's care and is not freed through this
   * wrapper.
   */
  public CallQueue get(int i) {
    return new CallQueue(SipClientWrapperJNI.CallQueueList_get(swigCPtr, this, i), false);
  }

  public void set(int i, CallQueue val) {
    SipClientWrapperJNI.CallQueueList_set(swigCPtr, this, i, CallQueue.getCPtr(val), val);
  }

}
