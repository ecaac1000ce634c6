/*
 * Wraps a native list of AddressBookItem entries that is indexed by int. It offers size, capacity
 * and reserve alongside add, get and set. Elements pass in as native pointers and come back as new
 * non-owning AddressBookItem wrappers. A list built with a public constructor owns its native
 * memory and frees it in delete().
 */
package com.prirodor.communicator.sipclient;

public class AddressBookItems {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AddressBookItems(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AddressBookItems obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so repeated calls and the finalizer do nothing.
   * Native memory is freed only when this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_AddressBookItems(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AddressBookItems() {
    this(SipClientWrapperJNI.new_AddressBookItems__SWIG_0(), true);
  }

  public AddressBookItems(long size) {
    this(SipClientWrapperJNI.new_AddressBookItems__SWIG_1(size), true);
  }

  public long size() {
    return SipClientWrapperJNI.AddressBookItems_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.AddressBookItems_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.AddressBookItems_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.AddressBookItems_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.AddressBookItems_clear(swigCPtr, this);
  }

  public void add(AddressBookItem x) {
    // A null item is sent to native code as pointer 0.
    SipClientWrapperJNI.AddressBookItems_add(swigCPtr, this, AddressBookItem.getCPtr(x), x);
  }

  public AddressBookItem get(int i) {
    // Each call builds a new wrapper without ownership, so freeing it never frees the element. Two
    // calls for the same index return two separate Java objects that refer to the same native
    // pointer.
    return new AddressBookItem(SipClientWrapperJNI.AddressBookItems_get(swigCPtr, this, i), false);
  }

  public void set(int i, AddressBookItem val) {
    // A null val is sent to native code as pointer 0.
    SipClientWrapperJNI.AddressBookItems_set(swigCPtr, this, i, AddressBookItem.getCPtr(val), val);
  }

}
