/*
 * Wraps a handle to a list of previews, offering size, capacity, reserve, isEmpty and clear
 * alongside indexed add, get and set. Counts and capacities are long while indexes are int. The
 * wrapper owns the list when it is built through either public constructor and releases it once
 * through delete or finalize.
 */
package com.prirodor.communicator.sipclient;

/**
 * Native list of previews. add, get and set use
 * com.prirodor.communicator.service.chat.WebPagePreview, not the sipclient WebPagePreview wrapper
 * with the same simple name.
 */
public class WebPagePreviews {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WebPagePreviews(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null list is handed on as handle 0.
   */
  protected static long getCPtr(WebPagePreviews obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The handle is zeroed even when the list is not owned, so the wrapper stops referring to it
   * without releasing it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_WebPagePreviews(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WebPagePreviews() {
    this(SipClientWrapperJNI.new_WebPagePreviews__SWIG_0(), true);
  }

  public WebPagePreviews(long size_) {
    this(SipClientWrapperJNI.new_WebPagePreviews__SWIG_1(size_), true);
  }

  public long size() {
    return SipClientWrapperJNI.WebPagePreviews_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.WebPagePreviews_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.WebPagePreviews_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.WebPagePreviews_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.WebPagePreviews_clear(swigCPtr, this);
  }

  public void add(com.prirodor.communicator.service.chat.WebPagePreview x) {
    SipClientWrapperJNI.WebPagePreviews_add(swigCPtr, this, x);
  }

  public com.prirodor.communicator.service.chat.WebPagePreview get(int i) {
    return SipClientWrapperJNI.WebPagePreviews_get(swigCPtr, this, i);
  }

  public void set(int i, com.prirodor.communicator.service.chat.WebPagePreview val) {
    SipClientWrapperJNI.WebPagePreviews_set(swigCPtr, this, i, val);
  }

}
