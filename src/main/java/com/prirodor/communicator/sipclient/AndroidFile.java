/*
 * Pairs a path string with an int file descriptor in a native object. The constructor sends both
 * values to native code, and the accessors read or write the two native fields on each call. The
 * wrapper owns the native object and frees it in delete(), which finalize() also calls.
 */
package com.prirodor.communicator.sipclient;

public class AndroidFile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AndroidFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AndroidFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is set to 0 after the first call, so repeated calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_AndroidFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AndroidFile(String path, int fd) {
    this(SipClientWrapperJNI.new_AndroidFile(path, fd), true);
  }

  public void setM_path(String value) {
    SipClientWrapperJNI.AndroidFile_m_path_set(swigCPtr, this, value);
  }

  public String getM_path() {
    return SipClientWrapperJNI.AndroidFile_m_path_get(swigCPtr, this);
  }

  public void setM_fd(int value) {
    SipClientWrapperJNI.AndroidFile_m_fd_set(swigCPtr, this, value);
  }

  public int getM_fd() {
    return SipClientWrapperJNI.AndroidFile_m_fd_get(swigCPtr, this);
  }

}
