/*
 * Presents an indexed list of Contact objects held behind a long handle. Size, capacity,
 * reservation, clearing, appending, and index-based get and set are each forwarded to
 * SipClientWrapperJNI. Both public constructors own the list, so delete() or finalization frees
 * it.
 */
package com.prirodor.communicator.sipclient;

public class Contacts {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Contacts(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Contacts obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Contacts(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Contacts() {
    this(SipClientWrapperJNI.new_Contacts__SWIG_0(), true);
  }

  public Contacts(long n) {
    this(SipClientWrapperJNI.new_Contacts__SWIG_1(n), true);
  }

  public long size() {
    return SipClientWrapperJNI.Contacts_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.Contacts_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.Contacts_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.Contacts_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.Contacts_clear(swigCPtr, this);
  }

  /**
   * x is passed by handle together with the wrapper itself, and a null x becomes handle 0.
   */
  public void add(Contact x) {
    SipClientWrapperJNI.Contacts_add(swigCPtr, this, Contact.getCPtr(x), x);
  }

  /**
   * The Contact returned does not own its handle, so deleting it never frees the list element.
   */
  public Contact get(int i) {
    return new Contact(SipClientWrapperJNI.Contacts_get(swigCPtr, this, i), false);
  }

  public void set(int i, Contact val) {
    SipClientWrapperJNI.Contacts_set(swigCPtr, this, i, Contact.getCPtr(val), val);
  }

}
