/*
 * Exposes a native call-queue record to Java through the same pointer-and-ownership scheme as
 * CallInfo. Each object holds a native address, and each property accessor forwards to
 * SipClientWrapperJNI with it. delete() or finalization frees the record at most once, and only if
 * this wrapper owns it. The only public constructor allocates a new owned record, while the member
 * list is handed out as a wrapper built without ownership.
 */
package com.prirodor.communicator.sipclient;

public class CallQueue {
  /**
   * Native address; 0 once delete() has run, or when no record was attached.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag; only an owning wrapper frees the record, and the flag is cleared first so that
   * repeat calls do nothing.
   */
  protected transient boolean swigCMemOwn;

  protected CallQueue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallQueue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees an owned record and zeroes the address, and
   * later calls find 0 and return. Accessors used after that pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallQueue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.CallQueue_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.CallQueue_m_name_get(swigCPtr, this);
  }

  public void setM_shortNumber(String value) {
    SipClientWrapperJNI.CallQueue_m_shortNumber_set(swigCPtr, this, value);
  }

  public String getM_shortNumber() {
    return SipClientWrapperJNI.CallQueue_m_shortNumber_get(swigCPtr, this);
  }

  public void setM_domain(String value) {
    SipClientWrapperJNI.CallQueue_m_domain_set(swigCPtr, this, value);
  }

  public String getM_domain() {
    return SipClientWrapperJNI.CallQueue_m_domain_get(swigCPtr, this);
  }

  public void setM_forcedDelivery(boolean value) {
    SipClientWrapperJNI.CallQueue_m_forcedDelivery_set(swigCPtr, this, value);
  }

  public boolean getM_forcedDelivery() {
    return SipClientWrapperJNI.CallQueue_m_forcedDelivery_get(swigCPtr, this);
  }

  public void setM_maxLength(int value) {
    SipClientWrapperJNI.CallQueue_m_maxLength_set(swigCPtr, this, value);
  }

  public int getM_maxLength() {
    return SipClientWrapperJNI.CallQueue_m_maxLength_get(swigCPtr, this);
  }

  public void setM_controlling(boolean value) {
    SipClientWrapperJNI.CallQueue_m_controlling_set(swigCPtr, this, value);
  }

  public boolean getM_controlling() {
    return SipClientWrapperJNI.CallQueue_m_controlling_get(swigCPtr, this);
  }

  public void setM_hasAddressBook(boolean value) {
    SipClientWrapperJNI.CallQueue_m_hasAddressBook_set(swigCPtr, this, value);
  }

  public boolean getM_hasAddressBook() {
    return SipClientWrapperJNI.CallQueue_m_hasAddressBook_get(swigCPtr, this);
  }

  public void setM_numberId(int value) {
    SipClientWrapperJNI.CallQueue_m_numberId_set(swigCPtr, this, value);
  }

  public int getM_numberId() {
    return SipClientWrapperJNI.CallQueue_m_numberId_get(swigCPtr, this);
  }

  public void setM_id(int value) {
    SipClientWrapperJNI.CallQueue_m_id_set(swigCPtr, this, value);
  }

  public int getM_id() {
    return SipClientWrapperJNI.CallQueue_m_id_get(swigCPtr, this);
  }

  /**
   * Typed as a boxed Boolean rather than boolean, so auto-unboxing a result at the call site
   * throws NullPointerException if the result is ever null.
   */
  public void setM_addressBookEditable(Boolean value) {
    SipClientWrapperJNI.CallQueue_m_addressBookEditable_set(swigCPtr, this, value);
  }

  public Boolean getM_addressBookEditable() {
    return SipClientWrapperJNI.CallQueue_m_addressBookEditable_get(swigCPtr, this);
  }

  /**
   * Sends the list's address together with the list object; a null list becomes address 0.
   */
  public void setM_members(CallQueueAgents value) {
    SipClientWrapperJNI.CallQueue_m_members_set(swigCPtr, this, CallQueueAgents.getCPtr(value), value);
  }

  /**
   * Wraps the member list with ownership false, so the wrapper does not own the list; a 0 address
   * gives null.
   */
  public CallQueueAgents getM_members() {
    long cPtr = SipClientWrapperJNI.CallQueue_m_members_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CallQueueAgents(cPtr, false);
  }

  public void setM_weAreMember(boolean value) {
    SipClientWrapperJNI.CallQueue_m_weAreMember_set(swigCPtr, this, value);
  }

  public boolean getM_weAreMember() {
    return SipClientWrapperJNI.CallQueue_m_weAreMember_get(swigCPtr, this);
  }

  /**
   * Allocates a new native queue owned by this wrapper; the only other constructor is the
   * protected one that wraps an existing address.
   */
  public CallQueue() {
    this(SipClientWrapperJNI.new_CallQueue(), true);
  }

}
