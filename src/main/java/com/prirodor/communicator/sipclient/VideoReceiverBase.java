/*
 * Java side of a native video receiver whose receive method takes a WebRTC VideoFrame, a call id
 * and a screen-casting flag. The constructor creates the native object and then connects this Java
 * instance to it through director_connect. Ownership of the native object can later be handed over
 * or taken back, and both the swigCMemOwn flag and the native side are told of each change.
 */
package com.prirodor.communicator.sipclient;

import org.webrtc.VideoFrame;

public class VideoReceiverBase {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoReceiverBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoReceiverBase obj) {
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
        SipClientWrapperJNI.delete_VideoReceiverBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete() only zeroes swigCPtr and does not free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SipClientWrapperJNI.VideoReceiverBase_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SipClientWrapperJNI.VideoReceiverBase_change_ownership(this, swigCPtr, true);
  }

  public void receive(VideoFrame videoFrame, long callId, boolean isScreenCasting) {
    // An instance of exactly VideoReceiverBase calls the plain native receive; an instance of any
    // subclass uses the entry named SwigExplicitVideoReceiverBase instead.
    if (getClass() == VideoReceiverBase.class) SipClientWrapperJNI.VideoReceiverBase_receive(swigCPtr, this, videoFrame, callId, isScreenCasting); else SipClientWrapperJNI.VideoReceiverBase_receiveSwigExplicitVideoReceiverBase(swigCPtr, this, videoFrame, callId, isScreenCasting);
  }

  public VideoReceiverBase() {
    this(SipClientWrapperJNI.new_VideoReceiverBase(), true);
    // Runs after this(...) has stored the native address, so swigCPtr is valid here. It passes the
    // current ownership flag, which is true for this constructor.
    SipClientWrapperJNI.VideoReceiverBase_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
