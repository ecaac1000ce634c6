/*
 * Wraps a native file-descriptor set held through the handle swigCPtr; every operation forwards
 * that handle and this wrapper to a SipClientWrapperJNI native method. Callers mark descriptors
 * with setRead, setWrite or setExcept and then call select or selectMilliSeconds. They then check
 * each descriptor with readyToRead, readyToWrite or hasException, and clear or reset removes
 * marks. The handle stays usable until delete zeroes it, whether called directly or from finalize.
 */
package com.prirodor.communicator.sipclient;

public class FdSet {
  /**
   * Native address of the wrapped object; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; the public constructor sets it, while
   * the protected one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  protected FdSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FdSet obj) {
    // Lets native calls receive 0 for a null wrapper instead of throwing NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory at most once. Ownership is cleared before the native delete and the handle
   * is zeroed after it, so a second call or a later finalize does nothing. Being synchronized
   * keeps an explicit call and the finalizer from both passing the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_FdSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FdSet() {
    this(SipClientWrapperJNI.new_FdSet(), true);
  }

  public int select(SWIGTYPE_p_timeval pTime) {
    return SipClientWrapperJNI.FdSet_select(swigCPtr, this, SWIGTYPE_p_timeval.getCPtr(pTime));
  }

  public int selectMilliSeconds(long time) {
    return SipClientWrapperJNI.FdSet_selectMilliSeconds(swigCPtr, this, time);
  }

  public boolean readyToRead(int fd) {
    return SipClientWrapperJNI.FdSet_readyToRead(swigCPtr, this, fd);
  }

  public boolean readyToWrite(int fd) {
    return SipClientWrapperJNI.FdSet_readyToWrite(swigCPtr, this, fd);
  }

  public boolean hasException(int fd) {
    return SipClientWrapperJNI.FdSet_hasException(swigCPtr, this, fd);
  }

  public void setRead(int fd) {
    SipClientWrapperJNI.FdSet_setRead(swigCPtr, this, fd);
  }

  public void setWrite(int fd) {
    SipClientWrapperJNI.FdSet_setWrite(swigCPtr, this, fd);
  }

  public void setExcept(int fd) {
    SipClientWrapperJNI.FdSet_setExcept(swigCPtr, this, fd);
  }

  public void clear(int fd) {
    SipClientWrapperJNI.FdSet_clear(swigCPtr, this, fd);
  }

  public void reset() {
    SipClientWrapperJNI.FdSet_reset(swigCPtr, this);
  }

  public void setRead(SWIGTYPE_p_fd_set fd) {
    SipClientWrapperJNI.FdSet_read_set(swigCPtr, this, SWIGTYPE_p_fd_set.getCPtr(fd));
  }

  public SWIGTYPE_p_fd_set getRead() {
    // The returned wrapper is marked as owner, so its own delete or finalize frees the native
    // object this call hands back; getWrite and getExcept work the same way.
    return new SWIGTYPE_p_fd_set(SipClientWrapperJNI.FdSet_read_get(swigCPtr, this), true);
  }

  public void setWrite(SWIGTYPE_p_fd_set fd) {
    SipClientWrapperJNI.FdSet_write_set(swigCPtr, this, SWIGTYPE_p_fd_set.getCPtr(fd));
  }

  public SWIGTYPE_p_fd_set getWrite() {
    return new SWIGTYPE_p_fd_set(SipClientWrapperJNI.FdSet_write_get(swigCPtr, this), true);
  }

  public void setExcept(SWIGTYPE_p_fd_set fd) {
    SipClientWrapperJNI.FdSet_except_set(swigCPtr, this, SWIGTYPE_p_fd_set.getCPtr(fd));
  }

  public SWIGTYPE_p_fd_set getExcept() {
    return new SWIGTYPE_p_fd_set(SipClientWrapperJNI.FdSet_except_get(swigCPtr, this), true);
  }

  public void setSize(int size) {
    SipClientWrapperJNI.FdSet_size_set(swigCPtr, this, size);
  }

  public int getSize() {
    return SipClientWrapperJNI.FdSet_size_get(swigCPtr, this);
  }

  public void setNumReady(int numReady) {
    SipClientWrapperJNI.FdSet_numReady_set(swigCPtr, this, numReady);
  }

  public int getNumReady() {
    return SipClientWrapperJNI.FdSet_numReady_get(swigCPtr, this);
  }

}
