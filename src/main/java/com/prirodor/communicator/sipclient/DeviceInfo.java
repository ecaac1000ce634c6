/*
 * Carries a description string and a unique device id string in an object behind a long handle,
 * both read and written through SipClientWrapperJNI.
 */
package com.prirodor.communicator.sipclient;

public class DeviceInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DeviceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DeviceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds the handle at 0 and does nothing. When the object is not owned, the native
   * object is left untouched and only the handle is cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_DeviceInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_description(String value) {
    SipClientWrapperJNI.DeviceInfo_m_description_set(swigCPtr, this, value);
  }

  public String getM_description() {
    return SipClientWrapperJNI.DeviceInfo_m_description_get(swigCPtr, this);
  }

  public void setM_uniqueDeviceId(String value) {
    SipClientWrapperJNI.DeviceInfo_m_uniqueDeviceId_set(swigCPtr, this, value);
  }

  public String getM_uniqueDeviceId() {
    return SipClientWrapperJNI.DeviceInfo_m_uniqueDeviceId_get(swigCPtr, this);
  }

  /**
   * The only public constructor; it creates an owned object whose fields can then be filled
   * through the setters.
   */
  public DeviceInfo() {
    this(SipClientWrapperJNI.new_DeviceInfo(), true);
  }

}
