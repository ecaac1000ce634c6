/*
 * Lists message events as Java constants numbered by position, Displayed 0 through Deleted 5,
 * because each uses the no-argument constructor. swigToEnum converts a native int back to a
 * constant and throws for any int outside that range.
 */
package com.prirodor.communicator.sipclient;

public enum MessageEvent {

  Displayed,

  Delivered,

  Error,

  Sent,

  DateUpdated,

  Deleted;

  public final int swigValue() {
    return swigValue;
  }

  public static MessageEvent swigToEnum(int swigValue) {
    MessageEvent[] swigValues = MessageEvent.class.getEnumConstants();
    // Any value from 0 to 5 hits the index path; for example, 3 returns Sent.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageEvent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageEvent() {
    // Each constant takes the current counter and advances it, so Error gets 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageEvent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageEvent(MessageEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
