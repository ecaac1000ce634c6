/*
 * Lists call event codes that are exchanged with native code as ints. swigValue converts a
 * constant to its int and swigToEnum converts an int back.
 */
package com.prirodor.communicator.sipclient;

/** 
		@brief Container for call event codes.
	*/
public enum CallEvent {
  CallInvitationReceived,
  CallInvitationReceivedWithoutSdp,
  CallEstablished,
  CallWaitingForTrying,
  CallWaitingForRinging,
  CallRinging,
  CallWaiting,
  CallFinished,
  CallOfferAnswerChanged,
  CallHeld,
  CallRetrieved,
  CallHeldByRemoteParty,
  CallRetrievedByRemoteParty,
  CallConferenceStarted,
  CallAudioReopened,
  CallTransferred;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans every constant, and otherwise throws
   * IllegalArgumentException. For example, 7 hits CallFinished directly, while 16 fails both
   * lookups.
   */
  public static CallEvent swigToEnum(int swigValue) {
    CallEvent[] swigValues = CallEvent.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallEvent.class + " with value " + swigValue);
  }

  /**
   * All constants use this constructor, so their values run from 0 to 15 in declaration order. The
   * counter sits in SwigNext because enum constructors cannot read the enum's own static fields.
   */
  private CallEvent() {
    this.swigValue = SwigNext.next_;
    SwigNext.next_ = SwigNext.next_+1;
  }

  private CallEvent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next_ = swigValue+1;
  }

  private CallEvent(CallEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next_ = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next_ = 0;
  }
}
