/*
 * Two composing states, each tied to the int the native side uses. Idle is 0 and Active is 1,
 * taken from the counter that the no-argument constructor advances. swigValue gives the int for a
 * native call, and swigToEnum turns a native int back into a constant.
 */
package com.prirodor.communicator.sipclient;

public enum ComposingEvent {
  Idle,
  Active;

  public final int swigValue() {
    return swigValue;
  }

  public static ComposingEvent swigToEnum(int swigValue) {
    ComposingEvent[] swigValues = ComposingEvent.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ComposingEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any int other than 0 or 1 ends up here after the scan finds no constant.
    throw new IllegalArgumentException("No enum " + ComposingEvent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ComposingEvent() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ComposingEvent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ComposingEvent(ComposingEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
