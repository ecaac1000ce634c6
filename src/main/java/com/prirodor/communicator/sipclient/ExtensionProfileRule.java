/*
 * Wraps a native call-handling rule with source and target number strings, an action, a match
 * type, an id, a profile id and a priority. Each accessor passes the stored pointer and this
 * object to SipClientWrapperJNI. Passing the object keeps it reachable, so finalize cannot free
 * the rule during the call. Enum fields cross as their integer swigValue. A rule built by the
 * public constructor owns its native memory. A wrapper made with false, like those
 * ExtensionProfileRules.get returns, does not own it, and delete on such a wrapper only zeroes the
 * pointer.
 */
package com.prirodor.communicator.sipclient;

public class ExtensionProfileRule {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ExtensionProfileRule(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExtensionProfileRule obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The method is synchronized, and ownership is dropped before freeing, so two threads, or
   * finalize after an explicit delete, cannot free the same rule twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ExtensionProfileRule(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_sourceNumber(String value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_sourceNumber_set(swigCPtr, this, value);
  }
  
  public String getM_sourceNumber() {
    return SipClientWrapperJNI.ExtensionProfileRule_m_sourceNumber_get(swigCPtr, this);
  }
  
  public void setM_targetNumber(String value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_targetNumber_set(swigCPtr, this, value);
  }
  
  public String getM_targetNumber() {
    return SipClientWrapperJNI.ExtensionProfileRule_m_targetNumber_get(swigCPtr, this);
  }
  
  /**
   * Sends value.swigValue(): in declaration order, Reject is 0 and AnswerImmediately is 4. A null
   * action throws NullPointerException before the native call.
   */
  public void setM_action(ExtensionProfileRuleAction value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_action_set(swigCPtr, this, value.swigValue());
  }
  
  public ExtensionProfileRuleAction getM_action() {
    return ExtensionProfileRuleAction.swigToEnum(SipClientWrapperJNI.ExtensionProfileRule_m_action_get(swigCPtr, this));
  }
  
  public void setM_matchType(ExtensionProfileRuleMatchType value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_matchType_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * Maps the stored integer back through ExtensionProfileRuleMatchType.swigToEnum, which throws
   * IllegalArgumentException for anything outside 0 to 3.
   */
  public ExtensionProfileRuleMatchType getM_matchType() {
    return ExtensionProfileRuleMatchType.swigToEnum(SipClientWrapperJNI.ExtensionProfileRule_m_matchType_get(swigCPtr, this));
  }
  
  public void setM_id(int value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_id_set(swigCPtr, this, value);
  }
  
  public int getM_id() {
    return SipClientWrapperJNI.ExtensionProfileRule_m_id_get(swigCPtr, this);
  }
  
  public void setM_profileId(int value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_profileId_set(swigCPtr, this, value);
  }
  
  public int getM_profileId() {
    return SipClientWrapperJNI.ExtensionProfileRule_m_profileId_get(swigCPtr, this);
  }
  
  public void setM_priority(int value) {
    SipClientWrapperJNI.ExtensionProfileRule_m_priority_set(swigCPtr, this, value);
  }
  
  public int getM_priority() {
    return SipClientWrapperJNI.ExtensionProfileRule_m_priority_get(swigCPtr, this);
  }
  
  public ExtensionProfileRule() {
    this(SipClientWrapperJNI.new_ExtensionProfileRule(), true);
  }
  
}
