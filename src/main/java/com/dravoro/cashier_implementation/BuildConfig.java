/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.dravoro.cashier_implementation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.dravoro.cashier_implementation";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "global";
  // Field from build type: debug
  public static final boolean IS_RELEASE = false;
  // Field from default config.
  public static final int PAYMENT_API_VERSON = 1;
}
