/*
 * Supplies SdkHeaderInterceptor objects for Dagger from a VersionInfo provider. The get method
 * fetches the version info and passes it to newInstance, which runs the constructor, so each call
 * formats the header value again.
 */
package com.dravoro.core.network;

import com.dravoro.core.utils.VersionInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkHeaderInterceptor_Factory implements Factory<SdkHeaderInterceptor> {
  private final Provider<VersionInfo> versionInfoProvider;

  public SdkHeaderInterceptor_Factory(Provider<VersionInfo> versionInfoProvider) {
    this.versionInfoProvider = versionInfoProvider;
  }

  public static SdkHeaderInterceptor_Factory create(Provider<VersionInfo> versionInfoProvider) {
    return new SdkHeaderInterceptor_Factory(versionInfoProvider);
  }

  public static SdkHeaderInterceptor newInstance(VersionInfo versionInfo) {
    return new SdkHeaderInterceptor(versionInfo);
  }

  @Override
  public SdkHeaderInterceptor get() {
    // The version info is read at call time, so each interceptor reflects whatever the provider
    // returns then.
    return newInstance(versionInfoProvider.get());
  }
}
