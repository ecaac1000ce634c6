/*
 * Holds a native outgoing message made of text plus optional Mentions. Constructors create and own
 * the native object, and the getters read its members through SipClientWrapperJNI.
 */
package com.prirodor.communicator.sipclient;

public class OutgoingMessage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected OutgoingMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(OutgoingMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_OutgoingMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public OutgoingMessage() {
    this(SipClientWrapperJNI.new_OutgoingMessage__SWIG_0(), true);
  }
  
  public OutgoingMessage(String _text) {
    this(SipClientWrapperJNI.new_OutgoingMessage__SWIG_1(_text), true);
  }
  
  /**
   * getCPtr turns a null _mentions into pointer 0.
   */
  public OutgoingMessage(String _text, Mentions _mentions) {
    this(SipClientWrapperJNI.new_OutgoingMessage__SWIG_2(_text, Mentions.getCPtr(_mentions), _mentions), true);
  }
  
  public String getM_text() {
    return SipClientWrapperJNI.OutgoingMessage_m_text_get(swigCPtr, this);
  }
  
  /**
   * The returned Mentions is built with ownership false, so its delete() only clears its own
   * pointer and never frees the native member. A zero pointer yields null.
   */
  public Mentions getM_mentions() {
    long cPtr = SipClientWrapperJNI.OutgoingMessage_m_mentions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Mentions(cPtr, false);
  }
  
}
