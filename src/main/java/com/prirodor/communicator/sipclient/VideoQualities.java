/*
 * Wraps a native map from long keys to VideoQuality values. Keys pass through unchanged, while
 * values cross as integer codes: insert sends swigValue() and at() converts the stored code back
 * with swigToEnum.
 */
package com.prirodor.communicator.sipclient;

public class VideoQualities {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoQualities(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoQualities obj) {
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
        SipClientWrapperJNI.delete_VideoQualities(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VideoQualities() {
    this(SipClientWrapperJNI.new_VideoQualities__SWIG_0(), true);
  }

  /**
   * Hands other's address to a native copy constructor; the new wrapper owns the native object it
   * receives.
   */
  public VideoQualities(VideoQualities other) {
    this(SipClientWrapperJNI.new_VideoQualities__SWIG_1(VideoQualities.getCPtr(other), other), true);
  }

  public long size() {
    return SipClientWrapperJNI.VideoQualities_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.VideoQualities_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.VideoQualities_clear(swigCPtr, this);
  }

  public boolean hasValue(long key) {
    return SipClientWrapperJNI.VideoQualities_hasValue(swigCPtr, this, key);
  }

  /**
   * Sends val.swigValue(), so a null val throws NullPointerException in Java before reaching
   * native code.
   */
  public void insert(long key, VideoQuality val) {
    SipClientWrapperJNI.VideoQualities_insert(swigCPtr, this, key, val.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the stored code matches no VideoQuality constant.
   */
  public VideoQuality at(long key) {
    return VideoQuality.swigToEnum(SipClientWrapperJNI.VideoQualities_at(swigCPtr, this, key));
  }

}
