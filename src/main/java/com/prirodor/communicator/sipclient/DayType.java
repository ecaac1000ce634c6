/*
 * Maps five day categories to int values. Each constant uses the no-argument constructor, so
 * Holiday through Invalid get 0 to 4 in order.
 */
package com.prirodor.communicator.sipclient;

public enum DayType {
  Holiday,
  NonWorking,
  Working,
  Sunday,
  Invalid;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Checks the array slot equal to the value first, so 2 gives Working at once. Otherwise it scans
   * all constants, and a value such as 7 matches nothing and throws.
   */
  public static DayType swigToEnum(int swigValue) {
    DayType[] swigValues = DayType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DayType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DayType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DayType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DayType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DayType(DayType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors cannot read the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
