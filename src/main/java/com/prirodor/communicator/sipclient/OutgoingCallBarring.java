/*
 * Wraps a native outgoing call barring setting built from three parts: available types, an
 * editable map and the current values. isOn, set, unset, isEditable and isAvailable forward a
 * Type's int to native code. The nested Type enum numbers barring categories by declaration order,
 * LocalBlue 0 through Invalid 12. getAvailableTypes returns an owned object, while getValues and
 * getEditableMap return non-owning views.
 */
package com.prirodor.communicator.sipclient;

public class OutgoingCallBarring {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected OutgoingCallBarring(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OutgoingCallBarring obj) {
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
        SipClientWrapperJNI.delete_OutgoingCallBarring(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public OutgoingCallBarring() {
    this(SipClientWrapperJNI.new_OutgoingCallBarring__SWIG_0(), true);
  }

  public OutgoingCallBarring(OutgoingCallBarringTypes availableTypes, OutgoingCallBarringEditable editableMap, OutgoingCallBarringTypes values) {
    // Each argument is passed with its address, where a null argument sends 0; the new record is
    // owned by this wrapper.
    this(SipClientWrapperJNI.new_OutgoingCallBarring__SWIG_1(OutgoingCallBarringTypes.getCPtr(availableTypes), availableTypes, OutgoingCallBarringEditable.getCPtr(editableMap), editableMap, OutgoingCallBarringTypes.getCPtr(values), values), true);
  }

  public OutgoingCallBarringTypes getAvailableTypes() {
    // The returned wrapper owns its own native record and frees it on delete(), independently of
    // this object.
    return new OutgoingCallBarringTypes(SipClientWrapperJNI.OutgoingCallBarring_getAvailableTypes(swigCPtr, this), true);
  }

  public OutgoingCallBarringTypes getValues() {
    // Non-owning view, so its delete() frees nothing.
    return new OutgoingCallBarringTypes(SipClientWrapperJNI.OutgoingCallBarring_getValues(swigCPtr, this), false);
  }

  public OutgoingCallBarringEditable getEditableMap() {
    // Also non-owning, unlike getAvailableTypes.
    return new OutgoingCallBarringEditable(SipClientWrapperJNI.OutgoingCallBarring_getEditableMap(swigCPtr, this), false);
  }

  public boolean isOn(Type value) {
    // A null value throws NullPointerException in Java before any native call; the same holds for
    // set, unset, isEditable and isAvailable.
    return SipClientWrapperJNI.OutgoingCallBarring_isOn(swigCPtr, this, value.swigValue());
  }

  public void set(Type value) {
    SipClientWrapperJNI.OutgoingCallBarring_set(swigCPtr, this, value.swigValue());
  }

  public void unset(Type value) {
    SipClientWrapperJNI.OutgoingCallBarring_unset(swigCPtr, this, value.swigValue());
  }

  public boolean isEditable(Type value) {
    return SipClientWrapperJNI.OutgoingCallBarring_isEditable(swigCPtr, this, value.swigValue());
  }

  public boolean isAvailable(Type mask) {
    // Despite the name mask, a single Type's int is passed.
    return SipClientWrapperJNI.OutgoingCallBarring_isAvailable(swigCPtr, this, mask.swigValue());
  }

    public enum Type {

    LocalBlue,

    NonLocal,

    Information,

    OtherOperator,

    DomesticMobile,

    International,

    Premium,

    Emergency,

    Donation,

    Custom1,

    Custom2,

    Custom3,

    /**
     * Invalid takes 12, one past Custom3.
     */
    Invalid;

    public final int swigValue() {
      return swigValue;
    }

    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      // For example, 11 returns Custom3 by index.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Type() {
      // Each constant takes the next counter value, so Premium gets 6.
      this.swigValue = SwigNext.next++;
    }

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
