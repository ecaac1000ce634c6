/*
 * Numbers the days Monday through Sunday as 0 to 6 and converts those numbers back, with
 * swigToEnum throwing IllegalArgumentException for anything outside that range.
 */
package com.prirodor.communicator.sipclient;

public enum Weekday {
  Monday,
  Tuesday,
  Wednesday,
  Thursday,
  Friday,
  Saturday,
  Sunday;

  public final int swigValue() {
    return swigValue;
  }

  public static Weekday swigToEnum(int swigValue) {
    Weekday[] swigValues = Weekday.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Weekday swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Weekday.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Weekday() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Fixes a value and moves the counter past it, so a constant declared with 10 would make the
   * next plain constant 11.
   */
  @SuppressWarnings("unused")
  private Weekday(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Weekday(Weekday swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
