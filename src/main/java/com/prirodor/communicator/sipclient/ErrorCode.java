/*
 * Result codes with explicit ints, 0 through 10 in order and then ClientRequestError at 100. They
 * are converted to and from those ints for native calls.
 */
package com.prirodor.communicator.sipclient;

public enum ErrorCode {
  NoError(0),
  FeatureNotEnabled(1),
  InvalidCredentials(2),
  ServerError(3),
  NotAuthenticated(4),
  SessionTimeout(5),
  OperationNotPermitted(6),
  ClientCertError(7),
  ClientDeviceLimitExceeded(8),
  InvalidMethodCall(9),
  LoginProcessFailed(10),
  ClientRequestError(100);
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Values 0 to 10 resolve by index, since each sits at its own position. 100 is past the 12-entry
   * array, so the loop finds ClientRequestError. A value such as 11 hits index 11, whose value is
   * 100, finds no match in the loop and throws IllegalArgumentException.
   */
  public static ErrorCode swigToEnum(int swigValue) {
    ErrorCode[] swigValues = ErrorCode.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(ErrorCode swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ErrorCode.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ErrorCode() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ErrorCode(int swigValue) {
    // Every constant here uses this constructor, which also sets the counter to the value plus
    // one, for example 101 after ClientRequestError.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ErrorCode(ErrorCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
