/*
 * Wraps a native record describing one file: its name, local and preview paths, remote URIs, size,
 * MIME type, media length and a remote-availability flag. Each getter and setter forwards swigCPtr
 * to a matching SipClientWrapperJNI field accessor, so no value is kept on the Java side.
 * Instances made by either public constructor own their native object and free it in delete.
 * Instances built with ownership false, as FileEvent.getM_content does, never free it.
 */
package com.prirodor.communicator.sipclient;

public class FileInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected FileInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the handle after, so repeated calls and the
   * finalizer free native memory at most once; synchronized stops two threads from both freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_FileInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_fileName(String value) {
    SipClientWrapperJNI.FileInfo_m_fileName_set(swigCPtr, this, value);
  }

  public String getM_fileName() {
    return SipClientWrapperJNI.FileInfo_m_fileName_get(swigCPtr, this);
  }

  public void setM_filePath(String value) {
    SipClientWrapperJNI.FileInfo_m_filePath_set(swigCPtr, this, value);
  }

  public String getM_filePath() {
    return SipClientWrapperJNI.FileInfo_m_filePath_get(swigCPtr, this);
  }

  public void setM_previewPath(String value) {
    SipClientWrapperJNI.FileInfo_m_previewPath_set(swigCPtr, this, value);
  }

  public String getM_previewPath() {
    return SipClientWrapperJNI.FileInfo_m_previewPath_get(swigCPtr, this);
  }

  public void setM_remoteFileUri(String value) {
    SipClientWrapperJNI.FileInfo_m_remoteFileUri_set(swigCPtr, this, value);
  }

  public String getM_remoteFileUri() {
    return SipClientWrapperJNI.FileInfo_m_remoteFileUri_get(swigCPtr, this);
  }

  public void setM_remotePreviewUri(String value) {
    SipClientWrapperJNI.FileInfo_m_remotePreviewUri_set(swigCPtr, this, value);
  }

  public String getM_remotePreviewUri() {
    return SipClientWrapperJNI.FileInfo_m_remotePreviewUri_get(swigCPtr, this);
  }

  public void setM_fileSize(long value) {
    SipClientWrapperJNI.FileInfo_m_fileSize_set(swigCPtr, this, value);
  }

  public long getM_fileSize() {
    return SipClientWrapperJNI.FileInfo_m_fileSize_get(swigCPtr, this);
  }

  public void setM_mimeType(String value) {
    SipClientWrapperJNI.FileInfo_m_mimeType_set(swigCPtr, this, value);
  }

  public String getM_mimeType() {
    return SipClientWrapperJNI.FileInfo_m_mimeType_get(swigCPtr, this);
  }

  public void setM_mediaLength(long value) {
    SipClientWrapperJNI.FileInfo_m_mediaLength_set(swigCPtr, this, value);
  }

  public long getM_mediaLength() {
    return SipClientWrapperJNI.FileInfo_m_mediaLength_get(swigCPtr, this);
  }

  public void setM_isUnavailableOnRemote(boolean value) {
    SipClientWrapperJNI.FileInfo_m_isUnavailableOnRemote_set(swigCPtr, this, value);
  }

  public boolean getM_isUnavailableOnRemote() {
    return SipClientWrapperJNI.FileInfo_m_isUnavailableOnRemote_get(swigCPtr, this);
  }

  public FileInfo() {
    this(SipClientWrapperJNI.new_FileInfo__SWIG_0(), true);
  }

  public FileInfo(FileInfo __0) {
    // Copies through a native constructor that receives the handle of __0 (0 if __0 is null). The
    // new object is owned by this wrapper whatever the ownership of __0.
    this(SipClientWrapperJNI.new_FileInfo__SWIG_1(FileInfo.getCPtr(__0), __0), true);
  }
}
