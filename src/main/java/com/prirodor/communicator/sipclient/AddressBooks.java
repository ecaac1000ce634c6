/*
 * Wraps a native collection of AddressBook entries keyed by String. It supports size, empty,
 * clear, hasValue, insert and at by key, plus iteration. Values pass in as native pointers and
 * come back as new non-owning wrappers. The public constructors own their native memory and free
 * it in delete().
 */
package com.prirodor.communicator.sipclient;

public class AddressBooks implements Iterable<AddressBook> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AddressBooks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AddressBooks obj) {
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
        SipClientWrapperJNI.delete_AddressBooks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AddressBooks() {
    this(SipClientWrapperJNI.new_AddressBooks__SWIG_0(), true);
  }

  public AddressBooks(AddressBooks other) {
    this(SipClientWrapperJNI.new_AddressBooks__SWIG_1(AddressBooks.getCPtr(other), other), true);
  }

  public long size() {
    return SipClientWrapperJNI.AddressBooks_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.AddressBooks_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.AddressBooks_clear(swigCPtr, this);
  }

  public boolean hasValue(String key) {
    return SipClientWrapperJNI.AddressBooks_hasValue(swigCPtr, this, key);
  }

  public void insert(String key, AddressBook val) {
    // A null val is sent to native code as pointer 0.
    SipClientWrapperJNI.AddressBooks_insert(swigCPtr, this, key, AddressBook.getCPtr(val), val);
  }

  public AddressBook at(String key) {
    // The returned AddressBook does not own its native memory, so deleting it never frees the
    // stored book.
    return new AddressBook(SipClientWrapperJNI.AddressBooks_at(swigCPtr, this, key), false);
  }

  public AddressBookIterator iterator() {
    long cPtr = SipClientWrapperJNI.AddressBooks_iterator(swigCPtr, this);
    // A zero pointer becomes null. Any other pointer is wrapped without ownership.
    return (cPtr == 0) ? null : new AddressBookIterator(cPtr, false);
  }

}
