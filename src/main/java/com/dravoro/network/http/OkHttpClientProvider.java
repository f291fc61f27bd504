/*
 * Lazily builds one shared `OkHttpClient` from a static configuration that sets timeouts, cookies,
 * event listener, hostname verifier, protocols and interceptors. `initConfiguration` only takes
 * effect before the first client is built. Before building, the application is asked to initialize
 * the network layer. If that throws, a client is built without caching it, so later calls try
 * again. `createNewHttpClient` derives per-call variants from the shared client.
 */
package com.dravoro.network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.app.NetworkInitializerProvider;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.config.DravoRoOkHttpConfiguration;
import com.dravoro.network.http.dns.SystemDns;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 用于初始化 OkHttpClient
 */
public class OkHttpClientProvider {
    public static final String TAG = "OkHttpClientProvider";

    /**
     * Volatile for the double-checked locking in `getOkHttpClient`.
     */
    @Nullable
    private static volatile OkHttpClient sClient;
    private static DravoRoOkHttpConfiguration sConfiguration = new DravoRoOkHttpConfiguration.Builder().build();

    // call this method before the Okhttp client is created,
    // otherwise the configuration will not take effect.
    public static void initConfiguration(@NonNull DravoRoOkHttpConfiguration configuration) {
        sConfiguration = configuration;
    }

    public static OkHttpClient createNewHttpClient(long connectTimeOutMs, long readTimeOutMs, long writeTimeOutMs, boolean retryOnConnectionFailure) {
        // `newBuilder` keeps the shared client's connection pool, dispatcher and interceptors and
        // overrides only the timeouts (in ms) and the retry flag.
        return getOkHttpClient().newBuilder()
                .connectTimeout(connectTimeOutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOutMs, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            // Locks on the `OkHttpClient` class object rather than on this class.
            synchronized (OkHttpClient.class) {
                if (sClient == null) {
                    try {
                        // 在初始化OKHttpClient之前完成网络库的初始化
                        ((NetworkInitializerProvider) AppContextHolderKt.getAppContext()).networkInitializerProvider().initOkhttpClient();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Failed to init the okhttp client, fallback to the default one.", e);
                        // The fallback client is not cached, so each call builds another until
                        // initialization succeeds.
                        return createClient();
                    }
                    LogUtil.i(TAG, "Successfully init the okhttp client.");
                    sClient = createClient();
                }
            }
        }
        return sClient;
    }

    private OkHttpClientProvider() {
    }

    private static OkHttpClient createClient() {
        return createClientBuilder()
                .build();
    }

    private static OkHttpClient.Builder createClientBuilder() {
        // Timeouts from the configuration are taken as milliseconds; DNS is always `SystemDns`,
        // whatever the configuration holds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(sConfiguration.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(sConfiguration.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(sConfiguration.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .cookieJar(sConfiguration.cookieJar())
                .eventListener(sConfiguration.getCallEventListenerWrapper())
                .hostnameVerifier(sConfiguration.getHostnameVerifier())
                .dns(new SystemDns());
        // 配置了协议时才覆盖默认协议
        if (sConfiguration.getProtocols() != null) {
            // When no protocols are configured, OkHttp's defaults stay in place.
            clientBuilder.protocols(sConfiguration.getProtocols());
        }
        for (Interceptor netWorkInterceptor : sConfiguration.interceptors()) {
            // Application interceptors run once per call, in list order.
            clientBuilder.addInterceptor(netWorkInterceptor);
        }
        for (Interceptor netWorkInterceptor : sConfiguration.networkInterceptors()) {
            // Network interceptors wrap each network request, including redirects and retries.
            clientBuilder.addNetworkInterceptor(netWorkInterceptor);
        }

        return clientBuilder;
    }
}
