/*
 * Wraps a native list of strings at swigCPtr, and forwards every method to SipClientWrapperJNI
 * with that address. Elements cross as plain Java String objects, so unlike the other list
 * wrappers there is no per-element wrapper to manage.
 */
package com.prirodor.communicator.sipclient;

public class StringList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A no-op once swigCPtr is 0. When this wrapper owns the list, it clears the flag before the
   * native delete, so the list is released at most once, even if finalize runs later.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringList() {
    this(SipClientWrapperJNI.new_StringList__SWIG_0(), true);
  }

  public StringList(long capacity) {
    this(SipClientWrapperJNI.new_StringList__SWIG_1(capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.StringList_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.StringList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.StringList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.StringList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.StringList_clear(swigCPtr, this);
  }

  public void add(String x) {
    SipClientWrapperJNI.StringList_add(swigCPtr, this, x);
  }

  /**
   * Returns a String directly, with no element wrapper and no ownership to track.
   */
  public String get(int i) {
    return SipClientWrapperJNI.StringList_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    SipClientWrapperJNI.StringList_set(swigCPtr, this, i, val);
  }

}
