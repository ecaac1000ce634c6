/*
 * Wraps a native record that pairs an m_ssrc long with a VideoType, both read and written through
 * SipClientWrapperJNI. The public constructor owns its native object, while wrappers handed out by
 * VideoInfos.get do not.
 */
package com.prirodor.communicator.sipclient;

public class VideoInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoInfo obj) {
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
        SipClientWrapperJNI.delete_VideoInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_ssrc(long value) {
    SipClientWrapperJNI.VideoInfo_m_ssrc_set(swigCPtr, this, value);
  }

  public long getM_ssrc() {
    return SipClientWrapperJNI.VideoInfo_m_ssrc_get(swigCPtr, this);
  }

  /**
   * Passes the enum's integer code, so a null value throws NullPointerException.
   */
  public void setM_type(VideoType value) {
    SipClientWrapperJNI.VideoInfo_m_type_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the native integer back with VideoType.swigToEnum, which throws
   * IllegalArgumentException for a code with no matching constant.
   */
  public VideoType getM_type() {
    return VideoType.swigToEnum(SipClientWrapperJNI.VideoInfo_m_type_get(swigCPtr, this));
  }

  public VideoInfo() {
    this(SipClientWrapperJNI.new_VideoInfo(), true);
  }

}
