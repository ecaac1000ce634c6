/*
 * Lists kinds of server failure and ties each to the int used on the native side. Every constant
 * uses the no-argument constructor, so values run 0 to 10 in declaration order. swigToEnum turns a
 * native int back into a constant.
 */
package com.prirodor.communicator.sipclient;

public enum ServerErrorType {
  NoServerError,
  HttpRequestRejected,
  JsonDeserializationFailure,
  NoJsonObjectInHttpReply,
  ErrorInJsonReply,
  MissingResultInJsonReply,
  SendingReportError,
  CallControlError,
  MccnErrorInResponse,
  MccnErrorCodeInResponse,
  GraphQLAPIError;

  public final int swigValue() {
    return swigValue;
  }

  public static ServerErrorType swigToEnum(int swigValue) {
    ServerErrorType[] swigValues = ServerErrorType.class.getEnumConstants();
    // The array index is tried first and matches whenever values follow declaration order; for
    // example 3 gives NoJsonObjectInHttpReply directly, and 11 fails both this check and the scan,
    // so it throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ServerErrorType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ServerErrorType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private ServerErrorType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private ServerErrorType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private ServerErrorType(ServerErrorType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
