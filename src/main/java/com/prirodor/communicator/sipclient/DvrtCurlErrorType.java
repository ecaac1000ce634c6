/*
 * Names five error sources, numbered NoCurlError 0 through SelectError 4 in declaration order, and
 * converts between these constants and their ints.
 */
package com.prirodor.communicator.sipclient;

public enum DvrtCurlErrorType {
  NoCurlError,
  CurlEasyError,
  CurlMultiError,
  CurlCreationError,
  SelectError;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * For 0 to 4 the constant is found by index. A value such as 5 is scanned for, not found, and
   * raises IllegalArgumentException.
   */
  public static DvrtCurlErrorType swigToEnum(int swigValue) {
    DvrtCurlErrorType[] swigValues = DvrtCurlErrorType.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(DvrtCurlErrorType swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DvrtCurlErrorType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private DvrtCurlErrorType() {
    // Takes the shared counter's value and then advances it, so numbering follows declaration
    // order.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private DvrtCurlErrorType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private DvrtCurlErrorType(DvrtCurlErrorType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
