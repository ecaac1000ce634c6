package com.prirodor.communicator;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.prirodor.concerto";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "noBackdoorsArm";
  public static final String FLAVOR_abi = "arm";
  public static final String FLAVOR_backdoor = "noBackdoors";
  public static final int VERSION_CODE = 262;
  public static final String VERSION_NAME = "v14.51";
}
