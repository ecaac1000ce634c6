/*
 * Three reasons a call was finished, each paired with an int by the implicit counter:
 * EVDefaultReason 0, EVRejectedByUser 1, EVBusyHere 2.
 */
package com.prirodor.communicator.sipclient;

public enum EFinishReason {
  EVDefaultReason,
  EVRejectedByUser,
  EVBusyHere;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * For example, 1 is returned directly as EVRejectedByUser, since that constant sits at index 1
   * with value 1.
   */
  public static EFinishReason swigToEnum(int swigValue) {
    EFinishReason[] swigValues = EFinishReason.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(EFinishReason swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EFinishReason.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private EFinishReason() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private EFinishReason(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private EFinishReason(EFinishReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Starts numbering at 0. It is kept in a nested class because enum constructors may not use the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
