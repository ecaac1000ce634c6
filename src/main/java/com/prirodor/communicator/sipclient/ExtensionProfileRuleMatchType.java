/*
 * Lists how a rule matches a number, each constant paired with the integer used on the native
 * side. Argument-free constants draw successive values from SwigNext, so StartsWith through
 * Identical get 0 to 3. swigToEnum maps an integer back to its constant.
 */
package com.prirodor.communicator.sipclient;

public enum ExtensionProfileRuleMatchType {
  StartsWith,
  EndsWith,
  Contains,
  Identical;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ExtensionProfileRuleMatchType swigToEnum(int swigValue) {
    ExtensionProfileRuleMatchType[] swigValues = ExtensionProfileRuleMatchType.class.getEnumConstants();
    // The index shortcut holds while values equal positions, so 2 returns Contains directly.
    // Otherwise a full scan runs, and 4 or any negative value throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ExtensionProfileRuleMatchType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ExtensionProfileRuleMatchType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleMatchType() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleMatchType(int swigValue) {
    this.swigValue = swigValue;
    // Constants declared after this one number on from swigValue + 1.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ExtensionProfileRuleMatchType(ExtensionProfileRuleMatchType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Kept in a nested class because enum constructors cannot touch the enum's own mutable statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
