/*
 * Describes a special calendar day held in a native object behind swigCPtr. It has flags for
 * yearly repetition, working day and holiday, plus an optional weekday to treat the day as. The
 * date and the optional weekday cross into Java only as opaque handles, and isActiveOn hands a
 * date handle to native code for the decision. delete frees an owned object once, and finalize
 * calls it as a fallback.
 */
package com.prirodor.communicator.sipclient;

public class SpecialDay {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SpecialDay(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SpecialDay obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete and the pointer is zeroed afterwards, so later
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_SpecialDay(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_date(SWIGTYPE_p_boost__gregorian__date value) {
    // Only the raw pointer of the date handle is passed; a null handle becomes 0 through getCPtr.
    SipClientWrapperJNI.SpecialDay_m_date_set(swigCPtr, this, SWIGTYPE_p_boost__gregorian__date.getCPtr(value));
  }

  public SWIGTYPE_p_boost__gregorian__date getM_date() {
    // Each call wraps the returned pointer in a new handle built with true as its second argument.
    return new SWIGTYPE_p_boost__gregorian__date(SipClientWrapperJNI.SpecialDay_m_date_get(swigCPtr, this), true);
  }

  /**
   * The three flags are set independently; nothing here stops holiday and workingDay from both
   * being true.
   */
  public void setM_everyYear(boolean value) {
    SipClientWrapperJNI.SpecialDay_m_everyYear_set(swigCPtr, this, value);
  }

  public boolean getM_everyYear() {
    return SipClientWrapperJNI.SpecialDay_m_everyYear_get(swigCPtr, this);
  }

  public void setM_workingDay(boolean value) {
    SipClientWrapperJNI.SpecialDay_m_workingDay_set(swigCPtr, this, value);
  }

  public boolean getM_workingDay() {
    return SipClientWrapperJNI.SpecialDay_m_workingDay_get(swigCPtr, this);
  }

  public void setM_holiday(boolean value) {
    SipClientWrapperJNI.SpecialDay_m_holiday_set(swigCPtr, this, value);
  }

  public boolean getM_holiday() {
    return SipClientWrapperJNI.SpecialDay_m_holiday_get(swigCPtr, this);
  }

  public void setM_considerAs(SWIGTYPE_p_std__optionalT_Prirodor__WebService__Weekday_t value) {
    SipClientWrapperJNI.SpecialDay_m_considerAs_set(swigCPtr, this, SWIGTYPE_p_std__optionalT_Prirodor__WebService__Weekday_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__optionalT_Prirodor__WebService__Weekday_t getM_considerAs() {
    // The optional weekday is returned as an opaque handle, so whether it holds a value can only
    // be found out through native code.
    return new SWIGTYPE_p_std__optionalT_Prirodor__WebService__Weekday_t(SipClientWrapperJNI.SpecialDay_m_considerAs_get(swigCPtr, this), true);
  }

  public boolean isActiveOn(SWIGTYPE_p_boost__gregorian__date date) {
    // The date goes across as its raw pointer, so a null date reaches native code as 0.
    return SipClientWrapperJNI.SpecialDay_isActiveOn(swigCPtr, this, SWIGTYPE_p_boost__gregorian__date.getCPtr(date));
  }

  public SpecialDay() {
    // Creates an owned native object, so delete or finalize frees it.
    this(SipClientWrapperJNI.new_SpecialDay(), true);
  }

}
