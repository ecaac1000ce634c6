/*
 * Wraps a handle to a video statistics record holding frame width, frame height and frames per
 * second, and each getter and setter passes the handle in swigCPtr to SipClientWrapperJNI. The
 * public constructor creates a record that this wrapper owns; delete, called directly or from
 * finalize, releases it once and then zeroes the handle.
 */
package com.prirodor.communicator.sipclient;

public class VideoStatistics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VideoStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before releasing, so a second call or the finalizer never releases
   * twice; a handle that is not owned is only zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_VideoStatistics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_frameWidth(long value) {
    SipClientWrapperJNI.VideoStatistics_m_frameWidth_set(swigCPtr, this, value);
  }

  public long getM_frameWidth() {
    return SipClientWrapperJNI.VideoStatistics_m_frameWidth_get(swigCPtr, this);
  }

  public void setM_frameHeight(long value) {
    SipClientWrapperJNI.VideoStatistics_m_frameHeight_set(swigCPtr, this, value);
  }

  public long getM_frameHeight() {
    return SipClientWrapperJNI.VideoStatistics_m_frameHeight_get(swigCPtr, this);
  }

  public void setM_fps(double value) {
    SipClientWrapperJNI.VideoStatistics_m_fps_set(swigCPtr, this, value);
  }

  public double getM_fps() {
    return SipClientWrapperJNI.VideoStatistics_m_fps_get(swigCPtr, this);
  }

  public VideoStatistics() {
    this(SipClientWrapperJNI.new_VideoStatistics(), true);
  }

}
