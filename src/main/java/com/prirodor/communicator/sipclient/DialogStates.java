/*
 * Gives Java a native list of DialogState records behind one pointer, with the same ownership and
 * delete() rules as DialogState. Elements go in by pointer through add and set. get returns a
 * DialogState view that does not own its record, so deleting that view never frees list memory.
 */
package com.prirodor.communicator.sipclient;

public class DialogStates {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DialogStates(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DialogStates obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_DialogStates(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DialogStates() {
    this(SipClientWrapperJNI.new_DialogStates__SWIG_0(), true);
  }
  
  public DialogStates(long n) {
    this(SipClientWrapperJNI.new_DialogStates__SWIG_1(n), true);
  }
  
  public long size() {
    return SipClientWrapperJNI.DialogStates_size(swigCPtr, this);
  }
  
  public long capacity() {
    return SipClientWrapperJNI.DialogStates_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    SipClientWrapperJNI.DialogStates_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return SipClientWrapperJNI.DialogStates_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    SipClientWrapperJNI.DialogStates_clear(swigCPtr, this);
  }
  
  public void add(DialogState x) {
    SipClientWrapperJNI.DialogStates_add(swigCPtr, this, DialogState.getCPtr(x), x);
  }
  
  /**
   * Builds a fresh non-owning wrapper on each call, so two calls for the same index give distinct
   * Java objects. The index is an int while size() returns a long.
   */
  public DialogState get(int i) {
    return new DialogState(SipClientWrapperJNI.DialogStates_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, DialogState val) {
    SipClientWrapperJNI.DialogStates_set(swigCPtr, this, i, DialogState.getCPtr(val), val);
  }
  
  /**
   * Copies other into a new owned list; a null other is passed as pointer 0.
   */
  public DialogStates(DialogStates other) {
    this(SipClientWrapperJNI.new_DialogStates__SWIG_2(DialogStates.getCPtr(other), other), true);
  }
}
