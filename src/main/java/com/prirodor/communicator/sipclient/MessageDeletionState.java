/*
 * Maps the native deletion states 0, 1 and 2 to Java constants and back. swigToEnum first tries
 * the value as an array index, then scans every constant, and throws IllegalArgumentException when
 * none matches.
 */
package com.prirodor.communicator.sipclient;

public enum MessageDeletionState {

  NotDeleted(0),

  PendingDelete(1),

  Removed(2);

  public final int swigValue() {
    return swigValue;
  }

  public static MessageDeletionState swigToEnum(int swigValue) {
    MessageDeletionState[] swigValues = MessageDeletionState.class.getEnumConstants();
    // Fast path: for example, 2 indexes Removed directly because its value equals its position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageDeletionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageDeletionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageDeletionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageDeletionState(int swigValue) {
    this.swigValue = swigValue;
    // After an explicit value the shared counter moves to value+1, so a later constant without a
    // value would continue from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageDeletionState(MessageDeletionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Counter used only while the constants are being initialized.
     */
    private static int next = 0;
  }
}
