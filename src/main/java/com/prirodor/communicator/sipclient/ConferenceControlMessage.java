/*
 * Models a conference control message in native memory: a Type, an initiator and a StringList of
 * targets, plus native helpers that render the type or the whole message as text. A message can be
 * built empty, from a type with one target and an optional local party, from a type with a local
 * party and a target list, or as a copy. Every public constructor owns the native result. Getters
 * and setters go straight to JNI, and Type is converted through its int value.
 */
package com.prirodor.communicator.sipclient;

public class ConferenceControlMessage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConferenceControlMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConferenceControlMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ConferenceControlMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceControlMessage() {
    this(SipClientWrapperJNI.new_ConferenceControlMessage__SWIG_0(), true);
  }

  public ConferenceControlMessage(ConferenceControlMessage.Type type, String target, String local) {
    this(SipClientWrapperJNI.new_ConferenceControlMessage__SWIG_1(type.swigValue(), target, local), true);
  }

  public ConferenceControlMessage(ConferenceControlMessage.Type type, String target) {
    this(SipClientWrapperJNI.new_ConferenceControlMessage__SWIG_2(type.swigValue(), target), true);
  }

  /**
   * The list is passed by handle, so a null targets sends 0 to the native side. The targets
   * wrapper's own ownership flag is left unchanged.
   */
  public ConferenceControlMessage(ConferenceControlMessage.Type type, String local, StringList targets) {
    this(SipClientWrapperJNI.new_ConferenceControlMessage__SWIG_3(type.swigValue(), local, StringList.getCPtr(targets), targets), true);
  }

  public String getTypeStr() {
    return SipClientWrapperJNI.ConferenceControlMessage_getTypeStr(swigCPtr, this);
  }

  public String toStr() {
    return SipClientWrapperJNI.ConferenceControlMessage_toStr(swigCPtr, this);
  }

  public void setM_type(ConferenceControlMessage.Type value) {
    SipClientWrapperJNI.ConferenceControlMessage_m_type_set(swigCPtr, this, value.swigValue());
  }

  public ConferenceControlMessage.Type getM_type() {
    return ConferenceControlMessage.Type.swigToEnum(SipClientWrapperJNI.ConferenceControlMessage_m_type_get(swigCPtr, this));
  }

  public void setM_initiator(String value) {
    SipClientWrapperJNI.ConferenceControlMessage_m_initiator_set(swigCPtr, this, value);
  }

  public String getM_initiator() {
    return SipClientWrapperJNI.ConferenceControlMessage_m_initiator_get(swigCPtr, this);
  }

  /**
   * Only the handle crosses to native code, and value's wrapper keeps its own ownership flag.
   */
  public void setM_targets(StringList value) {
    SipClientWrapperJNI.ConferenceControlMessage_m_targets_set(swigCPtr, this, StringList.getCPtr(value), value);
  }

  /**
   * A 0 handle from native code yields null. Any other handle is wrapped without ownership, so
   * deleting the returned StringList never frees native memory.
   */
  public StringList getM_targets() {
    long cPtr = SipClientWrapperJNI.ConferenceControlMessage_m_targets_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringList(cPtr, false);
  }

  public ConferenceControlMessage(ConferenceControlMessage other) {
    this(SipClientWrapperJNI.new_ConferenceControlMessage__SWIG_4(ConferenceControlMessage.getCPtr(other), other), true);
  }

  public enum Type {
    Unknown,
    Mute,
    Unmute,
    RaiseHand,
    LowerHand,
    AddHost,
    RemoveHost,
    AllowUnmute,
    DisallowUnmute;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first, then scans all constants. With the ordinals
     * here, 2 returns Unmute and 9 throws IllegalArgumentException.
     */
    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Type() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value resets the shared counter to swigValue+1, so later no-argument constants
     * continue from it. None of the constants here use this constructor.
     */
    @SuppressWarnings("unused")
    private Type(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Type(Type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
