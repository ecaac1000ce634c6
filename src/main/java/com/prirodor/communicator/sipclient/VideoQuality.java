/*
 * Ranks the video quality levels exchanged with native code in declaration order: NotSet 0,
 * Inactive 1, Lowest 2, Medium 3 and High 4.
 */
package com.prirodor.communicator.sipclient;

public enum VideoQuality {
  NotSet, Inactive, Lowest, Medium, High;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Uses a direct index when the code matches an ordinal, and a full scan otherwise. For example,
   * 3 gives Medium and 5 throws IllegalArgumentException.
   */
  public static VideoQuality swigToEnum(int swigValue) {
    VideoQuality[] swigValues = VideoQuality.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VideoQuality swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VideoQuality.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VideoQuality() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VideoQuality(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VideoQuality(VideoQuality swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because the enum's constructors cannot touch the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
