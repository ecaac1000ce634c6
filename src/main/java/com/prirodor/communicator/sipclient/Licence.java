/*
 * Wraps a native licence object recording which features are enabled: desktop share, desktop call,
 * presence, chat, a CCAgent capability and a SIP call feature level from ESipCallFeatures. Every
 * query and setter forwards the handle to SipClientWrapperJNI, so answers come from native code
 * rather than Java fields. The feature level crosses the boundary as an int, produced by swigValue
 * and read back through swigToEnum.
 */
package com.prirodor.communicator.sipclient;

public class Licence {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Licence(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Licence obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases native memory at most once: ownership is dropped before the native delete and the
   * handle is zeroed after it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Licence(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Licence(boolean desktopShare, boolean desktopCall, boolean presence, boolean chat, Licence.ESipCallFeatures sipCallFeatures) {
    // sipCallFeatures.swigValue() throws NullPointerException on null before the native object is
    // created.
    this(SipClientWrapperJNI.new_Licence__SWIG_0(desktopShare, desktopCall, presence, chat, sipCallFeatures.swigValue()), true);
  }

  public Licence() {
    this(SipClientWrapperJNI.new_Licence__SWIG_1(), true);
  }

  public boolean desktopCallSupported() {
    return SipClientWrapperJNI.Licence_desktopCallSupported(swigCPtr, this);
  }

  public boolean presenceChatSupported() {
    return SipClientWrapperJNI.Licence_presenceChatSupported(swigCPtr, this);
  }

  public boolean isChatSupported() {
    return SipClientWrapperJNI.Licence_isChatSupported(swigCPtr, this);
  }

  public boolean isPresenceSupported() {
    return SipClientWrapperJNI.Licence_isPresenceSupported(swigCPtr, this);
  }

  public boolean sipCallFeaturesSupported() {
    return SipClientWrapperJNI.Licence_sipCallFeaturesSupported(swigCPtr, this);
  }

  public boolean sipAudioSupported() {
    // Answered natively; the Java side does not derive this or sipAudioVideoSupported from
    // getSipCallFeatures.
    return SipClientWrapperJNI.Licence_sipAudioSupported(swigCPtr, this);
  }

  public boolean sipAudioVideoSupported() {
    return SipClientWrapperJNI.Licence_sipAudioVideoSupported(swigCPtr, this);
  }

  public boolean desktopShareSupported() {
    return SipClientWrapperJNI.Licence_desktopShareSupported(swigCPtr, this);
  }

  public void setDesktopShareSupported(boolean supported) {
    SipClientWrapperJNI.Licence_setDesktopShareSupported(swigCPtr, this, supported);
  }

  public void setDesktopCallSupport(boolean supported) {
    SipClientWrapperJNI.Licence_setDesktopCallSupport(swigCPtr, this, supported);
  }

  public void setPresenceSupported(boolean supported) {
    SipClientWrapperJNI.Licence_setPresenceSupported(swigCPtr, this, supported);
  }

  public void setChatSupported(boolean supported) {
    SipClientWrapperJNI.Licence_setChatSupported(swigCPtr, this, supported);
  }

  public void setCCAgentCapability(boolean supported) {
    SipClientWrapperJNI.Licence_setCCAgentCapability(swigCPtr, this, supported);
  }

  public boolean hasCCAgentCapability() {
    return SipClientWrapperJNI.Licence_hasCCAgentCapability(swigCPtr, this);
  }

  public void setSipCallFeaturesSupport(Licence.ESipCallFeatures sipCallFeatures) {
    SipClientWrapperJNI.Licence_setSipCallFeaturesSupport(swigCPtr, this, sipCallFeatures.swigValue());
  }

  public Licence.ESipCallFeatures getSipCallFeatures() {
    // Throws IllegalArgumentException if native code returns an int outside 0 to 2.
    return Licence.ESipCallFeatures.swigToEnum(SipClientWrapperJNI.Licence_getSipCallFeatures(swigCPtr, this));
  }

  public Licence(Licence __0) {
    // Copy constructor: passes the other licence's handle (0 for null) and owns the resulting
    // native object.
    this(SipClientWrapperJNI.new_Licence__SWIG_2(getCPtr(__0), __0), true);
  }

  public static enum ESipCallFeatures {
    NoSipCallFeatures,
    SipAudio,
    SipAudioVideo;

    public final int swigValue() {
      return swigValue;
    }

    public static Licence.ESipCallFeatures swigToEnum(int swigValue) {
      Licence.ESipCallFeatures[] swigValues = Licence.ESipCallFeatures.class.getEnumConstants();
      // NoSipCallFeatures, SipAudio and SipAudioVideo hold 0, 1 and 2, equal to their positions,
      // so every valid value is found by this index check without the scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Licence.ESipCallFeatures swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Licence.ESipCallFeatures.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ESipCallFeatures() {
      // Takes the next number from the shared counter, so declaration order fixes each native
      // value.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ESipCallFeatures(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ESipCallFeatures(Licence.ESipCallFeatures swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Kept in a nested class because enum constructors cannot touch the enum's own static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
