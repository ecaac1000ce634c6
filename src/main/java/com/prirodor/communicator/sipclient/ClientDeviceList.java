/*
 * Wraps a native vector-style list of ClientDevice values, forwarding size, capacity, reserve,
 * clear, add, get and set to JNI on the list's handle. Counts and elements live only on the native
 * side, and this class keeps no Java copy of them.
 */
package com.prirodor.communicator.sipclient;

public class ClientDeviceList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ClientDeviceList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ClientDeviceList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ClientDeviceList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ClientDeviceList() {
    this(SipClientWrapperJNI.new_ClientDeviceList__SWIG_0(), true);
  }

  public ClientDeviceList(long n) {
    this(SipClientWrapperJNI.new_ClientDeviceList__SWIG_1(n), true);
  }

  public long size() {
    return SipClientWrapperJNI.ClientDeviceList_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.ClientDeviceList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.ClientDeviceList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.ClientDeviceList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ClientDeviceList_clear(swigCPtr, this);
  }

  /**
   * Passes the device's handle, or 0 if x is null, together with x itself. Nothing in Java stores
   * x.
   */
  public void add(ClientDevice x) {
    SipClientWrapperJNI.ClientDeviceList_add(swigCPtr, this, ClientDevice.getCPtr(x), x);
  }

  /**
   * The index is an int even though size returns a long, and no bounds check is done in Java. The
   * returned wrapper does not own its native object, so its delete frees nothing.
   */
  public ClientDevice get(int i) {
    return new ClientDevice(SipClientWrapperJNI.ClientDeviceList_get(swigCPtr, this, i), false);
  }

  public void set(int i, ClientDevice val) {
    SipClientWrapperJNI.ClientDeviceList_set(swigCPtr, this, i, ClientDevice.getCPtr(val), val);
  }

}
