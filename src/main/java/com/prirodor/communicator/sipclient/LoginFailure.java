/*
 * Reasons a login can fail, numbered 0 to 6 in order from UsernamePasswordRequired to
 * InvalidOneTimePassword, and exchanged with native code as ints through swigValue and swigToEnum.
 */
package com.prirodor.communicator.sipclient;

public enum LoginFailure {
  UsernamePasswordRequired,
  InvalidCredentials,
  InvalidCertificate,
  ServerError,
  ClientError,
  OneTimePasswordRequired,
  InvalidOneTimePassword;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 5 returns OneTimePasswordRequired from the index check, while 7 fails both paths
   * and throws IllegalArgumentException.
   */
  public static LoginFailure swigToEnum(int swigValue) {
    LoginFailure[] swigValues = LoginFailure.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LoginFailure swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoginFailure.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LoginFailure() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LoginFailure(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LoginFailure(LoginFailure swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors cannot use the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
