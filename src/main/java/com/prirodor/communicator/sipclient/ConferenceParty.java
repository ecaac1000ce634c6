/*
 * Mirrors one conference participant held behind a long handle, with entity, csrc, a video info
 * list and a user name read and written through SipClientWrapperJNI. Both public constructors
 * create an owned object, so delete() or finalization frees it.
 */
package com.prirodor.communicator.sipclient;

public class ConferenceParty {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConferenceParty(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConferenceParty obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ConferenceParty(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceParty() {
    this(SipClientWrapperJNI.new_ConferenceParty__SWIG_0(), true);
  }

  /**
   * The resulting wrapper owns its handle, unlike the parties returned by ConferenceParties.get or
   * by the iterator.
   */
  public ConferenceParty(String entity, long csrc, String userId) {
    this(SipClientWrapperJNI.new_ConferenceParty__SWIG_1(entity, csrc, userId), true);
  }

  public void setEntity(String _entity) {
    SipClientWrapperJNI.ConferenceParty_setEntity(swigCPtr, this, _entity);
  }

  public String getEntity() {
    return SipClientWrapperJNI.ConferenceParty_getEntity(swigCPtr, this);
  }

  public void setCsrc(long _csrc) {
    SipClientWrapperJNI.ConferenceParty_setCsrc(swigCPtr, this, _csrc);
  }

  public long getCsrc() {
    return SipClientWrapperJNI.ConferenceParty_getCsrc(swigCPtr, this);
  }

  /**
   * Passes the VideoInfo's handle, and getCPtr turns a null argument into 0.
   */
  public void addVideoInfo(VideoInfo _videoInfo) {
    SipClientWrapperJNI.ConferenceParty_addVideoInfo(swigCPtr, this, VideoInfo.getCPtr(_videoInfo), _videoInfo);
  }

  /**
   * Each call builds a new owning VideoInfos wrapper, so every returned list should be deleted or
   * left for finalization to free.
   */
  public VideoInfos getVideoInfos() {
    return new VideoInfos(SipClientWrapperJNI.ConferenceParty_getVideoInfos(swigCPtr, this), true);
  }

  public void setUserName(String _userName) {
    SipClientWrapperJNI.ConferenceParty_setUserName(swigCPtr, this, _userName);
  }

  public String getUserName() {
    return SipClientWrapperJNI.ConferenceParty_getUserName(swigCPtr, this);
  }

}
