/*
 * Holds one native call queue agent record behind a JNI pointer and exposes its display name,
 * short number, domain, number id, supervisor flag and address-book-editable flag. Each getter and
 * setter forwards the stored pointer to SipClientWrapperJNI. The public constructor creates the
 * record and owns it.
 */
package com.prirodor.communicator.sipclient;

/** Describes information about single call queue agent
 */
public class CallQueueAgent {
  /**
   * True only when delete must free the native record; false for non-owning views such as those
   * returned by CallQueueAgents.get.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallQueueAgent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null gives 0, so a missing agent reaches native code as a null pointer.
   */
  protected static long getCPtr(CallQueueAgent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call racing with finalize frees the record at most once: ownership
   * is cleared before the native delete, and the pointer is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallQueueAgent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.CallQueueAgent_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.CallQueueAgent_m_displayName_get(swigCPtr, this);
  }

  public void setM_shortNumber(String value) {
    SipClientWrapperJNI.CallQueueAgent_m_shortNumber_set(swigCPtr, this, value);
  }

  public String getM_shortNumber() {
    return SipClientWrapperJNI.CallQueueAgent_m_shortNumber_get(swigCPtr, this);
  }

  public void setM_domain(String value) {
    SipClientWrapperJNI.CallQueueAgent_m_domain_set(swigCPtr, this, value);
  }

  public String getM_domain() {
    return SipClientWrapperJNI.CallQueueAgent_m_domain_get(swigCPtr, this);
  }

  public void setM_numberId(int value) {
    SipClientWrapperJNI.CallQueueAgent_m_numberId_set(swigCPtr, this, value);
  }

  public int getM_numberId() {
    return SipClientWrapperJNI.CallQueueAgent_m_numberId_get(swigCPtr, this);
  }

  public void setM_isSupervisor(boolean value) {
    SipClientWrapperJNI.CallQueueAgent_m_isSupervisor_set(swigCPtr, this, value);
  }

  public boolean getM_isSupervisor() {
    return SipClientWrapperJNI.CallQueueAgent_m_isSupervisor_get(swigCPtr, this);
  }

  /**
   * A boxed Boolean, so null can be passed here, unlike the primitive supervisor flag.
   */
  public void setM_addressBookEditable(Boolean value) {
    SipClientWrapperJNI.CallQueueAgent_m_addressBookEditable_set(swigCPtr, this, value);
  }

  public Boolean getM_addressBookEditable() {
    return SipClientWrapperJNI.CallQueueAgent_m_addressBookEditable_get(swigCPtr, this);
  }

  public CallQueueAgent() {
    this(SipClientWrapperJNI.new_CallQueueAgent(), true);
  }

}
