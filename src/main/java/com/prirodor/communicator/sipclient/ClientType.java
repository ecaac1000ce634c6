/*
 * Enumerates client kinds as Java constants, each carrying the int used for it on the native side.
 * Every constant uses the no-argument constructor, so STANDALONE is 0, MOBILE is 1 and CT_LAST is
 * 2, and swigToEnum maps those ints back.
 */
package com.prirodor.communicator.sipclient;

public enum ClientType {
	STANDALONE,
	MOBILE,
	CT_LAST;

  public final int swigValue() {
    return swigValue;
  }

  public static ClientType swigToEnum(int swigValue) {
    ClientType[] swigValues = ClientType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClientType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ClientType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ClientType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ClientType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ClientType(ClientType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the next value to assign. It sits in a nested class so that it is initialized before the
   * enum constants' constructors read it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
