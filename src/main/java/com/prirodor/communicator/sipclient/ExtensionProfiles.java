/*
 * Wraps a native list of ExtensionProfile objects, with vector-style sizing and indexed access.
 * Each call forwards the list's pointer and this object to SipClientWrapperJNI. Both public
 * constructors create a list this wrapper owns, and delete or finalize frees it once, clearing
 * ownership first so a repeat call is harmless. Profiles move in and out only as native pointers.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfiles {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ExtensionProfiles(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExtensionProfiles obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfiles(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ExtensionProfiles() {
    this(SipClientWrapperJNI.new_ExtensionProfiles__SWIG_0(), true);
  }
  
  public ExtensionProfiles(long n) {
    this(SipClientWrapperJNI.new_ExtensionProfiles__SWIG_1(n), true);
  }
  
  public long size() {
    return SipClientWrapperJNI.ExtensionProfiles_size(swigCPtr, this);
  }
  
  public long capacity() {
    return SipClientWrapperJNI.ExtensionProfiles_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    SipClientWrapperJNI.ExtensionProfiles_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return SipClientWrapperJNI.ExtensionProfiles_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    SipClientWrapperJNI.ExtensionProfiles_clear(swigCPtr, this);
  }
  
  /**
   * A null profile reaches native code as pointer 0 through getCPtr.
   */
  public void add(ExtensionProfile x) {
    SipClientWrapperJNI.ExtensionProfiles_add(swigCPtr, this, ExtensionProfile.getCPtr(x), x);
  }
  
  /**
   * Wraps the element with ownership false, so delete on the result only zeroes its own pointer
   * and leaves native memory alone.
   */
  public ExtensionProfile get(int i) {
    return new ExtensionProfile(SipClientWrapperJNI.ExtensionProfiles_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, ExtensionProfile val) {
    SipClientWrapperJNI.ExtensionProfiles_set(swigCPtr, this, i, ExtensionProfile.getCPtr(val), val);
  }
  
}
