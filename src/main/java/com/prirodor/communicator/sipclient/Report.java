/*
 * Wraps a record held outside the Java heap at the address in swigCPtr, and reads and writes its
 * text, file path, automatic flag, product info and id through SipClientWrapperJNI. Ownership
 * works as in RTCPSenderReport, but this class frees through delete_Report and is distinct from
 * RTCPSenderReport.Report.
 */
package com.prirodor.communicator.sipclient;

public class Report {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Report(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Report obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls do nothing once the pointer is zero, and only an owning wrapper frees the
   * record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Report(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_text(String value) {
    SipClientWrapperJNI.Report_m_text_set(swigCPtr, this, value);
  }

  public String getM_text() {
    return SipClientWrapperJNI.Report_m_text_get(swigCPtr, this);
  }

  public void setM_filePath(String value) {
    SipClientWrapperJNI.Report_m_filePath_set(swigCPtr, this, value);
  }

  public String getM_filePath() {
    return SipClientWrapperJNI.Report_m_filePath_get(swigCPtr, this);
  }

  public void setM_isAutomatic(boolean value) {
    SipClientWrapperJNI.Report_m_isAutomatic_set(swigCPtr, this, value);
  }

  public boolean getM_isAutomatic() {
    return SipClientWrapperJNI.Report_m_isAutomatic_get(swigCPtr, this);
  }

  public void setM_productInfo(String value) {
    SipClientWrapperJNI.Report_m_productInfo_set(swigCPtr, this, value);
  }

  public String getM_productInfo() {
    return SipClientWrapperJNI.Report_m_productInfo_get(swigCPtr, this);
  }

  public void setM_id(long value) {
    SipClientWrapperJNI.Report_m_id_set(swigCPtr, this, value);
  }

  public long getM_id() {
    return SipClientWrapperJNI.Report_m_id_get(swigCPtr, this);
  }

  /**
   * Allocates a new record and owns it; a wrapper made by the protected constructor owns its
   * record only if the caller says so.
   */
  public Report() {
    this(SipClientWrapperJNI.new_Report(), true);
  }

}
