/*
 * Wraps a native version record with major, minor and patch numbers and an extra string, each read
 * and written through SipClientWrapperJNI. The constructors build it from numbers, from a version
 * string, or by copying another Version, and every one of them owns the resulting native object.
 * toString() comes from native code, not from the Java getters.
 */
package com.prirodor.communicator.sipclient;

public class Version {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Version(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Version obj) {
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
        SipClientWrapperJNI.delete_Version(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Version() {
    this(SipClientWrapperJNI.new_Version__SWIG_0(), true);
  }

  /**
   * Each overload maps to its own native constructor entry, told apart by the numeric suffix, and
   * passes its arguments unchanged.
   */
  public Version(int major, int minor, int patch) {
    this(SipClientWrapperJNI.new_Version__SWIG_1(major, minor, patch), true);
  }

  public Version(int major, int minor) {
    this(SipClientWrapperJNI.new_Version__SWIG_2(major, minor), true);
  }

  /**
   * Forwards the error flag as it is. Parsing of the string happens on the native side, not here.
   */
  public Version(String sipClientVersion, boolean error) {
    this(SipClientWrapperJNI.new_Version__SWIG_3(sipClientVersion, error), true);
  }

  public Version(String sipClientVersion) {
    this(SipClientWrapperJNI.new_Version__SWIG_4(sipClientVersion), true);
  }

  /**
   * Overrides Object.toString with the native rendering, so string concatenation and logging of a
   * Version go through native code.
   */
  public String toString() {
    return SipClientWrapperJNI.Version_toString(swigCPtr, this);
  }

  public void setM_major(int value) {
    SipClientWrapperJNI.Version_m_major_set(swigCPtr, this, value);
  }

  public int getM_major() {
    return SipClientWrapperJNI.Version_m_major_get(swigCPtr, this);
  }

  public void setM_minor(int value) {
    SipClientWrapperJNI.Version_m_minor_set(swigCPtr, this, value);
  }

  public int getM_minor() {
    return SipClientWrapperJNI.Version_m_minor_get(swigCPtr, this);
  }

  public void setM_patch(int value) {
    SipClientWrapperJNI.Version_m_patch_set(swigCPtr, this, value);
  }

  public int getM_patch() {
    return SipClientWrapperJNI.Version_m_patch_get(swigCPtr, this);
  }

  public void setM_extra(String value) {
    SipClientWrapperJNI.Version_m_extra_set(swigCPtr, this, value);
  }

  public String getM_extra() {
    return SipClientWrapperJNI.Version_m_extra_get(swigCPtr, this);
  }

  /**
   * Copy constructor: it passes other's address to the native side, and the new wrapper owns the
   * native object returned.
   */
  public Version(Version other) {
    this(SipClientWrapperJNI.new_Version__SWIG_5(Version.getCPtr(other), other), true);
  }

}
