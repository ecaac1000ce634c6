/*
 * Lists the three web service authentication schemes and converts them to and from integers; the
 * constants take 0, 1 and 2 in declaration order, and XcapSettings stores and reads its method
 * through these numbers.
 */
package com.prirodor.communicator.sipclient;

public enum WebServiceAuthenticationMethod {
  Basic,
  Invitation,
  Bearer;

  public final int swigValue() {
    return swigValue;
  }

  public static WebServiceAuthenticationMethod swigToEnum(int swigValue) {
    WebServiceAuthenticationMethod[] swigValues = WebServiceAuthenticationMethod.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (WebServiceAuthenticationMethod swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + WebServiceAuthenticationMethod.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private WebServiceAuthenticationMethod() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private WebServiceAuthenticationMethod(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private WebServiceAuthenticationMethod(WebServiceAuthenticationMethod swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor cannot read the enum's own
   * non-constant static fields, and SwigNext is initialized on first use, before Basic takes 0.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
