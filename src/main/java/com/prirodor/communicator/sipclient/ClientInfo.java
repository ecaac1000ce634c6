/*
 * Describes the running client (name, operating system, OS version and platform-specific text) in
 * a native object. Native code formats this data into a User-Agent header string and a user info
 * string. The nested OS enum maps its constants to the ints the native constructor expects.
 */
package com.prirodor.communicator.sipclient;

public class ClientInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ClientInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ClientInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ClientInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * os must not be null, since os.swigValue() is called before the native constructor runs.
   */
  public ClientInfo(String clientName, ClientInfo.OS os, String osVersion, String platformSpecificInfo) {
    this(SipClientWrapperJNI.new_ClientInfo__SWIG_0(clientName, os.swigValue(), osVersion, platformSpecificInfo), true);
  }

  public ClientInfo() {
    this(SipClientWrapperJNI.new_ClientInfo__SWIG_1(), true);
  }

  public String getUserAgentHeader() {
    return SipClientWrapperJNI.ClientInfo_getUserAgentHeader(swigCPtr, this);
  }

  public String getUserInfo() {
    return SipClientWrapperJNI.ClientInfo_getUserInfo(swigCPtr, this);
  }

  public enum OS {
    Unknown,
    Android,
    Linux,
    iOS,
    macOS,
    Windows32,
    Windows64;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the constant at index swigValue, which matches when the values run 0, 1, 2 in
     * order. Otherwise it scans all constants and throws IllegalArgumentException if none matches.
     * For example, 3 returns iOS on the fast path.
     */
    public static OS swigToEnum(int swigValue) {
      OS[] swigValues = OS.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (OS swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + OS.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private OS() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private OS(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private OS(OS swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
