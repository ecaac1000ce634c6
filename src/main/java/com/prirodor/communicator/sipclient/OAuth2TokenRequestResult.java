/*
 * Lists outcomes of an OAuth2 token request, NoError 0 through ServerError 5, numbered by
 * declaration order. swigToEnum turns a native int back into a constant and throws
 * IllegalArgumentException, naming the value, for unknown ints.
 */
package com.prirodor.communicator.sipclient;

public enum OAuth2TokenRequestResult {

  NoError,

  NotSupported,

  InvalidCredentials,

  OneTimePasswordRequired,

  InvalidOneTimePassword,

  /**
   * Because numbering follows position, inserting a constant earlier in the list would shift every
   * later value and break the match with native ints.
   */
  ServerError;

  public final int swigValue() {
    return swigValue;
  }

  public static OAuth2TokenRequestResult swigToEnum(int swigValue) {
    OAuth2TokenRequestResult[] swigValues = OAuth2TokenRequestResult.class.getEnumConstants();
    // For example, 3 returns OneTimePasswordRequired by index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OAuth2TokenRequestResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OAuth2TokenRequestResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OAuth2TokenRequestResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OAuth2TokenRequestResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OAuth2TokenRequestResult(OAuth2TokenRequestResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
