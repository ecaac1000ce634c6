/*
 * Wraps a native growable list of CallQueueAgent records through a JNI pointer, offering size,
 * capacity, reserve, clear, add and indexed get and set. Each call forwards the stored pointer to
 * SipClientWrapperJNI. Both public constructors create and own the native list, one asking for an
 * initial capacity first.
 */
package com.prirodor.communicator.sipclient;

public class CallQueueAgents {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallQueueAgents(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallQueueAgents obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the list only when owned, clearing the flag first so a later finalize does nothing; the
   * pointer becomes 0 either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallQueueAgents(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CallQueueAgents() {
    this(SipClientWrapperJNI.new_CallQueueAgents__SWIG_0(), true);
  }

  public CallQueueAgents(long initial_capacity) {
    this(SipClientWrapperJNI.new_CallQueueAgents__SWIG_1(initial_capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.CallQueueAgents_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.CallQueueAgents_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.CallQueueAgents_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.CallQueueAgents_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.CallQueueAgents_clear(swigCPtr, this);
  }

  /**
   * A null agent is sent as pointer 0 through getCPtr.
   */
  public void add(CallQueueAgent x) {
    SipClientWrapperJNI.CallQueueAgents_add(swigCPtr, this, CallQueueAgent.getCPtr(x), x);
  }

  /**
   * The returned wrapper does not own its record, so deleting or finalizing it never frees memory
   * held by the list.
   */
  public CallQueueAgent get(int i) {
    return new CallQueueAgent(SipClientWrapperJNI.CallQueueAgents_get(swigCPtr, this, i), false);
  }

  public void set(int i, CallQueueAgent val) {
    SipClientWrapperJNI.CallQueueAgents_set(swigCPtr, this, i, CallQueueAgent.getCPtr(val), val);
  }

}
