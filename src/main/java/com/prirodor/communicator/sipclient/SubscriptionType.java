/*
 * Lists the subscription kinds exchanged with native code as integer codes. The eight constants
 * take codes 0 to 7 in declaration order, from SubscriptionType_Presence to
 * SubscriptionType_QueueAgentCalls.
 */
package com.prirodor.communicator.sipclient;

public enum SubscriptionType {
  SubscriptionType_Presence, SubscriptionType_Winfo, SubscriptionType_CallControl, SubscriptionType_Mwi,
  SubscriptionType_Pickup, SubscriptionType_QueuedIncomingCallList,
  SubscriptionType_ParkedCalls, SubscriptionType_QueueAgentCalls;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant at index swigValue when its code matches, and otherwise scans every
   * constant. For example, 4 yields SubscriptionType_Pickup and 8 throws IllegalArgumentException.
   */
  public static SubscriptionType swigToEnum(int swigValue) {
    SubscriptionType[] swigValues = SubscriptionType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SubscriptionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SubscriptionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SubscriptionType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets this code explicitly and moves the shared counter past it, so a following no-argument
   * constant would continue from swigValue + 1.
   */
  @SuppressWarnings("unused")
  private SubscriptionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SubscriptionType(SubscriptionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
