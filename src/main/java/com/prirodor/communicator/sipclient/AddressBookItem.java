/*
 * Holds one contact entry in a native object. The entry has string fields for names, company,
 * department, email, several phone numbers and a note, a StringList of extra numbers, and a local
 * flag. Each getter and setter passes this wrapper's native pointer to the matching
 * SipClientWrapperJNI field accessor, so each value is read from or written to the native object
 * at call time. Entries obtained from AddressBookItems.get() are non-owning, while those built
 * with the public constructor own their memory.
 */
package com.prirodor.communicator.sipclient;

public class AddressBookItem {
  /**
   * Native address of the entry. It becomes 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native entry. delete() sets it to false before
   * freeing, so the entry is freed at most once.
   */
  protected transient boolean swigCMemOwn;

  protected AddressBookItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AddressBookItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so a later explicit call or the finalizer does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_AddressBookItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AddressBookItem() {
    // Allocates a new native entry that this wrapper owns and frees in delete().
    this(SipClientWrapperJNI.new_AddressBookItem(), true);
  }

  public void setM_cn(String value) {
    // Because each value goes straight to the native field, the setting is visible through every
    // wrapper that points at the same native entry.
    SipClientWrapperJNI.AddressBookItem_m_cn_set(swigCPtr, this, value);
  }

  public String getM_cn() {
    return SipClientWrapperJNI.AddressBookItem_m_cn_get(swigCPtr, this);
  }

  public void setM_alias(String value) {
    SipClientWrapperJNI.AddressBookItem_m_alias_set(swigCPtr, this, value);
  }

  public String getM_alias() {
    return SipClientWrapperJNI.AddressBookItem_m_alias_get(swigCPtr, this);
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.AddressBookItem_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.AddressBookItem_m_name_get(swigCPtr, this);
  }

  public void setM_company(String value) {
    SipClientWrapperJNI.AddressBookItem_m_company_set(swigCPtr, this, value);
  }

  public String getM_company() {
    return SipClientWrapperJNI.AddressBookItem_m_company_get(swigCPtr, this);
  }

  public void setM_department(String value) {
    SipClientWrapperJNI.AddressBookItem_m_department_set(swigCPtr, this, value);
  }

  public String getM_department() {
    return SipClientWrapperJNI.AddressBookItem_m_department_get(swigCPtr, this);
  }

  public void setM_email(String value) {
    SipClientWrapperJNI.AddressBookItem_m_email_set(swigCPtr, this, value);
  }

  public String getM_email() {
    return SipClientWrapperJNI.AddressBookItem_m_email_get(swigCPtr, this);
  }

  public void setM_number(String value) {
    SipClientWrapperJNI.AddressBookItem_m_number_set(swigCPtr, this, value);
  }

  public String getM_number() {
    return SipClientWrapperJNI.AddressBookItem_m_number_get(swigCPtr, this);
  }

  public void setM_e164(String value) {
    SipClientWrapperJNI.AddressBookItem_m_e164_set(swigCPtr, this, value);
  }

  public String getM_e164() {
    return SipClientWrapperJNI.AddressBookItem_m_e164_get(swigCPtr, this);
  }

  public void setM_note(String value) {
    SipClientWrapperJNI.AddressBookItem_m_note_set(swigCPtr, this, value);
  }

  public String getM_note() {
    return SipClientWrapperJNI.AddressBookItem_m_note_get(swigCPtr, this);
  }

  public void setM_homeNumber(String value) {
    SipClientWrapperJNI.AddressBookItem_m_homeNumber_set(swigCPtr, this, value);
  }

  public String getM_homeNumber() {
    return SipClientWrapperJNI.AddressBookItem_m_homeNumber_get(swigCPtr, this);
  }

  public void setM_mobileNumber(String value) {
    SipClientWrapperJNI.AddressBookItem_m_mobileNumber_set(swigCPtr, this, value);
  }

  public String getM_mobileNumber() {
    return SipClientWrapperJNI.AddressBookItem_m_mobileNumber_get(swigCPtr, this);
  }

  public void setM_otherNumbers(StringList value) {
    // A null list is sent to native code as pointer 0.
    SipClientWrapperJNI.AddressBookItem_m_otherNumbers_set(swigCPtr, this, StringList.getCPtr(value), value);
  }

  public StringList getM_otherNumbers() {
    long cPtr = SipClientWrapperJNI.AddressBookItem_m_otherNumbers_get(swigCPtr, this);
    // The returned wrapper does not own the list, so calling delete() on it never frees native
    // memory. A zero pointer becomes null.
    return (cPtr == 0) ? null : new StringList(cPtr, false);
  }

  public void setM_local(boolean value) {
    SipClientWrapperJNI.AddressBookItem_m_local_set(swigCPtr, this, value);
  }

  public boolean getM_local() {
    return SipClientWrapperJNI.AddressBookItem_m_local_get(swigCPtr, this);
  }

}
