/*
 * Represents a client device record stored natively, with an int id and several string fields, all
 * read and written through JNI. The public constructors build an empty device, a copy of another
 * device, or a device seeded with a unique id, alone or with a name. Each of them owns its native
 * object, which is freed through delete or finalize. ClientDeviceList.get hands out non-owning
 * ClientDevice wrappers.
 */
package com.prirodor.communicator.sipclient;

public class ClientDevice {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ClientDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers in the package, such as ClientDeviceList, pass this device's native
   * handle. A null device maps to 0.
   */
  protected static long getCPtr(ClientDevice obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ClientDevice(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ClientDevice() {
    this(SipClientWrapperJNI.new_ClientDevice__SWIG_0(), true);
  }

  /**
   * The native copy is made from other's handle and is owned by the new wrapper.
   */
  public ClientDevice(ClientDevice other) {
    this(SipClientWrapperJNI.new_ClientDevice__SWIG_1(ClientDevice.getCPtr(other), other), true);
  }

  public ClientDevice(String uniqueId) {
    this(SipClientWrapperJNI.new_ClientDevice__SWIG_2(uniqueId), true);
  }

  public ClientDevice(String uniqueId, String deviceName) {
    this(SipClientWrapperJNI.new_ClientDevice__SWIG_3(uniqueId, deviceName), true);
  }

  /**
   * m_id is a Java int here, so values are limited to the 32-bit signed range.
   */
  public void setM_id(int value) {
    SipClientWrapperJNI.ClientDevice_m_id_set(swigCPtr, this, value);
  }

  public int getM_id() {
    return SipClientWrapperJNI.ClientDevice_m_id_get(swigCPtr, this);
  }

  public void setM_uniqueId(String value) {
    SipClientWrapperJNI.ClientDevice_m_uniqueId_set(swigCPtr, this, value);
  }

  public String getM_uniqueId() {
    return SipClientWrapperJNI.ClientDevice_m_uniqueId_get(swigCPtr, this);
  }

  public void setM_deviceName(String value) {
    SipClientWrapperJNI.ClientDevice_m_deviceName_set(swigCPtr, this, value);
  }

  public String getM_deviceName() {
    return SipClientWrapperJNI.ClientDevice_m_deviceName_get(swigCPtr, this);
  }

  public void setM_type(String value) {
    SipClientWrapperJNI.ClientDevice_m_type_set(swigCPtr, this, value);
  }

  public String getM_type() {
    return SipClientWrapperJNI.ClientDevice_m_type_get(swigCPtr, this);
  }

  public void setM_clientInfo(String value) {
    SipClientWrapperJNI.ClientDevice_m_clientInfo_set(swigCPtr, this, value);
  }

  public String getM_clientInfo() {
    return SipClientWrapperJNI.ClientDevice_m_clientInfo_get(swigCPtr, this);
  }

  public void setM_gruu(String value) {
    SipClientWrapperJNI.ClientDevice_m_gruu_set(swigCPtr, this, value);
  }

  public String getM_gruu() {
    return SipClientWrapperJNI.ClientDevice_m_gruu_get(swigCPtr, this);
  }

}
