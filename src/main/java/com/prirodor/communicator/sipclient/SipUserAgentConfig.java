/*
 * Holds user agent configuration in a native object reached through swigCPtr. Each accessor reads
 * or writes one native field in place. getGroupChatFactoryUri is different: it asks native code
 * for a string and has no matching setter. The no-argument constructor creates an owned native
 * object; delete releases it at most once and finalize calls delete as a fallback. Ports are plain
 * ints and strings pass through unchecked, so any range or format rule is left to native code.
 */
package com.prirodor.communicator.sipclient;

public class SipUserAgentConfig  {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SipUserAgentConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so a missing config reaches native code as a null pointer.
   */
  protected static long getCPtr(SipUserAgentConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete makes a second call, or finalize after an
   * explicit call, free nothing. swigCPtr is zeroed even for a wrapper that never owned its
   * object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_SipUserAgentConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_targetUri(String value) {
    // Each accessor passes this along with the pointer, which keeps the wrapper reachable for the
    // length of the native call.
    SipClientWrapperJNI.SipUserAgentConfig_m_targetUri_set(swigCPtr, this, value);
  }

  public String getM_targetUri() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_targetUri_get(swigCPtr, this);
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_displayName_get(swigCPtr, this);
  }

  public void setM_userName(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_userName_set(swigCPtr, this, value);
  }

  public String getM_userName() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_userName_get(swigCPtr, this);
  }

  public void setM_password(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_password_set(swigCPtr, this, value);
  }

  public String getM_password() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_password_get(swigCPtr, this);
  }

  public void setM_realm(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_realm_set(swigCPtr, this, value);
  }

  public String getM_realm() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_realm_get(swigCPtr, this);
  }

  /**
   * There is no Java-side range check, so a negative value or one above 65535 reaches native code
   * unchanged.
   */
  public void setM_localPort(int value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_localPort_set(swigCPtr, this, value);
  }

  public int getM_localPort() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_localPort_get(swigCPtr, this);
  }

  public void setM_networkIface(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_networkIface_set(swigCPtr, this, value);
  }

  public String getM_networkIface() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_networkIface_get(swigCPtr, this);
  }

  /**
   * Nothing here keeps the minimum at or below m_msrpMaxPort; setting 6000 here and 5000 as the
   * maximum stores both values as given.
   */
  public void setM_msrpMinPort(int value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_msrpMinPort_set(swigCPtr, this, value);
  }

  public int getM_msrpMinPort() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_msrpMinPort_get(swigCPtr, this);
  }

  public void setM_msrpMaxPort(int value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_msrpMaxPort_set(swigCPtr, this, value);
  }

  public int getM_msrpMaxPort() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_msrpMaxPort_get(swigCPtr, this);
  }

  public void setM_outboundProxy(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_outboundProxy_set(swigCPtr, this, value);
  }

  public String getM_outboundProxy() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_outboundProxy_get(swigCPtr, this);
  }

  public void setM_domainName(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_domainName_set(swigCPtr, this, value);
  }

  public String getM_domainName() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_domainName_get(swigCPtr, this);
  }

  public void setM_useSrtp(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_useSrtp_set(swigCPtr, this, value);
  }

  public String getM_useSrtp() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_useSrtp_get(swigCPtr, this);
  }

  public void setM_tcpKeepaliveParamsDuringCallOrForeground(SWIGTYPE_p_TcpKeepaliveParams value) {
    // Unlike the string setters, only the raw pointer taken from getCPtr is passed, not the
    // wrapper object, and a null value becomes 0.
    SipClientWrapperJNI.SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_set(swigCPtr, this, SWIGTYPE_p_TcpKeepaliveParams.getCPtr(value));
  }

  public SWIGTYPE_p_TcpKeepaliveParams getM_tcpKeepaliveParamsDuringCallOrForeground() {
    // Each call builds a new wrapper around the returned pointer and passes true as the second
    // constructor argument, unlike the ownership-false wrapper used for nested records in
    // ServerErrorInfo.
    return new SWIGTYPE_p_TcpKeepaliveParams(SipClientWrapperJNI.SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_get(swigCPtr, this), true);
  }

  public void setM_recordingUri(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_recordingUri_set(swigCPtr, this, value);
  }

  public String getM_recordingUri() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_recordingUri_get(swigCPtr, this);
  }

  public void setM_sendOfferRequestForCallPickup(boolean value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_sendOfferRequestForCallPickup_set(swigCPtr, this, value);
  }

  public boolean getM_sendOfferRequestForCallPickup() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_sendOfferRequestForCallPickup_get(swigCPtr, this);
  }

  public void setM_audioCodecs(String value) {
    SipClientWrapperJNI.SipUserAgentConfig_m_audioCodecs_set(swigCPtr, this, value);
  }

  public String getM_audioCodecs() {
    return SipClientWrapperJNI.SipUserAgentConfig_m_audioCodecs_get(swigCPtr, this);
  }

  /**
   * This is not a field accessor: the native method is called with this object and returns a
   * string, and nothing on the Java side can set it.
   */
  public String getGroupChatFactoryUri() {
    return SipClientWrapperJNI.SipUserAgentConfig_getGroupChatFactoryUri(swigCPtr, this);
  }

  public SipUserAgentConfig() {
    // Passing true makes this wrapper the owner of the new native object, so delete or finalize
    // frees it.
    this(SipClientWrapperJNI.new_SipUserAgentConfig(), true);
  }

}
