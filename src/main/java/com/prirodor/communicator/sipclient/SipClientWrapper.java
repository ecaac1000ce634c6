/*
 * Static forwarders to native routines that convert enums to and from strings and handle sockets
 * given as int descriptors. Strings are parsed on the native side. The int that comes back is
 * turned into an enum through swigToEnum, which throws IllegalArgumentException when no constant
 * matches.
 */
package com.prirodor.communicator.sipclient;

public class SipClientWrapper implements SipClientWrapperConstants {
  public static MediaDirection getMediaDirectionFromString(String s) {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.getMediaDirectionFromString(s));
  }

  public static String getStringRep(MediaDirection dir) {
    // A null dir throws NullPointerException from swigValue() before native code is reached.
    return SipClientWrapperJNI.getStringRep__SWIG_0(dir.swigValue());
  }

  public static String getStringRep(PresenceInfo.Activity act) {
    return SipClientWrapperJNI.getStringRep__SWIG_1(act.swigValue());
  }

  public static PresenceInfo.Activity getActivityFromStr(String tagName) {
    return PresenceInfo.Activity.swigToEnum(SipClientWrapperJNI.getActivityFromStr(tagName));
  }

  public static AddressBookType getType(String s) {
    return AddressBookType.swigToEnum(SipClientWrapperJNI.getType(s));
  }

  public static void initNetwork() {
    SipClientWrapperJNI.initNetwork();
  }

  public static int getErrno() {
    return SipClientWrapperJNI.getErrno();
  }

  /**
   * Descriptors are plain ints; the -1 values INVALID_SOCKET and SOCKET_ERROR are visible here
   * unqualified through the implemented interface.
   */
  public static boolean makeSocketNonBlocking(int s) {
    return SipClientWrapperJNI.makeSocketNonBlocking(s);
  }

  public static boolean makeSocketBlocking(int s) {
    return SipClientWrapperJNI.makeSocketBlocking(s);
  }

  public static int closeSocket(int s) {
    return SipClientWrapperJNI.closeSocket(s);
  }

  public static int getSocketError(int s) {
    return SipClientWrapperJNI.getSocketError(s);
  }

  public static int increaseLimitFds(long new_limit) {
    return SipClientWrapperJNI.increaseLimitFds(new_limit);
  }

  public static int setSocketRcvBufLen(int s, int len) {
    return SipClientWrapperJNI.setSocketRcvBufLen(s, len);
  }

}
