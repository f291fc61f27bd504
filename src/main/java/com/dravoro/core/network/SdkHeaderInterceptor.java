/*
 * Supplies a fixed SDK identification header value, built once at construction from the vendor id
 * and version.
 */
package com.dravoro.core.network;

import androidx.annotation.Nullable;

import com.dravoro.core.utils.VersionInfo;

import javax.inject.Inject;

public class SdkHeaderInterceptor extends HeaderInterceptor {
  private final String sdk;

  @Inject
  public SdkHeaderInterceptor(VersionInfo versionInfo) {
    super("x-smooch-sdk");
    // For vendor id abc and version 2.0.0 the value becomes android/abc/2.0.0, and it never
    // changes afterwards.
    sdk = String.format("android/%s/%s", versionInfo.getVendorId(), versionInfo.getVersion());
  }

  @Nullable
  @Override
  public String getHeaderValue() {
    return sdk;
  }
}
