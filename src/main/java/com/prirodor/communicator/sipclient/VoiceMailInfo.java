/*
 * Wraps a handle to a voicemail status record for one account: a message-waiting flag plus voice
 * and fax MessageInfo entries. Both public constructors create a record this wrapper owns, one
 * from an account name and one copying another VoiceMailInfo; delete or finalize releases it once.
 */
package com.prirodor.communicator.sipclient;

public class VoiceMailInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VoiceMailInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VoiceMailInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_VoiceMailInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VoiceMailInfo(String account) {
    this(SipClientWrapperJNI.new_VoiceMailInfo__SWIG_0(account), true);
  }

  public void setM_messageWaiting(boolean value) {
    SipClientWrapperJNI.VoiceMailInfo_m_messageWaiting_set(swigCPtr, this, value);
  }

  public boolean getM_messageWaiting() {
    return SipClientWrapperJNI.VoiceMailInfo_m_messageWaiting_get(swigCPtr, this);
  }

  public void setM_voice(MessageInfo value) {
    SipClientWrapperJNI.VoiceMailInfo_m_voice_set(swigCPtr, this, MessageInfo.getCPtr(value), value);
  }

  /**
   * A zero handle comes back as null; otherwise each call builds a new MessageInfo wrapper with
   * its ownership flag set to false.
   */
  public MessageInfo getM_voice() {
    long cPtr = SipClientWrapperJNI.VoiceMailInfo_m_voice_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageInfo(cPtr, false);
  }

  public void setM_fax(MessageInfo value) {
    SipClientWrapperJNI.VoiceMailInfo_m_fax_set(swigCPtr, this, MessageInfo.getCPtr(value), value);
  }

  public MessageInfo getM_fax() {
    long cPtr = SipClientWrapperJNI.VoiceMailInfo_m_fax_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageInfo(cPtr, false);
  }

  /**
   * A null argument is passed on as handle 0 through getCPtr.
   */
  public VoiceMailInfo(VoiceMailInfo value) {
    this(SipClientWrapperJNI.new_VoiceMailInfo__SWIG_1(VoiceMailInfo.getCPtr(value), value), true);
  }

}
