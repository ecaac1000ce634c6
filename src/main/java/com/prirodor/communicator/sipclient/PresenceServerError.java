/*
 * Lists presence server error codes, each carrying an integer swigValue numbered from 0 in
 * declaration order. swigToEnum maps a native integer back to its constant.
 */
package com.prirodor.communicator.sipclient;

public enum PresenceServerError {
  NoError,
  PresenceNoteModificationFailed,
  PresenceActivityModificationFailed,
  PresencePictureModificationFailed,
  PresenceTimestampModificationFailed,
  PresenceSphereModificationFailed;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * The index lookup hits directly because each value equals the constant's position. For example,
   * 2 gives PresenceActivityModificationFailed, while 6 or any negative value falls through the
   * scan and throws IllegalArgumentException.
   */
  public static PresenceServerError swigToEnum(int swigValue) {
    PresenceServerError[] swigValues = PresenceServerError.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PresenceServerError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PresenceServerError.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private PresenceServerError() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private PresenceServerError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PresenceServerError(PresenceServerError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter is kept in this nested class because enum constructors cannot read the enum's own
   * non-constant statics. The int and enum constructors reset it so that later constants continue
   * the numbering.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
