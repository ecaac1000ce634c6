/*
 * Two chat close kinds, numbered from 0 by the counter: NormalChatClose 0, RejectChatClose 1.
 * swigValue gives the code sent to native code, and swigToEnum maps a code back.
 */
package com.prirodor.communicator.sipclient;

public enum ChatCloseType {
  NormalChatClose,
  RejectChatClose;

  public final int swigValue() {
    return swigValue;
  }

  public static ChatCloseType swigToEnum(int swigValue) {
    ChatCloseType[] swigValues = ChatCloseType.class.getEnumConstants();
    // Returns the matching constant by index for 0 or 1; otherwise a full scan ends in
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChatCloseType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChatCloseType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChatCloseType() {
    // Takes the counter's current value, starting at 0, then increments it for the next constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChatCloseType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChatCloseType(ChatCloseType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
