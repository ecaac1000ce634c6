/*
 * Wraps a native presence record holding a PresenceProfile, online and loggedInToCC flags, an
 * Activities set, an otherActivity string and an afterCallWorkExpires value. Setters for the
 * profile and activities hand over the given object's pointer. The matching getters return
 * non-owning views of the record's members. update() forwards another record's pointer to native
 * code. The nested Activity enum supplies the integers that cross the JNI boundary.
 */
package com.prirodor.communicator.sipclient;

public class PresenceInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PresenceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PresenceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_PresenceInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_profile(PresenceProfile value) {
    SipClientWrapperJNI.PresenceInfo_m_profile_set(swigCPtr, this, PresenceProfile.getCPtr(value), value);
  }
  
  /**
   * The profile view is created without ownership, so deleting it frees nothing. A zero pointer
   * yields null.
   */
  public PresenceProfile getM_profile() {
    long cPtr = SipClientWrapperJNI.PresenceInfo_m_profile_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PresenceProfile(cPtr, false);
  }
  
  public void setM_online(boolean value) {
    SipClientWrapperJNI.PresenceInfo_m_online_set(swigCPtr, this, value);
  }
  
  public boolean getM_online() {
    return SipClientWrapperJNI.PresenceInfo_m_online_get(swigCPtr, this);
  }
  
  public void setM_loggedInToCC(boolean value) {
    SipClientWrapperJNI.PresenceInfo_m_loggedInToCC_set(swigCPtr, this, value);
  }
  
  public boolean getM_loggedInToCC() {
    return SipClientWrapperJNI.PresenceInfo_m_loggedInToCC_get(swigCPtr, this);
  }
  
  /**
   * A null value reaches native code as pointer 0 through getCPtr.
   */
  public void setM_activities(Activities value) {
    SipClientWrapperJNI.PresenceInfo_m_activities_set(swigCPtr, this, Activities.getCPtr(value), value);
  }
  
  public Activities getM_activities() {
    long cPtr = SipClientWrapperJNI.PresenceInfo_m_activities_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Activities(cPtr, false);
  }
  
  public void setM_otherActivity(String value) {
    SipClientWrapperJNI.PresenceInfo_m_otherActivity_set(swigCPtr, this, value);
  }
  
  public String getM_otherActivity() {
    return SipClientWrapperJNI.PresenceInfo_m_otherActivity_get(swigCPtr, this);
  }
  
  public void setM_afterCallWorkExpires(long value) {
    SipClientWrapperJNI.PresenceInfo_m_afterCallWorkExpires_set(swigCPtr, this, value);
  }
  
  public long getM_afterCallWorkExpires() {
    return SipClientWrapperJNI.PresenceInfo_m_afterCallWorkExpires_get(swigCPtr, this);
  }
  
  public PresenceInfo() {
    this(SipClientWrapperJNI.new_PresenceInfo__SWIG_0(), true);
  }

  public PresenceInfo(String _activity, boolean _online) {
    this(SipClientWrapperJNI.new_PresenceInfo__SWIG_1(_activity, _online), true);
  }

  public PresenceInfo(String _activity) {
    this(SipClientWrapperJNI.new_PresenceInfo__SWIG_2(_activity), true);
  }

  public PresenceInfo(boolean _online) {
    this(SipClientWrapperJNI.new_PresenceInfo__SWIG_3(_online), true);
  }
  
  public void update(PresenceInfo _other) {
    SipClientWrapperJNI.PresenceInfo_update(swigCPtr, this, PresenceInfo.getCPtr(_other), _other);
  }
  
  /**
   * This method is static, so no instance pointer is passed. A null _activity throws
   * NullPointerException at swigValue() before the native call.
   */
  public static boolean isPrirodorSpecific(PresenceInfo.Activity _activity) {
    return SipClientWrapperJNI.PresenceInfo_isPrirodorSpecific(_activity.swigValue());
  }
  
  public boolean hasPrirodorSpecificActivity() {
    return SipClientWrapperJNI.PresenceInfo_hasPrirodorSpecificActivity(swigCPtr, this);
  }
  
  public PresenceInfo(PresenceInfo _other) {
    this(SipClientWrapperJNI.new_PresenceInfo__SWIG_4(PresenceInfo.getCPtr(_other), _other), true);
  }
  
  public enum Activity {
    Appointment,
    Away,
    Breakfast,
    Busy,
    Dinner,
    Holiday,
    InTransit,
    LookingForWork,
    Lunch,
    Meal,
    Meeting,
    OnThePhone,
    Performance,
    PermanentAbsence,
    Playing,
    Presentation,
    Shopping,
    Sleeping,
    Spectator,
    Steering,
    Travel,
    Tv,
    Unknown,
    Vacation,
    Working,
    Worship,
    CCAux1,
    CCAux2,
    CCAux3,
    AfterCallWork;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Tries index swigValue first, which succeeds when constants are numbered by position, then
     * scans every constant so that out-of-order numbering still resolves. For example, 3 returns
     * Busy directly, while -1 or 30 find no match and throw IllegalArgumentException.
     */
    public static PresenceInfo.Activity swigToEnum(int swigValue) {
      PresenceInfo.Activity[] swigValues = PresenceInfo.Activity.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (PresenceInfo.Activity swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PresenceInfo.Activity.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private Activity() {
      // Each constant listed without an argument takes the next counter value, so the 30 constants
      // here get 0 through 29 in declaration order.
      this.swigValue = SwigNext.next++;
    }
    
    @SuppressWarnings("unused")
    private Activity(int swigValue) {
      this.swigValue = swigValue;
      // Resetting the counter makes later constants without arguments continue from here. For
      // example, a constant given 10 makes the following one 11.
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private Activity(PresenceInfo.Activity swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    /**
     * Enum constructors may not read the enum's own non-constant static fields, so the counter
     * lives in this nested class instead.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
