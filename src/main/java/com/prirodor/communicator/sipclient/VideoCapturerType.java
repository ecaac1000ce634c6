/*
 * Names the two video capture sources exchanged with native code: Camera with code 0 and Desktop
 * with code 1.
 */
package com.prirodor.communicator.sipclient;

public enum VideoCapturerType {
  Camera, Desktop;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Indexes directly when the code equals an ordinal, and otherwise scans. For example, 1 returns
   * Desktop, while 2 or any negative code throws IllegalArgumentException.
   */
  public static VideoCapturerType swigToEnum(int swigValue) {
    VideoCapturerType[] swigValues = VideoCapturerType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VideoCapturerType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VideoCapturerType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VideoCapturerType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VideoCapturerType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VideoCapturerType(VideoCapturerType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so that the constructors can update the counter, which an enum constructor could not do
   * with a static field of the enum itself.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
