/*
 * Wraps a native user-data change record with three fields: which data set changed (DataType), how
 * it changed (ChangeType) and a string value. Each getter and setter reads or writes the native
 * field through SipClientWrapperJNI, so nothing is cached on the Java side. Enum fields travel as
 * their integer codes and are turned back into constants with swigToEnum. The two nested enums use
 * the same numbering scheme as the top-level enums, each with its own counter.
 */
package com.prirodor.communicator.sipclient;

public class UserDataEvent {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UserDataEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UserDataEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the native record only when this wrapper owns it, which is always the case for the
   * public constructors. A second call does nothing because swigCPtr is then 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_UserDataEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sends value.swigValue(), so passing null throws NullPointerException before any native call.
   */
  public void setM_dataType(UserDataEvent.DataType value) {
    SipClientWrapperJNI.UserDataEvent_m_dataType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the native field holds a code with no matching DataType,
   * which means any code other than 0.
   */
  public UserDataEvent.DataType getM_dataType() {
    return UserDataEvent.DataType.swigToEnum(SipClientWrapperJNI.UserDataEvent_m_dataType_get(swigCPtr, this));
  }

  public void setM_value(String value) {
    SipClientWrapperJNI.UserDataEvent_m_value_set(swigCPtr, this, value);
  }

  public String getM_value() {
    return SipClientWrapperJNI.UserDataEvent_m_value_get(swigCPtr, this);
  }

  public void setM_changeType(UserDataEvent.ChangeType value) {
    SipClientWrapperJNI.UserDataEvent_m_changeType_set(swigCPtr, this, value.swigValue());
  }

  public UserDataEvent.ChangeType getM_changeType() {
    return UserDataEvent.ChangeType.swigToEnum(SipClientWrapperJNI.UserDataEvent_m_changeType_get(swigCPtr, this));
  }

  public UserDataEvent() {
    this(SipClientWrapperJNI.new_UserDataEvent__SWIG_0(), true);
  }

  /**
   * Passes data's native address to the native copy constructor; the new wrapper owns the object
   * it gets back.
   */
  public UserDataEvent(UserDataEvent data) {
    this(SipClientWrapperJNI.new_UserDataEvent__SWIG_1(UserDataEvent.getCPtr(data), data), true);
  }

  /**
   * Codes run Added 0, Removed 1, Set 2 and Cleared 3, so swigToEnum(3) returns Cleared and
   * swigToEnum(4) throws.
   */
  public enum ChangeType {
    Added, Removed, Set, Cleared;

    public final int swigValue() {
      return swigValue;
    }

    public static UserDataEvent.ChangeType swigToEnum(int swigValue) {
      UserDataEvent.ChangeType[] swigValues = UserDataEvent.ChangeType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (UserDataEvent.ChangeType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + UserDataEvent.ChangeType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ChangeType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ChangeType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ChangeType(UserDataEvent.ChangeType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Has a single constant, PinnedChats with code 0, so swigToEnum accepts only 0 and throws
   * IllegalArgumentException for any other code.
   */
  public enum DataType {
    PinnedChats;

    public final int swigValue() {
      return swigValue;
    }

    public static UserDataEvent.DataType swigToEnum(int swigValue) {
      UserDataEvent.DataType[] swigValues = UserDataEvent.DataType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (UserDataEvent.DataType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + UserDataEvent.DataType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private DataType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private DataType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private DataType(UserDataEvent.DataType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * This counter is separate from ChangeType's, so the numbering of each nested enum starts at
     * 0.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
