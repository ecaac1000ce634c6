/*
 * Wraps a native list of VideoInfo records with size, capacity and index-based access, all
 * forwarded to SipClientWrapperJNI together with swigCPtr. Elements go in by their native address,
 * taken from VideoInfo.getCPtr, and come back as VideoInfo wrappers that do not own their native
 * memory.
 */
package com.prirodor.communicator.sipclient;

public class VideoInfos {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoInfos(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoInfos obj) {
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
        SipClientWrapperJNI.delete_VideoInfos(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VideoInfos() {
    this(SipClientWrapperJNI.new_VideoInfos__SWIG_0(), true);
  }

  public VideoInfos(long capacity) {
    this(SipClientWrapperJNI.new_VideoInfos__SWIG_1(capacity), true);
  }

  public long size() {
    return SipClientWrapperJNI.VideoInfos_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.VideoInfos_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.VideoInfos_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.VideoInfos_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.VideoInfos_clear(swigCPtr, this);
  }

  /**
   * Passes both x's address and x itself; a null x is passed as address 0.
   */
  public void add(VideoInfo x) {
    SipClientWrapperJNI.VideoInfos_add(swigCPtr, this, VideoInfo.getCPtr(x), x);
  }

  /**
   * The returned wrapper does not own its native memory, so deleting it never frees the list
   * element. Each call creates a fresh wrapper for the same index.
   */
  public VideoInfo get(int i) {
    return new VideoInfo(SipClientWrapperJNI.VideoInfos_get(swigCPtr, this, i), false);
  }

  public void set(int i, VideoInfo val) {
    SipClientWrapperJNI.VideoInfos_set(swigCPtr, this, i, VideoInfo.getCPtr(val), val);
  }

}
