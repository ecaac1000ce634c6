/*
 * Adapts a native iterator over an AddressBooks collection to java.util.Iterator. next() checks
 * hasNext() first, so it throws NoSuchElementException when no element is left. Otherwise
 * nextImpl() wraps the native element as an AddressBook. remove() is not supported.
 */
package com.prirodor.communicator.sipclient;

public class AddressBookIterator implements java.util.Iterator<AddressBook> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AddressBookIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AddressBookIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so the finalizer does nothing afterwards. Native
   * state is freed only when this wrapper owns it, as it does when built with the public
   * constructor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_AddressBookIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void remove() throws UnsupportedOperationException {
      throw new UnsupportedOperationException();
  }

  public AddressBook next() throws java.util.NoSuchElementException {
      if (!hasNext()) {
          throw new java.util.NoSuchElementException();
      }
      return nextImpl();
  }
  public AddressBookIterator(AddressBooks vect) {
    this(SipClientWrapperJNI.new_AddressBookIterator(AddressBooks.getCPtr(vect), vect), true);
  }

  public boolean hasNext() {
    return SipClientWrapperJNI.AddressBookIterator_hasNext(swigCPtr, this);
  }

  private AddressBook nextImpl() {
    // Each element comes back as a new AddressBook without ownership, so deleting it never frees
    // the native book.
    return new AddressBook(SipClientWrapperJNI.AddressBookIterator_nextImpl(swigCPtr, this), false);
  }

}
