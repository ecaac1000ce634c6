/*
 * Names service kinds with native int values 0 to 3 in declaration order, Undetermined as 0 and
 * ConcertoWeb as 3.
 */
package com.prirodor.communicator.sipclient;

public enum ServiceType {
  Undetermined,
  Dummy,
  Mccn,
  ConcertoWeb;

  public final int swigValue() {
    return swigValue;
  }

  public static ServiceType swigToEnum(int swigValue) {
    ServiceType[] swigValues = ServiceType.class.getEnumConstants();
    // Any value outside 0 to 3 fails the index check and the scan, so it throws
    // IllegalArgumentException rather than falling back to Undetermined.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ServiceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ServiceType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private ServiceType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private ServiceType(int swigValue) {
    this.swigValue = swigValue;
    // Moving the counter to swigValue plus one makes constants declared later continue numbering
    // from this explicit value.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private ServiceType(ServiceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
