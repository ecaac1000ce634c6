/*
 * Media directions with explicit native values; RecvOnly and SendOnly copy the values of Recv and
 * Send, so six constants share the four ints 0 to 3.
 */
package com.prirodor.communicator.sipclient;

public enum MediaDirection {
  Inactive(0),
  Recv(1),
  Send(2),
  RecvOnly(Recv),
  SendOnly(Send),
  SendRecv(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because values repeat, lookup returns Recv for 1 and Send for 2. For 3, the index check lands
   * on RecvOnly, whose value is 1, so it fails and the scan finds SendRecv.
   */
  public static MediaDirection swigToEnum(int swigValue) {
    MediaDirection[] swigValues = MediaDirection.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MediaDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MediaDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MediaDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MediaDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MediaDirection(MediaDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
