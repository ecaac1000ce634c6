/*
 * Maps the three video source kinds to and from integers passed through SipClientWrapperJNI; each
 * constant takes the next number from SwigNext, so Camera is 0, Screen 1 and Unknown 2.
 */
package com.prirodor.communicator.sipclient;

public enum VideoType {
  Camera,
  Screen,
  Unknown;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Indexes directly when the value matches its position, as 1 gives Screen; otherwise it scans
   * all constants, and a value such as 3 throws IllegalArgumentException.
   */
  public static VideoType swigToEnum(int swigValue) {
    VideoType[] swigValues = VideoType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VideoType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VideoType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VideoType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VideoType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VideoType(VideoType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
