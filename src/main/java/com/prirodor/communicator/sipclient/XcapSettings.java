/*
 * Wraps a handle to XCAP connection settings: root, user name, password and a
 * WebServiceAuthenticationMethod. String fields pass straight through SipClientWrapperJNI, while
 * the method travels as its swigValue number and is turned back by swigToEnum. The public
 * constructor creates an owned record that delete or finalize releases once.
 */
package com.prirodor.communicator.sipclient;

public class XcapSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected XcapSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XcapSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_XcapSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_xcapRoot(String value) {
    SipClientWrapperJNI.XcapSettings_m_xcapRoot_set(swigCPtr, this, value);
  }

  public String getM_xcapRoot() {
    return SipClientWrapperJNI.XcapSettings_m_xcapRoot_get(swigCPtr, this);
  }

  public void setM_xcapUsername(String value) {
    SipClientWrapperJNI.XcapSettings_m_xcapUsername_set(swigCPtr, this, value);
  }

  public String getM_xcapUsername() {
    return SipClientWrapperJNI.XcapSettings_m_xcapUsername_get(swigCPtr, this);
  }

  public void setM_xcapPassword(String value) {
    SipClientWrapperJNI.XcapSettings_m_xcapPassword_set(swigCPtr, this, value);
  }

  public String getM_xcapPassword() {
    return SipClientWrapperJNI.XcapSettings_m_xcapPassword_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException from swigValue before anything is stored.
   */
  public void setM_authenticationMethod(WebServiceAuthenticationMethod value) {
    SipClientWrapperJNI.XcapSettings_m_authenticationMethod_set(swigCPtr, this, value.swigValue());
  }

  /**
   * A stored number with no matching constant, such as 3, makes swigToEnum throw
   * IllegalArgumentException.
   */
  public WebServiceAuthenticationMethod getM_authenticationMethod() {
    return WebServiceAuthenticationMethod.swigToEnum(SipClientWrapperJNI.XcapSettings_m_authenticationMethod_get(swigCPtr, this));
  }

  public XcapSettings() {
    this(SipClientWrapperJNI.new_XcapSettings(), true);
  }

}
