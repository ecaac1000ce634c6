/*
 * Maps native message delivery states 0 to 4, from SendingInProgress to Error, to Java constants.
 * Every explicit value matches its position, so swigToEnum resolves each one through the index
 * path, and other ints throw IllegalArgumentException.
 */
package com.prirodor.communicator.sipclient;

public enum MessageState {

  SendingInProgress(0),

  StoredByIM(1),

  Delivered(2),

  Displayed(3),

  Error(4);

  public final int swigValue() {
    return swigValue;
  }

  public static MessageState swigToEnum(int swigValue) {
    MessageState[] swigValues = MessageState.class.getEnumConstants();
    // For example, 4 returns Error by index, while -1 fails the bounds check, the scan finds
    // nothing, and the method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageState(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past the last explicit value, so a constant added without a value
    // would follow on.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageState(MessageState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
