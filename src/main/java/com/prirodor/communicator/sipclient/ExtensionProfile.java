/*
 * Wraps a handle to an extension profile held behind SipClientWrapperJNI. Each field is exposed
 * through a get/set pair that forwards swigCPtr and this wrapper to a matching static call.
 * Ownership follows the same pattern as ExtensionConfig. The public constructor owns the new
 * object, and delete or finalize releases it at most once. Wrappers returned by getM_rules and the
 * two list getters do not own their handles. Most fields are flags, strings and ints passed
 * through unchanged; a few are nested objects or lists reached only by handle.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfile {
  /**
   * Set only by the constructor here. When true, delete releases the underlying profile through
   * delete_ExtensionProfile; it is cleared before that call.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle of the wrapped profile, or zero once delete has run. Every accessor below passes it as
   * is, including zero.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing handle. With cMemoryOwn false, delete and finalize drop the handle without
   * releasing the object.
   */
  protected ExtensionProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle zero so callers can hand null straight to SipClientWrapperJNI.
   */
  protected static long getCPtr(ExtensionProfile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete at collection time. After an explicit delete the handle is already zero, so
   * nothing more happens.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized against a concurrent finalizer. The ownership flag is cleared before the release
   * call and the handle is zeroed after it, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new underlying profile that this wrapper owns. Unlike ExtensionConfig, this class
   * has no constructor that takes another profile.
   */
  public ExtensionProfile() {
    this(SipClientWrapperJNI.new_ExtensionProfile(), true);
  }

  /**
   * The profile id and the owning extension id are plain ints passed through without range checks
   * in this class.
   */
  public void setM_id(int value) {
    SipClientWrapperJNI.ExtensionProfile_m_id_set(swigCPtr, this, value);
  }

  public int getM_id() {
    return SipClientWrapperJNI.ExtensionProfile_m_id_get(swigCPtr, this);
  }

  public void setM_extensionId(int value) {
    SipClientWrapperJNI.ExtensionProfile_m_extensionId_set(swigCPtr, this, value);
  }

  public int getM_extensionId() {
    return SipClientWrapperJNI.ExtensionProfile_m_extensionId_get(swigCPtr, this);
  }

  public void setM_name(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_name_set(swigCPtr, this, value);
  }

  public String getM_name() {
    return SipClientWrapperJNI.ExtensionProfile_m_name_get(swigCPtr, this);
  }

  /**
   * The active, locked and sticky flags each have their own set and get calls. Nothing here ties
   * one flag to another.
   */
  public void setM_active(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_active_set(swigCPtr, this, value);
  }

  public boolean getM_active() {
    return SipClientWrapperJNI.ExtensionProfile_m_active_get(swigCPtr, this);
  }

  public void setM_locked(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_locked_set(swigCPtr, this, value);
  }

  public boolean getM_locked() {
    return SipClientWrapperJNI.ExtensionProfile_m_locked_get(swigCPtr, this);
  }

  public void setM_sticky(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_sticky_set(swigCPtr, this, value);
  }

  public boolean getM_sticky() {
    return SipClientWrapperJNI.ExtensionProfile_m_sticky_get(swigCPtr, this);
  }

  /**
   * Like the other boolean setters, this hands the value straight to its own SipClientWrapperJNI
   * call, with no checks in the wrapper.
   */
  public void setM_anonymousCallRejection(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_anonymousCallRejection_set(swigCPtr, this, value);
  }

  public boolean getM_anonymousCallRejection() {
    return SipClientWrapperJNI.ExtensionProfile_m_anonymousCallRejection_get(swigCPtr, this);
  }

  public void setM_doNotDisturb(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_doNotDisturb_set(swigCPtr, this, value);
  }

  public boolean getM_doNotDisturb() {
    return SipClientWrapperJNI.ExtensionProfile_m_doNotDisturb_get(swigCPtr, this);
  }

  /**
   * Takes a boxed Boolean rather than boolean, so null can be passed as the Java reference.
   */
  public void setM_deviceSpecificDnd(Boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_deviceSpecificDnd_set(swigCPtr, this, value);
  }

  /**
   * Returns a boxed Boolean. Unboxing it into a boolean throws NullPointerException if the result
   * is null, so check before unboxing.
   */
  public Boolean getM_deviceSpecificDnd() {
    return SipClientWrapperJNI.ExtensionProfile_m_deviceSpecificDnd_get(swigCPtr, this);
  }

  /**
   * Diverted-call rejection and the two number-presentation restriction flags are separate boolean
   * fields, each with its own call pair.
   */
  public void setM_rejectDivertedCalls(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_rejectDivertedCalls_set(swigCPtr, this, value);
  }

  public boolean getM_rejectDivertedCalls() {
    return SipClientWrapperJNI.ExtensionProfile_m_rejectDivertedCalls_get(swigCPtr, this);
  }

  public void setM_callingNumberPresentationRestriction(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callingNumberPresentationRestriction_set(swigCPtr, this, value);
  }

  public boolean getM_callingNumberPresentationRestriction() {
    return SipClientWrapperJNI.ExtensionProfile_m_callingNumberPresentationRestriction_get(swigCPtr, this);
  }

  public void setM_connectedNumberPresentationRestriction(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_connectedNumberPresentationRestriction_set(swigCPtr, this, value);
  }

  public boolean getM_connectedNumberPresentationRestriction() {
    return SipClientWrapperJNI.ExtensionProfile_m_connectedNumberPresentationRestriction_get(swigCPtr, this);
  }

  /**
   * The four activation-time fields, for high days, non-working days, Sundays and working days,
   * are strings whose format is not checked in this class.
   */
  public void setM_activationTimeHighDays(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_activationTimeHighDays_set(swigCPtr, this, value);
  }

  public String getM_activationTimeHighDays() {
    return SipClientWrapperJNI.ExtensionProfile_m_activationTimeHighDays_get(swigCPtr, this);
  }

  public void setM_activationTimeNonWorkingDays(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_activationTimeNonWorkingDays_set(swigCPtr, this, value);
  }

  public String getM_activationTimeNonWorkingDays() {
    return SipClientWrapperJNI.ExtensionProfile_m_activationTimeNonWorkingDays_get(swigCPtr, this);
  }

  public void setM_activationTimeSundays(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_activationTimeSundays_set(swigCPtr, this, value);
  }

  public String getM_activationTimeSundays() {
    return SipClientWrapperJNI.ExtensionProfile_m_activationTimeSundays_get(swigCPtr, this);
  }

  public void setM_activationTimeWorkingDays(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_activationTimeWorkingDays_set(swigCPtr, this, value);
  }

  public String getM_activationTimeWorkingDays() {
    return SipClientWrapperJNI.ExtensionProfile_m_activationTimeWorkingDays_get(swigCPtr, this);
  }

  /**
   * Unlike the typed object setters, only the list's handle is passed, not the Java object. A null
   * value becomes handle zero.
   */
  public void setM_activationTimes(SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileActivationTime_t value) {
    SipClientWrapperJNI.ExtensionProfile_m_activationTimes_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileActivationTime_t.getCPtr(value));
  }

  /**
   * Returns a new non-owning wrapper around the list handle, or null when the handle is zero. This
   * class offers no element access to that list.
   */
  public SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileActivationTime_t getM_activationTimes() {
    long cPtr = SipClientWrapperJNI.ExtensionProfile_m_activationTimes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileActivationTime_t(cPtr, false);
  }

  /**
   * Same handle-only passing as setM_activationTimes; a null value becomes handle zero.
   */
  public void setM_specialActivationTimes(SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileSpecialDay_t value) {
    SipClientWrapperJNI.ExtensionProfile_m_specialActivationTimes_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileSpecialDay_t.getCPtr(value));
  }

  /**
   * Non-owning like getM_activationTimes, so deleting the returned wrapper never releases the
   * profile's list.
   */
  public SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileSpecialDay_t getM_specialActivationTimes() {
    long cPtr = SipClientWrapperJNI.ExtensionProfile_m_specialActivationTimes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_Prirodor__WebService__ExtensionProfileSpecialDay_t(cPtr, false);
  }

  /**
   * Parallel ringing is stored as an enable flag, a number and a saved number. All three are set
   * and read through separate calls.
   */
  public void setM_parallelRinging(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_parallelRinging_set(swigCPtr, this, value);
  }

  public boolean getM_parallelRinging() {
    return SipClientWrapperJNI.ExtensionProfile_m_parallelRinging_get(swigCPtr, this);
  }

  public void setM_parallelRingingNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_parallelRingingNumber_set(swigCPtr, this, value);
  }

  public String getM_parallelRingingNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_parallelRingingNumber_get(swigCPtr, this);
  }

  /**
   * The saved number is its own field with its own call, independent of setM_parallelRingingNumber
   * in this class.
   */
  public void setM_parallelRingingSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_parallelRingingSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_parallelRingingSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_parallelRingingSavedNumber_get(swigCPtr, this);
  }

  /**
   * Busy forwarding uses the same trio of flag, number and saved number as parallel ringing. Each
   * string is passed through unchanged.
   */
  public void setM_callForwardBusy(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardBusy_set(swigCPtr, this, value);
  }

  public boolean getM_callForwardBusy() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardBusy_get(swigCPtr, this);
  }

  public void setM_callForwardBusyNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardBusyNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardBusyNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardBusyNumber_get(swigCPtr, this);
  }

  public void setM_callForwardBusySavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardBusySavedNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardBusySavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardBusySavedNumber_get(swigCPtr, this);
  }

  /**
   * Unconditional forwarding repeats the flag, number and saved number layout. No ordering between
   * these setters is enforced here.
   */
  public void setM_callForwardUnconditional(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditional_set(swigCPtr, this, value);
  }

  public boolean getM_callForwardUnconditional() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditional_get(swigCPtr, this);
  }

  public void setM_callForwardUnconditionalNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditionalNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardUnconditionalNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditionalNumber_get(swigCPtr, this);
  }

  public void setM_callForwardUnconditionalSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditionalSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardUnconditionalSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnconditionalSavedNumber_get(swigCPtr, this);
  }

  /**
   * Unavailable forwarding keeps the same three-field layout, each field reached by its own call.
   */
  public void setM_callForwardUnavailable(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailable_set(swigCPtr, this, value);
  }

  public boolean getM_callForwardUnavailable() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailable_get(swigCPtr, this);
  }

  public void setM_callForwardUnavailableNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailableNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardUnavailableNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailableNumber_get(swigCPtr, this);
  }

  public void setM_callForwardUnavailableSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailableSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardUnavailableSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardUnavailableSavedNumber_get(swigCPtr, this);
  }

  /**
   * No-answer forwarding adds a fourth field, the int timeout, beside the usual flag, number and
   * saved number.
   */
  public void setM_callForwardNoanswer(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswer_set(swigCPtr, this, value);
  }

  public boolean getM_callForwardNoanswer() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswer_get(swigCPtr, this);
  }

  public void setM_callForwardNoanswerNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardNoanswerNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerNumber_get(swigCPtr, this);
  }

  public void setM_callForwardNoanswerSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardNoanswerSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerSavedNumber_get(swigCPtr, this);
  }

  /**
   * The timeout is an int passed through without any unit conversion or range check in this
   * wrapper.
   */
  public void setM_callForwardNoanswerTimeout(int value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerTimeout_set(swigCPtr, this, value);
  }

  public int getM_callForwardNoanswerTimeout() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardNoanswerTimeout_get(swigCPtr, this);
  }

  /**
   * Fault forwarding follows the same flag, number and saved number pattern as the other
   * forwarding groups.
   */
  public void setM_callForwardFault(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardFault_set(swigCPtr, this, value);
  }

  public boolean getM_callForwardFault() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardFault_get(swigCPtr, this);
  }

  public void setM_callForwardFaultNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardFaultNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardFaultNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardFaultNumber_get(swigCPtr, this);
  }

  public void setM_callForwardFaultSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_callForwardFaultSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_callForwardFaultSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_callForwardFaultSavedNumber_get(swigCPtr, this);
  }

  /**
   * Remote office is also stored as flag, number and saved number, with separate calls for each.
   */
  public void setM_remoteOffice(boolean value) {
    SipClientWrapperJNI.ExtensionProfile_m_remoteOffice_set(swigCPtr, this, value);
  }

  public boolean getM_remoteOffice() {
    return SipClientWrapperJNI.ExtensionProfile_m_remoteOffice_get(swigCPtr, this);
  }

  public void setM_remoteOfficeNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_remoteOfficeNumber_set(swigCPtr, this, value);
  }

  public String getM_remoteOfficeNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_remoteOfficeNumber_get(swigCPtr, this);
  }

  public void setM_remoteOfficeSavedNumber(String value) {
    SipClientWrapperJNI.ExtensionProfile_m_remoteOfficeSavedNumber_set(swigCPtr, this, value);
  }

  public String getM_remoteOfficeSavedNumber() {
    return SipClientWrapperJNI.ExtensionProfile_m_remoteOfficeSavedNumber_get(swigCPtr, this);
  }

  /**
   * Passes both the rules object's handle, zero for null, and the Java object to the setter call.
   */
  public void setM_rules(ExtensionProfileRules value) {
    SipClientWrapperJNI.ExtensionProfile_m_rules_set(swigCPtr, this, ExtensionProfileRules.getCPtr(value), value);
  }

  /**
   * Returns a new non-owning ExtensionProfileRules wrapper on each call, or null when the handle
   * is zero.
   */
  public ExtensionProfileRules getM_rules() {
    long cPtr = SipClientWrapperJNI.ExtensionProfile_m_rules_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ExtensionProfileRules(cPtr, false);
  }

  /**
   * Returns a long read through its own call, separate from getM_index.
   */
  public long getIndex() {
    return SipClientWrapperJNI.ExtensionProfile_getIndex(swigCPtr, this);
  }

  /**
   * Takes an int, so only values in int range can be set through this method. setM_index accepts
   * the full long range.
   */
  public void setIndex(int value) {
    SipClientWrapperJNI.ExtensionProfile_setIndex(swigCPtr, this, value);
  }

  /**
   * The m_index pair uses long in both directions and separate SipClientWrapperJNI calls from
   * getIndex and setIndex.
   */
  public void setM_index(long value) {
    SipClientWrapperJNI.ExtensionProfile_m_index_set(swigCPtr, this, value);
  }

  public long getM_index() {
    return SipClientWrapperJNI.ExtensionProfile_m_index_get(swigCPtr, this);
  }

}
