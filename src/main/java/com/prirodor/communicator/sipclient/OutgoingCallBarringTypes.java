/*
 * Wraps a native collection of OutgoingCallBarring.Type values behind the pointer in swigCPtr, and
 * every method forwards that pointer to SipClientWrapperJNI. Each enum argument crosses to native
 * code as its swigValue() integer, so a null type throws NullPointerException before any native
 * call. Wrappers made by the public constructors own their native object. delete(), which
 * finalize() also calls, frees that object.
 */
package com.prirodor.communicator.sipclient;

public class OutgoingCallBarringTypes {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected OutgoingCallBarringTypes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(OutgoingCallBarringTypes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterwards, so
   * repeated calls and the later finalize() do nothing. A non-owning wrapper only drops its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_OutgoingCallBarringTypes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public OutgoingCallBarringTypes() {
    this(SipClientWrapperJNI.new_OutgoingCallBarringTypes__SWIG_0(), true);
  }
  
  public OutgoingCallBarringTypes(OutgoingCallBarringTypes _Types) {
    this(SipClientWrapperJNI.new_OutgoingCallBarringTypes__SWIG_1(OutgoingCallBarringTypes.getCPtr(_Types), _Types), true);
  }
  
  public long size() {
    return SipClientWrapperJNI.OutgoingCallBarringTypes_size(swigCPtr, this);
  }
  
  public boolean empty() {
    return SipClientWrapperJNI.OutgoingCallBarringTypes_empty(swigCPtr, this);
  }
  
  public void clear() {
    SipClientWrapperJNI.OutgoingCallBarringTypes_clear(swigCPtr, this);
  }
  
  public boolean hasValue(OutgoingCallBarring.Type _Type) {
    return SipClientWrapperJNI.OutgoingCallBarringTypes_hasValue(swigCPtr, this, _Type.swigValue());
  }
  
  public void add(OutgoingCallBarring.Type _Type) {
    SipClientWrapperJNI.OutgoingCallBarringTypes_add(swigCPtr, this, _Type.swigValue());
  }
  
  public void remove(OutgoingCallBarring.Type _Type) {
    SipClientWrapperJNI.OutgoingCallBarringTypes_remove(swigCPtr, this, _Type.swigValue());
  }
  
}
