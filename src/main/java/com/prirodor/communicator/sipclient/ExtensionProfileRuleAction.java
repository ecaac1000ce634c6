/*
 * Lists the actions a rule can take, each paired with the integer used on the native side.
 * Constants declared without an argument take the next value of the SwigNext counter, so the five
 * here get 0 to 4 in order. swigToEnum maps an integer back to its constant.
 */
package com.prirodor.communicator.sipclient;

public enum ExtensionProfileRuleAction {
  Reject,
  Answer,
  Forward,
  DistinctiveRinging,
  AnswerImmediately;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Tries the integer as an array index first, which succeeds whenever values match positions: 3
   * returns DistinctiveRinging at once. Otherwise it scans every constant, and an unmatched value
   * such as 5 or -1 throws IllegalArgumentException.
   */
  public static ExtensionProfileRuleAction swigToEnum(int swigValue) {
    ExtensionProfileRuleAction[] swigValues = ExtensionProfileRuleAction.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ExtensionProfileRuleAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ExtensionProfileRuleAction.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleAction() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleAction(int swigValue) {
    this.swigValue = swigValue;
    // Later argument-free constants continue from here; a constant given 10 would make the next
    // one 11.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleAction(ExtensionProfileRuleAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
