/*
 * Wraps a native OAuth2 token holding a token string and an expiry exposed as java.util.Date, with
 * expiry checked on the native side. All three public constructors create records owned by this
 * wrapper. Freeing follows the shared delete() scheme.
 */
package com.prirodor.communicator.sipclient;

public class OAuth2Token {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected OAuth2Token(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OAuth2Token obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_OAuth2Token(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public OAuth2Token() {
    this(SipClientWrapperJNI.new_OAuth2Token__SWIG_0(), true);
  }

  public OAuth2Token(String token, int expires) {
    // The int expires goes to the native constructor, which decides how it becomes the Date
    // returned by getM_expires.
    this(SipClientWrapperJNI.new_OAuth2Token__SWIG_1(token, expires), true);
  }

  public OAuth2Token(String token) {
    this(SipClientWrapperJNI.new_OAuth2Token__SWIG_2(token), true);
  }

  public boolean isExpired() {
    // The comparison happens natively; Java does no clock check here.
    return SipClientWrapperJNI.OAuth2Token_isExpired(swigCPtr, this);
  }

  public void setM_token(String value) {
    SipClientWrapperJNI.OAuth2Token_m_token_set(swigCPtr, this, value);
  }

  public String getM_token() {
    return SipClientWrapperJNI.OAuth2Token_m_token_get(swigCPtr, this);
  }

  public void setM_expires(java.util.Date value) {
    // Converting between Date and the native field is done inside the JNI call.
    SipClientWrapperJNI.OAuth2Token_m_expires_set(swigCPtr, this, value);
  }

  public java.util.Date getM_expires() {
    return SipClientWrapperJNI.OAuth2Token_m_expires_get(swigCPtr, this);
  }

}
