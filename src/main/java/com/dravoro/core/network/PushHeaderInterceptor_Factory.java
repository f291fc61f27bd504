/*
 * Supplies PushHeaderInterceptor objects for Dagger from a single ServiceSettings provider. The
 * get method asks that provider for the current settings and passes them to newInstance, which
 * calls the constructor, so each get yields a fresh interceptor.
 */
package com.dravoro.core.network;

import com.dravoro.core.service.ServiceSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushHeaderInterceptor_Factory implements Factory<PushHeaderInterceptor> {
  private final Provider<ServiceSettings> serviceSettingsProvider;

  /**
   * The provider is kept unread; settings are fetched only inside get.
   */
  public PushHeaderInterceptor_Factory(Provider<ServiceSettings> serviceSettingsProvider) {
    this.serviceSettingsProvider = serviceSettingsProvider;
  }

  public static PushHeaderInterceptor_Factory create(
      Provider<ServiceSettings> serviceSettingsProvider) {
    return new PushHeaderInterceptor_Factory(serviceSettingsProvider);
  }

  public static PushHeaderInterceptor newInstance(ServiceSettings serviceSettings) {
    return new PushHeaderInterceptor(serviceSettings);
  }

  @Override
  public PushHeaderInterceptor get() {
    return newInstance(serviceSettingsProvider.get());
  }
}
