/*
 * Wraps a native map from OutgoingCallBarring.Type to a boolean and forwards size, empty, clear,
 * hasValue, insert and at through SipClientWrapperJNI using each key's int. Both public
 * constructors create maps this wrapper owns, while OutgoingCallBarring hands out non-owning views
 * of its map as this type.
 */
package com.prirodor.communicator.sipclient;

public class OutgoingCallBarringEditable {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected OutgoingCallBarringEditable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OutgoingCallBarringEditable obj) {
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
        SipClientWrapperJNI.delete_OutgoingCallBarringEditable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public OutgoingCallBarringEditable(){
    this(SipClientWrapperJNI.new_OutgoingCallBarringEditable__SWIG_0(), true);
  }

  public OutgoingCallBarringEditable(OutgoingCallBarringEditable other) {
    // Copies other into a new owned map; a null other passes address 0.
    this(SipClientWrapperJNI.new_OutgoingCallBarringEditable__SWIG_1(OutgoingCallBarringEditable.getCPtr(other), other), true);
  }

  public long size() {
    return SipClientWrapperJNI.OutgoingCallBarringEditable_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.OutgoingCallBarringEditable_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.OutgoingCallBarringEditable_clear(swigCPtr, this);
  }

  public boolean hasValue( OutgoingCallBarring.Type key) {
    // A null key throws NullPointerException in Java before the native call.
    return SipClientWrapperJNI.OutgoingCallBarringEditable_hasValue(swigCPtr, this, key.swigValue());
  }

  public void insert(OutgoingCallBarring.Type key, boolean value) {
    // What happens when the key is already present is decided natively.
    SipClientWrapperJNI.OutgoingCallBarringEditable_insert(swigCPtr, this, key.swigValue(), value);
  }

  public boolean at(OutgoingCallBarring.Type key) {
    // The result for an absent key is decided by the native side.
    return SipClientWrapperJNI.OutgoingCallBarringEditable_at(swigCPtr, this, key.swigValue());
  }

}
