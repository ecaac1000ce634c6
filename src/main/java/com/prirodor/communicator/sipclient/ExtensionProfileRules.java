/*
 * Wraps a native list of ExtensionProfileRule objects, giving vector-style sizing and indexed read
 * and write. Every call forwards the list's pointer and this object to SipClientWrapperJNI. Both
 * public constructors allocate a list that this wrapper owns and frees once in delete or finalize.
 * Rules pass in and out only as native pointers, so their contents are never copied into Java.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfileRules {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ExtensionProfileRules(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExtensionProfileRules obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfileRules(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ExtensionProfileRules() {
    this(SipClientWrapperJNI.new_ExtensionProfileRules__SWIG_0(), true);
  }
  
  public ExtensionProfileRules(long n) {
    this(SipClientWrapperJNI.new_ExtensionProfileRules__SWIG_1(n), true);
  }
  
  /**
   * Size comes back as a long, while get and set take int indices.
   */
  public long size() {
    return SipClientWrapperJNI.ExtensionProfileRules_size(swigCPtr, this);
  }
  
  public long capacity() {
    return SipClientWrapperJNI.ExtensionProfileRules_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    SipClientWrapperJNI.ExtensionProfileRules_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return SipClientWrapperJNI.ExtensionProfileRules_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    SipClientWrapperJNI.ExtensionProfileRules_clear(swigCPtr, this);
  }
  
  /**
   * Sends the rule's native pointer; getCPtr turns a null rule into pointer 0.
   */
  public void add(ExtensionProfileRule x) {
    SipClientWrapperJNI.ExtensionProfileRules_add(swigCPtr, this, ExtensionProfileRule.getCPtr(x), x);
  }
  
  /**
   * The wrapper is made with ownership false, so deleting or collecting it never frees the native
   * element.
   */
  public ExtensionProfileRule get(int i) {
    return new ExtensionProfileRule(SipClientWrapperJNI.ExtensionProfileRules_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, ExtensionProfileRule val) {
    SipClientWrapperJNI.ExtensionProfileRules_set(swigCPtr, this, i, ExtensionProfileRule.getCPtr(val), val);
  }
  
}
