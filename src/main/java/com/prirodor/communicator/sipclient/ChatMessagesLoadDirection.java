/*
 * Direction for loading chat messages, carried across JNI as an integer: Backward is 0 and Forward
 * is 1, counted in declaration order. swigValue gives the code and swigToEnum maps it back.
 */
package com.prirodor.communicator.sipclient;

public enum ChatMessagesLoadDirection {
  Backward,
  Forward;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Index lookup first, then a full scan: swigToEnum(1) returns Forward directly, while -1 or 2
   * matches nothing and throws IllegalArgumentException.
   */
  public static ChatMessagesLoadDirection swigToEnum(int swigValue) {
    ChatMessagesLoadDirection[] swigValues = ChatMessagesLoadDirection.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChatMessagesLoadDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChatMessagesLoadDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChatMessagesLoadDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChatMessagesLoadDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChatMessagesLoadDirection(ChatMessagesLoadDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the counter outside the enum so it is initialized before the constants read it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
