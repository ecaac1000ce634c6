/*
 * Call kinds carry integer codes shared with native code. Constants without arguments number
 * themselves from SwigNext.next, giving P2P 0, P2PTransferred 1, Conference 2 and P2PForwarded 3.
 */
package com.prirodor.communicator.sipclient;

/** The high level call types according to client library
 */
public enum CallType {
  /** P2P call
   */
  P2P,
  /** P2P call that was transferred
   */
  P2PTransferred,
  /** Conference call
   */
  Conference,
  /** P2P call that was forwarded
   */
  P2PForwarded;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the code as an array index, so 2 returns Conference at once; if that slot's code
   * differs it scans every constant, and throws IllegalArgumentException when none match, e.g. for
   * -1.
   */
  public static CallType swigToEnum(int swigValue) {
    CallType[] swigValues = CallType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CallType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CallType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CallType(CallType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
