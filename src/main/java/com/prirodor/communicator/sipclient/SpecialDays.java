/*
 * Wraps a native list of SpecialDay entries held at the address in swigCPtr, and forwards each
 * list operation to SipClientWrapperJNI with that address and this object. Whether delete() frees
 * the native list depends on swigCMemOwn: the public constructors set it to true, while the
 * protected constructor takes it from the caller.
 */
package com.prirodor.communicator.sipclient;

public class SpecialDays {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SpecialDays(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SpecialDays obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the first call zeroes swigCPtr, so later calls, including the one
   * from finalize, do nothing. Native memory is released only when this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_SpecialDays(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SpecialDays() {
    this(SipClientWrapperJNI.new_SpecialDays__SWIG_0(), true);
  }

  public SpecialDays(long capacity) {
    this(SipClientWrapperJNI.new_SpecialDays__SWIG_1(capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.SpecialDays_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.SpecialDays_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.SpecialDays_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.SpecialDays_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.SpecialDays_clear(swigCPtr, this);
  }

  public void add(SpecialDay x) {
    SipClientWrapperJNI.SpecialDays_add(swigCPtr, this, SpecialDay.getCPtr(x), x);
  }

  /**
   * The wrapper is built with ownership false, so calling delete() on it only zeroes its own
   * pointer and never releases the list element.
   */
  public SpecialDay get(int i) {
    return new SpecialDay(SipClientWrapperJNI.SpecialDays_get(swigCPtr, this, i), false);
  }

  public void set(int i, SpecialDay val) {
    SipClientWrapperJNI.SpecialDays_set(swigCPtr, this, i, SpecialDay.getCPtr(val), val);
  }

}
