/*
 * Audio is given code 0 explicitly, which sets the counter to 1, so Video gets 1. swigToEnum turns
 * a native code back into a constant.
 */
package com.prirodor.communicator.sipclient;

public enum ChannelType {
  Audio(0),
  Video;

  public final int swigValue() {
    return swigValue;
  }

  public static ChannelType swigToEnum(int swigValue) {
    ChannelType[] swigValues = ChannelType.class.getEnumConstants();
    // Codes equal positions here, so 0 and 1 resolve by index; any other code fails the scan and
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChannelType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChannelType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChannelType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChannelType(int swigValue) {
    this.swigValue = swigValue;
    // Makes the next argument-less constant take the code one past this explicit one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChannelType(ChannelType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
