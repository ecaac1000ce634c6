package com.prirodor.communicator.sipclient;

public enum SipConnectionError {
  SocketError,
  CertificateError;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Only 0 (SocketError) and 1 (CertificateError) map to constants. Any other value throws
   * IllegalArgumentException.
   */
  public static SipConnectionError swigToEnum(int swigValue) {
    SipConnectionError[] swigValues = SipConnectionError.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SipConnectionError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SipConnectionError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private SipConnectionError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private SipConnectionError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private SipConnectionError(SipConnectionError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed at construction. Changing constant order changes the numbers passed to native code.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
