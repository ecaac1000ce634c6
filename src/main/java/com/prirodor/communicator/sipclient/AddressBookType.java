/*
 * Maps the three address book kinds to the integers used across the native boundary. The
 * no-argument constructor numbers the constants in declaration order from SwigNext.next.
 * swigToEnum converts an integer back to a constant.
 */
package com.prirodor.communicator.sipclient;

public enum AddressBookType {
  Local,
  LdapPersonal,
  LdapOther;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path indexes the constants array directly. The loop covers constants whose value
   * differs from their position. For example, 1 returns LdapPersonal by index, while 5 fails both
   * checks and throws IllegalArgumentException.
   */
  public static AddressBookType swigToEnum(int swigValue) {
    AddressBookType[] swigValues = AddressBookType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AddressBookType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AddressBookType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AddressBookType() {
    // Starting at 0 and taking the value before the increment gives Local 0, LdapPersonal 1 and
    // LdapOther 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AddressBookType(int swigValue) {
    this.swigValue = swigValue;
    // Later constants without an explicit value continue counting from here.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AddressBookType(AddressBookType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
