/*
 * Wraps a native dialog-state record held as a long pointer value. Every field read and write goes
 * to a static method of SipClientWrapperJNI, which receives that pointer and this object. The
 * swigCMemOwn flag decides whether delete() releases the native record. Public constructors create
 * owned records, while getters such as getM_dialogId hand back non-owning views. Enum fields cross
 * the boundary as ints, using swigValue() going out and swigToEnum() coming back.
 */
package com.prirodor.communicator.sipclient;

public class DialogState {
  /**
   * Native address of the wrapped record; 0 means there is none or it was already released. The
   * transient modifier keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must release the native record itself. delete() clears it before
   * calling the native delete, so the release happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Takes an existing pointer as is. With cMemoryOwn false the object is a view, and its delete()
   * never frees native memory.
   */
  protected DialogState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null argument, so callers can pass a missing object to native calls without a
   * NullPointerException here.
   */
  protected static long getCPtr(DialogState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Falls back on delete() when the garbage collector finalizes the wrapper. If delete() already
   * ran, the pointer is 0 and nothing more happens.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that two threads cannot both see a nonzero owned pointer and release it twice.
   * A non-owning wrapper only has its pointer zeroed, and a repeated call does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_DialogState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates a fresh native record and takes ownership of it.
   */
  public DialogState() {
    this(SipClientWrapperJNI.new_DialogState__SWIG_0(), true);
  }
  
  /**
   * The state is passed as its int swigValue, so a null state fails with NullPointerException
   * before any native call. The new record is owned.
   */
  public DialogState(EventState state, DialogId id, String callLegId, String calledNum, String callerNum, boolean onHold) {
    this(SipClientWrapperJNI.new_DialogState__SWIG_1(state.swigValue(), DialogId.getCPtr(id), id, callLegId, calledNum, callerNum, onHold), true);
  }
  
  /**
   * Uses the same int conversion as the constructor, so value must not be null.
   */
  public void setM_state(EventState value) {
    SipClientWrapperJNI.DialogState_m_state_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * Throws IllegalArgumentException if the native side returns an int that matches no EventState
   * constant.
   */
  public EventState getM_state() {
    return EventState.swigToEnum(SipClientWrapperJNI.DialogState_m_state_get(swigCPtr, this));
  }
  
  public void setM_reason(StateReason value) {
    SipClientWrapperJNI.DialogState_m_reason_set(swigCPtr, this, value.swigValue());
  }
  
  public StateReason getM_reason() {
    return StateReason.swigToEnum(SipClientWrapperJNI.DialogState_m_reason_get(swigCPtr, this));
  }
  
  public void setM_dialogId(DialogId value) {
    SipClientWrapperJNI.DialogState_m_dialogId_set(swigCPtr, this, DialogId.getCPtr(value), value);
  }
  
  /**
   * A zero pointer becomes null. Otherwise the DialogId is built without ownership, so deleting it
   * only clears its own Java-side pointer.
   */
  public DialogId getM_dialogId() {
    long cPtr = SipClientWrapperJNI.DialogState_m_dialogId_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DialogId(cPtr, false);
  }
  
  public void setM_callLegId(String value) {
    SipClientWrapperJNI.DialogState_m_callLegId_set(swigCPtr, this, value);
  }
  
  public String getM_callLegId() {
    return SipClientWrapperJNI.DialogState_m_callLegId_get(swigCPtr, this);
  }
  
  public void setM_newCallLegId(String value) {
    SipClientWrapperJNI.DialogState_m_newCallLegId_set(swigCPtr, this, value);
  }
  
  public String getM_newCallLegId() {
    return SipClientWrapperJNI.DialogState_m_newCallLegId_get(swigCPtr, this);
  }
  
  public void setM_origCallId(String value) {
    SipClientWrapperJNI.DialogState_m_origCallId_set(swigCPtr, this, value);
  }
  
  public String getM_origCallId() {
    return SipClientWrapperJNI.DialogState_m_origCallId_get(swigCPtr, this);
  }
  
  public void setM_origCallLegId(String value) {
    SipClientWrapperJNI.DialogState_m_origCallLegId_set(swigCPtr, this, value);
  }
  
  public String getM_origCallLegId() {
    return SipClientWrapperJNI.DialogState_m_origCallLegId_get(swigCPtr, this);
  }
  
  public void setM_entity(String value) {
    SipClientWrapperJNI.DialogState_m_entity_set(swigCPtr, this, value);
  }
  
  public String getM_entity() {
    return SipClientWrapperJNI.DialogState_m_entity_get(swigCPtr, this);
  }
  
  public void setM_calledNum(String value) {
    SipClientWrapperJNI.DialogState_m_calledNum_set(swigCPtr, this, value);
  }
  
  public String getM_calledNum() {
    return SipClientWrapperJNI.DialogState_m_calledNum_get(swigCPtr, this);
  }
  
  public void setM_callerNum(String value) {
    SipClientWrapperJNI.DialogState_m_callerNum_set(swigCPtr, this, value);
  }
  
  public String getM_callerNum() {
    return SipClientWrapperJNI.DialogState_m_callerNum_get(swigCPtr, this);
  }
  
  public void setM_callerDispName(String value) {
    SipClientWrapperJNI.DialogState_m_callerDispName_set(swigCPtr, this, value);
  }
  
  public String getM_callerDispName() {
    return SipClientWrapperJNI.DialogState_m_callerDispName_get(swigCPtr, this);
  }
  
  public void setM_onHold(boolean value) {
    SipClientWrapperJNI.DialogState_m_onHold_set(swigCPtr, this, value);
  }
  
  public boolean getM_onHold() {
    return SipClientWrapperJNI.DialogState_m_onHold_get(swigCPtr, this);
  }
  
  public void setM_outgoing(boolean value) {
    SipClientWrapperJNI.DialogState_m_outgoing_set(swigCPtr, this, value);
  }
  
  public boolean getM_outgoing() {
    return SipClientWrapperJNI.DialogState_m_outgoing_get(swigCPtr, this);
  }
  
  public void setM_duration(int value) {
    SipClientWrapperJNI.DialogState_m_duration_set(swigCPtr, this, value);
  }
  
  public int getM_duration() {
    return SipClientWrapperJNI.DialogState_m_duration_get(swigCPtr, this);
  }
  
  /**
   * Only the map's pointer is passed, with no owning instance, because the field is static.
   */
  public static void setS_eventMap(SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__EventState_t value) {
    SipClientWrapperJNI.DialogState_s_eventMap_set(SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__EventState_t.getCPtr(value));
  }
  
  /**
   * Returns null for a zero pointer. Otherwise it returns a non-owning wrapper, so the map is
   * never released through it.
   */
  public static SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__EventState_t getS_eventMap() {
    long cPtr = SipClientWrapperJNI.DialogState_s_eventMap_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__EventState_t(cPtr, false);
  }
  
  public static void setS_reasonMap(SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t value) {
    SipClientWrapperJNI.DialogState_s_reasonMap_set(SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t.getCPtr(value));
  }
  
  public static SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t getS_reasonMap() {
    long cPtr = SipClientWrapperJNI.DialogState_s_reasonMap_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_std__string_Prirodor__SipClient__DialogState__StateReason_t(cPtr, false);
  }
  
  /**
   * Copies other into a new owned native record; a null other is passed as pointer 0.
   */
  public DialogState(DialogState other) {
    this(SipClientWrapperJNI.new_DialogState__SWIG_2(DialogState.getCPtr(other), other), true);
  }
  
  /**
   * Reasons a dialog reached its state, carried across the native boundary as ints. With no
   * explicit values, Cancelled is 0 and NoReason is 7.
   */
  public enum StateReason {
    Cancelled,
    Rejected,
    Replaced,
    LocalBye,
    RemoteBye,
    Error,
    Timeout,
    NoReason;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * First tries the int as an array index, which matches whenever constants are numbered 0, 1, 2
     * in declaration order; for example, 3 gives LocalBye directly. Otherwise it scans all
     * constants and throws IllegalArgumentException if none carries the value, as with 8.
     */
    public static StateReason swigToEnum(int swigValue) {
      StateReason[] swigValues = StateReason.class.getEnumConstants();
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(StateReason swigEnum : swigValues)
        if(swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + StateReason.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private StateReason() {
      // Each constant declared without an argument takes the current counter value and advances
      // it.
      this.swigValue = SwigNext.next++;
    }
    
    @SuppressWarnings("unused")
    private StateReason(int swigValue) {
      // An explicit value resets the counter, so a following implicit constant gets this value
      // plus one.
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private StateReason(StateReason swigEnum) {
      // Copies another constant's value and continues numbering after it.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    /**
     * The counter lives in a nested class because an enum constructor may not read or write the
     * enum's own static fields. The nested class starts at 0 on first use, before the first
     * constructor increments it.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Dialog lifecycle states as ints, Trying 0 through Unknown 5, numbered by the same counter
   * scheme as StateReason.
   */
  public enum EventState {
    Trying,
    Proceeding,
    Early,
    Confirmed,
    Terminated,
    Unknown;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * For example, 3 returns Confirmed through the index check. A value of -1 fails the bounds
     * test, finds no match in the loop and throws.
     */
    public static EventState swigToEnum(int swigValue) {
      EventState[] swigValues = EventState.class.getEnumConstants();
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(EventState swigEnum : swigValues)
        if(swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventState.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private EventState() {
      this.swigValue = SwigNext.next++;
    }
    
    @SuppressWarnings("unused")
    private EventState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private EventState(EventState swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
}
