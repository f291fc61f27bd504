/*
 * Builds DravoroApiClient instances for dependency injection. The static create method wraps five
 * providers in a factory, and get pulls one value from each provider and hands them to
 * newInstance, which calls the client constructor directly. Callers that already hold the five
 * dependencies can call newInstance themselves and skip the providers entirely.
 */
package com.dravoro.core.network;

import com.dravoro.core.Settings;
import com.dravoro.core.service.ServiceSettings;
import com.dravoro.core.utils.ClientProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DravoroApiClient. It holds five providers, and every get() builds a new client.
 */
public final class DravoroApiClient_Factory implements Factory<DravoroApiClient> {
  private final Provider<Settings> settingsProvider;

  private final Provider<ServiceSettings> serviceSettingsProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private final Provider<AuthRetryCallbackFactory> authRetryCallbackFactoryProvider;

  private final Provider<ClientProvider> clientProvider;

  /**
   * The providers are only stored here and none is called, so no dependency is resolved until get
   * runs.
   */
  public DravoroApiClient_Factory(Provider<Settings> settingsProvider,
      Provider<ServiceSettings> serviceSettingsProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<AuthRetryCallbackFactory> authRetryCallbackFactoryProvider,
      Provider<ClientProvider> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.authRetryCallbackFactoryProvider = authRetryCallbackFactoryProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * This static entry point builds the same factory as the constructor. Its arguments must come in
   * the same order: settings, service settings, API factory, auth retry callback factory, then
   * client provider.
   */
  public static DravoroApiClient_Factory create(Provider<Settings> settingsProvider,
      Provider<ServiceSettings> serviceSettingsProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<AuthRetryCallbackFactory> authRetryCallbackFactoryProvider,
      Provider<ClientProvider> clientProvider) {
    return new DravoroApiClient_Factory(settingsProvider, serviceSettingsProvider, apiFactoryProvider, authRetryCallbackFactoryProvider, clientProvider);
  }

  /**
   * This is a plain constructor call with no caching, so two calls with the same arguments still
   * give two separate clients.
   */
  public static DravoroApiClient newInstance(Settings settings, ServiceSettings serviceSettings,
      ApiFactory apiFactory, AuthRetryCallbackFactory authRetryCallbackFactory,
      ClientProvider clientProvider) {
    return new DravoroApiClient(settings, serviceSettings, apiFactory, authRetryCallbackFactory, clientProvider);
  }

  @Override
  public DravoroApiClient get() {
    // Every provider is asked again on each call. The argument order must match the DravoroApiClient
    // constructor.
    return newInstance(settingsProvider.get(), serviceSettingsProvider.get(), apiFactoryProvider.get(), authRetryCallbackFactoryProvider.get(), clientProvider.get());
  }
}
