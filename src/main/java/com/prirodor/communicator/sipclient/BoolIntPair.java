/*
 * Holds a boolean and an int together in a native object. It can be built empty, from two values,
 * or as a copy of another pair. Each accessor reads or writes the matching native field through
 * SipClientWrapperJNI on every call. All three public constructors create an object that this
 * wrapper owns and frees in delete().
 */
package com.prirodor.communicator.sipclient;

public class BoolIntPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BoolIntPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BoolIntPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so repeated calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_BoolIntPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BoolIntPair() {
    this(SipClientWrapperJNI.new_BoolIntPair__SWIG_0(), true);
  }

  public BoolIntPair(boolean _first, int _second) {
    this(SipClientWrapperJNI.new_BoolIntPair__SWIG_1(_first, _second), true);
  }

  public BoolIntPair(BoolIntPair other) {
    // A null other is sent to native code as pointer 0.
    this(SipClientWrapperJNI.new_BoolIntPair__SWIG_2(BoolIntPair.getCPtr(other), other), true);
  }

  public void setFirst(boolean value) {
    SipClientWrapperJNI.BoolIntPair_first_set(swigCPtr, this, value);
  }

  public boolean getFirst() {
    return SipClientWrapperJNI.BoolIntPair_first_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    SipClientWrapperJNI.BoolIntPair_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return SipClientWrapperJNI.BoolIntPair_second_get(swigCPtr, this);
  }

}
