/*
 * Holds chat sync server settings in a native object: a URI, an authentication method and
 * credentials, each reached through JNI getter and setter pairs. The authentication method crosses
 * the boundary as an int. It is converted with swigValue on the way in and swigToEnum on the way
 * out. The one public constructor takes no arguments and owns its native object.
 */
package com.prirodor.communicator.sipclient;

public class ChatSyncServerSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChatSyncServerSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatSyncServerSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatSyncServerSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_uri(String value) {
    SipClientWrapperJNI.ChatSyncServerSettings_m_uri_set(swigCPtr, this, value);
  }

  public String getM_uri() {
    return SipClientWrapperJNI.ChatSyncServerSettings_m_uri_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException at value.swigValue() before any native call is made.
   */
  public void setM_authenticationMethod(WebServiceAuthenticationMethod value) {
    SipClientWrapperJNI.ChatSyncServerSettings_m_authenticationMethod_set(swigCPtr, this, value.swigValue());
  }

  /**
   * swigToEnum throws IllegalArgumentException if the native side holds an int that matches no
   * constant.
   */
  public WebServiceAuthenticationMethod getM_authenticationMethod() {
    return WebServiceAuthenticationMethod.swigToEnum(SipClientWrapperJNI.ChatSyncServerSettings_m_authenticationMethod_get(swigCPtr, this));
  }

  public void setM_authUser(String value) {
    SipClientWrapperJNI.ChatSyncServerSettings_m_authUser_set(swigCPtr, this, value);
  }

  public String getM_authUser() {
    return SipClientWrapperJNI.ChatSyncServerSettings_m_authUser_get(swigCPtr, this);
  }

  public void setM_authPassword(String value) {
    SipClientWrapperJNI.ChatSyncServerSettings_m_authPassword_set(swigCPtr, this, value);
  }

  public String getM_authPassword() {
    return SipClientWrapperJNI.ChatSyncServerSettings_m_authPassword_get(swigCPtr, this);
  }

  public ChatSyncServerSettings() {
    this(SipClientWrapperJNI.new_ChatSyncServerSettings(), true);
  }

}
