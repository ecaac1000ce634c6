/*
 * Maps the native statement outcome codes to Java constants. All four constants use the
 * no-argument constructor, so Ignored through Error get codes 0 to 3, equal to their ordinals.
 */
package com.prirodor.communicator.sipclient;

public enum StatementResult {
  Ignored, Updated, Inserted, Error;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the ordinal index first and falls back to a linear scan. For example, 2 returns
   * Inserted, while 4 or -1 throws IllegalArgumentException.
   */
  public static StatementResult swigToEnum(int swigValue) {
    StatementResult[] swigValues = StatementResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StatementResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StatementResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private StatementResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private StatementResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private StatementResult(StatementResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The running counter sits in a nested class because an enum constructor may not read the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
