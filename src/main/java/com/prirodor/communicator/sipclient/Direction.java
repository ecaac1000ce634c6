/*
 * Lists three call directions and pairs each with an int for native calls: Incoming 0, Outgoing 1,
 * Missed 2, assigned in declaration order by a counter. swigToEnum turns such an int back into a
 * constant.
 */
package com.prirodor.communicator.sipclient;

public enum Direction {
  Incoming,
  Outgoing,
  Missed;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * The index fast path hits for 0 to 2. Any other int falls through the scan and throws
   * IllegalArgumentException.
   */
  public static Direction swigToEnum(int swigValue) {
    Direction[] swigValues = Direction.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(Direction swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Direction.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private Direction() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private Direction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private Direction(Direction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Holds the counter outside the enum because enum constructors may not touch the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
