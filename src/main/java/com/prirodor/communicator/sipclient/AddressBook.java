/*
 * Holds an address book's display name, its editable flag and its item list in a native object.
 * Each accessor reads or writes the matching native field through SipClientWrapperJNI on every
 * call, and no Java-side copy is kept. The item list passes in as a pointer and comes back as a
 * non-owning AddressBookItems wrapper.
 */
package com.prirodor.communicator.sipclient;

public class AddressBook {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AddressBook(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AddressBook obj) {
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
        SipClientWrapperJNI.delete_AddressBook(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.AddressBook_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.AddressBook_m_displayName_get(swigCPtr, this);
  }

  public void setM_editable(boolean value) {
    SipClientWrapperJNI.AddressBook_m_editable_set(swigCPtr, this, value);
  }

  public boolean getM_editable() {
    return SipClientWrapperJNI.AddressBook_m_editable_get(swigCPtr, this);
  }

  public void setM_items(AddressBookItems value) {
    // A null list is sent to native code as pointer 0.
    SipClientWrapperJNI.AddressBook_m_items_set(swigCPtr, this, AddressBookItems.getCPtr(value), value);
  }

  public AddressBookItems getM_items() {
    long cPtr = SipClientWrapperJNI.AddressBook_m_items_get(swigCPtr, this);
    // The returned wrapper does not own the list, so deleting it never frees native memory. A zero
    // pointer becomes null.
    return (cPtr == 0) ? null : new AddressBookItems(cPtr, false);
  }

  public AddressBook() {
    this(SipClientWrapperJNI.new_AddressBook(), true);
  }

}
