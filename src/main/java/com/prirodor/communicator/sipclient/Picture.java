/*
 * Wraps a native picture that has a URI, base64 data and a MIME type. isEmpty() and
 * needsDownload() are answered by native calls on the same object. Every public constructor,
 * including the copy constructor, allocates a new native object and owns it. delete() frees that
 * object once, whether it is called directly or through finalize().
 */
package com.prirodor.communicator.sipclient;

public class Picture {
  private transient long swigCPtr;
  /**
   * Unlike the other wrappers here, the ownership flag is private, so only this class can change
   * it.
   */
  private transient boolean swigCMemOwn;
  
  protected Picture(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Picture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Picture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Picture() {
    this(SipClientWrapperJNI.new_Picture__SWIG_0(), true);
  }

  public Picture(String _uri) {
    this(SipClientWrapperJNI.new_Picture__SWIG_1(_uri), true);
  }
  
  public void setM_uri(String value) {
    SipClientWrapperJNI.Picture_m_uri_set(swigCPtr, this, value);
  }
  
  public String getM_uri() {
    return SipClientWrapperJNI.Picture_m_uri_get(swigCPtr, this);
  }
  
  public void setM_base64Data(String value) {
    SipClientWrapperJNI.Picture_m_base64Data_set(swigCPtr, this, value);
  }
  
  public String getM_base64Data() {
    return SipClientWrapperJNI.Picture_m_base64Data_get(swigCPtr, this);
  }
  
  public void setM_mimeType(String value) {
    SipClientWrapperJNI.Picture_m_mimeType_set(swigCPtr, this, value);
  }
  
  public String getM_mimeType() {
    return SipClientWrapperJNI.Picture_m_mimeType_get(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return SipClientWrapperJNI.Picture_isEmpty(swigCPtr, this);
  }
  
  public boolean needsDownload() {
    return SipClientWrapperJNI.Picture_needsDownload(swigCPtr, this);
  }
  
  /**
   * getCPtr yields 0 for a null _other. The new native copy is owned by this wrapper whether or
   * not _other owns its source.
   */
  public Picture(Picture _other) {
    this(SipClientWrapperJNI.new_Picture__SWIG_2(Picture.getCPtr(_other), _other), true);
  }
  
}
