/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.dravoro.shell;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ralvonex";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "global";
  public static final String FLAVOR_region = "global";
  public static final int VERSION_CODE = 75700;
  public static final String VERSION_NAME = "7.57.0";
  // Field from build type: debug
  public static final boolean ADB_ENABLED = false;
  // Field from build type: debug
  public static final boolean IS_RELEASE = false;
  // Field from build type: debug
  public static final boolean LOG_DEBUGGABLE = true;
}
