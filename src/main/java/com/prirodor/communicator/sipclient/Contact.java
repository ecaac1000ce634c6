/*
 * Holds a name, a number and an integer number id in an object behind a long handle, each read and
 * written by a get/set pair that calls SipClientWrapperJNI.
 */
package com.prirodor.communicator.sipclient;

public class Contact {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the handle, and the public constructors pass true.
   */
  protected Contact(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Contact obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The handle is zeroed even when the object is not owned, so later accessors pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Contact(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sets only the name and number; m_numberId takes no constructor argument and is left to the
   * native constructor.
   */
  public Contact(String _name, String _number) {
    this(SipClientWrapperJNI.new_Contact__SWIG_0(_name, _number), true);
  }

  public Contact() {
    this(SipClientWrapperJNI.new_Contact__SWIG_1(), true);
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.Contact_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.Contact_m_name_get(swigCPtr, this);
  }

  public void setM_number(String value) {
    SipClientWrapperJNI.Contact_m_number_set(swigCPtr, this, value);
  }

  public String getM_number() {
    return SipClientWrapperJNI.Contact_m_number_get(swigCPtr, this);
  }

  public void setM_numberId(int value) {
    SipClientWrapperJNI.Contact_m_numberId_set(swigCPtr, this, value);
  }

  public int getM_numberId() {
    return SipClientWrapperJNI.Contact_m_numberId_get(swigCPtr, this);
  }

}
