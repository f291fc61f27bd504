/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.ralvonex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ralvonex";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "global";
  public static final String FLAVOR_region = "global";
  public static final int VERSION_CODE = 75700;
  public static final String VERSION_NAME = "7.57.0";
  // Field from build type: debug
  public static final boolean IS_RELEASE = false;
  // Field from build property: the live rooms' IM app id (JVM system property "dravoro.live.sdk.app.id"; unset = empty)
  public static final String LIVE_SDK_APP_ID = System.getProperty("dravoro.live.sdk.app.id", "");
}
