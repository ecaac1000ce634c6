/*
 * Wraps a handle to a link preview record with five string fields: URL, title, description,
 * charset and the path of a preview file. Every accessor passes swigCPtr to SipClientWrapperJNI,
 * so once delete has zeroed it, accessors send handle 0. The no-argument constructor makes an
 * owned record; the protected constructor wraps an existing handle and takes ownership only when
 * cMemoryOwn is true.
 */
package com.prirodor.communicator.sipclient;

public class WebPagePreview {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WebPagePreview(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WebPagePreview obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases an owned record when the garbage collector reclaims a wrapper whose delete was never
   * called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls and the finalizer cannot both see a nonzero handle and
   * release it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_WebPagePreview(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_url(String value) {
    SipClientWrapperJNI.WebPagePreview_m_url_set(swigCPtr, this, value);
  }

  public String getM_url() {
    return SipClientWrapperJNI.WebPagePreview_m_url_get(swigCPtr, this);
  }

  public void setM_title(String value) {
    SipClientWrapperJNI.WebPagePreview_m_title_set(swigCPtr, this, value);
  }

  public String getM_title() {
    return SipClientWrapperJNI.WebPagePreview_m_title_get(swigCPtr, this);
  }

  public void setM_description(String value) {
    SipClientWrapperJNI.WebPagePreview_m_description_set(swigCPtr, this, value);
  }

  public String getM_description() {
    return SipClientWrapperJNI.WebPagePreview_m_description_get(swigCPtr, this);
  }

  public void setM_charset(String value) {
    SipClientWrapperJNI.WebPagePreview_m_charset_set(swigCPtr, this, value);
  }

  public String getM_charset() {
    return SipClientWrapperJNI.WebPagePreview_m_charset_get(swigCPtr, this);
  }

  public void setM_previewFilePath(String value) {
    SipClientWrapperJNI.WebPagePreview_m_previewFilePath_set(swigCPtr, this, value);
  }

  public String getM_previewFilePath() {
    return SipClientWrapperJNI.WebPagePreview_m_previewFilePath_get(swigCPtr, this);
  }

  public WebPagePreview() {
    this(SipClientWrapperJNI.new_WebPagePreview(), true);
  }

}
