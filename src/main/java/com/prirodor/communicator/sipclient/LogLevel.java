/*
 * Log severities from Verbose to Critical, numbered 0 to 5 in declaration order and converted to
 * and from native ints with swigValue and swigToEnum.
 */
package com.prirodor.communicator.sipclient;

public enum LogLevel {
  Verbose,
  Debug,
  Info,
  Warning,
  Error,
  Critical;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 5 pass the index check directly; -1 or 6 fails it, finds no match in the scan and
   * throws IllegalArgumentException.
   */
  public static LogLevel swigToEnum(int swigValue) {
    LogLevel[] swigValues = LogLevel.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LogLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LogLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LogLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LogLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LogLevel(LogLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
