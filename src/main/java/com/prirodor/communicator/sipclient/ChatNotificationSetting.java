/*
 * Per-chat notification level exchanged with native code as an integer: Muted is 0, OnlyMentions 1
 * and Enabled 2, in declaration order, converted by swigValue and swigToEnum.
 */
package com.prirodor.communicator.sipclient;

public enum ChatNotificationSetting {
  Muted,
  OnlyMentions,
  Enabled;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, swigToEnum(2) returns Enabled by index, while swigToEnum(3) is out of range,
   * matches no constant in the scan and throws IllegalArgumentException.
   */
  public static ChatNotificationSetting swigToEnum(int swigValue) {
    ChatNotificationSetting[] swigValues = ChatNotificationSetting.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChatNotificationSetting swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChatNotificationSetting.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChatNotificationSetting() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChatNotificationSetting(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChatNotificationSetting(ChatNotificationSetting swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
