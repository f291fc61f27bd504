/*
 * Builds one shared Retrofit instance lazily and creates service interfaces from it. The base URL,
 * converters and call adapters are read from a static configuration at build time, so
 * `initConfiguration` must run before the first request. Before building, it asks the application
 * to initialize the network layer. If that fails, it returns an uncached Retrofit, so later calls
 * try again. The overloads with timeouts build a new Retrofit over a client derived from
 * `OkHttpClientProvider`.
 */
package com.dravoro.network.http;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.app.NetworkInitializerProvider;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.constant.HttpConstant;
import com.dravoro.network.http.calladapter.LiveDataWithResourceCallAdapterFactory;
import com.dravoro.network.http.calladapter.SyncCallAdapterFactory;
import com.dravoro.network.http.config.RetrofitConfiguration;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * 用于初始化 Retrofit 并创建接口服务
 */
public class HttpServiceCreator {
    public static final String TAG = "HttpServiceCreator";

    /**
     * Volatile so the double-checked locking in `getRetrofit` never exposes a partly built
     * instance.
     */
    private volatile Retrofit mRetrofit;

    /**
     * The default configuration applies until `initConfiguration` replaces it.
     */
    private static RetrofitConfiguration sRetrofitConfiguration = new RetrofitConfiguration.Builder().build();

    // call this method before the retrofit is created,
    // otherwise the configuration will not take effect.
    public static void initConfiguration(@NonNull RetrofitConfiguration configuration) {
        sRetrofitConfiguration = configuration;
    }

    public static RetrofitConfiguration getRetrofitConfiguration() {
        return sRetrofitConfiguration;
    }

    public static <T> T create(Class<T> tClass) {
        // All services from this overload share one Retrofit and one OkHttp client.
        return HttpServiceCreator.SingletonHolder.getInstance().getRetrofit().create(tClass);
    }

    public static <T> T create(Class<T> tClass, long connectTimeOutMs, long readTimeOutMs, long writeTimeOutMs) {
        return create(tClass, connectTimeOutMs, readTimeOutMs, writeTimeOutMs, true);
    }

    public static <T> T create(Class<T> tClass, long connectTimeOutMs, long readTimeOutMs, long writeTimeOutMs, boolean retryOnConnectionFailure) {
        // `newBuilder` keeps the shared base URL, converters and adapters but swaps in a new
        // client, so each call builds a new Retrofit.
        return HttpServiceCreator.SingletonHolder.getInstance().getRetrofit().newBuilder()
                .client(OkHttpClientProvider.createNewHttpClient(connectTimeOutMs, readTimeOutMs, writeTimeOutMs, retryOnConnectionFailure))
                .build().create(tClass);
    }

    //外部传入是否在连接失败时重试，超时使用默认值
    public static <T> T create(Class<T> tClass, boolean retryOnConnectionFailure) {
        // Uses the defaults of 60000 ms connect and 30000 ms read/write.
        return create(tClass, HttpConstant.DEFAULT_CONNECT_TIME_OUT, HttpConstant.DEFAULT_READ_TIME_OUT, HttpConstant.DEFAULT_WRITE_TIME_OUT, retryOnConnectionFailure);
    }

    private HttpServiceCreator() {
    }

    public Retrofit getRetrofit() {
        // Double-checked locking: the unlocked check skips the lock once built, and the inner
        // check stops two threads from both building.
        if (mRetrofit == null) {
            synchronized (HttpServiceCreator.class) {
                if (mRetrofit == null) {
                    try {
                        // 在初始化Retrofit之前完成网络库的初始化
                        ((NetworkInitializerProvider) AppContextHolderKt.getAppContext()).networkInitializerProvider().initRetrofit();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Failed to init the retrofit, fallback to the default one.", e);
                        // This fallback is not stored in `mRetrofit`, so every call builds one
                        // again until initialization succeeds.
                        return buildRetrofit();
                    }
                    LogUtil.i(TAG, "Successfully init the retrofit.");
                    // Cached only after initialization succeeded.
                    mRetrofit = buildRetrofit();
                }
            }
        }
        return mRetrofit;
    }

    private Retrofit buildRetrofit() {
        // The base URL is read once here; changing the selected index later does not affect a
        // Retrofit that is already built.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(sRetrofitConfiguration.baseUrlManager().getBaseUrl())
                .client(OkHttpClientProvider.getOkHttpClient())
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                .addCallAdapterFactory(new LiveDataWithResourceCallAdapterFactory());
        if (sRetrofitConfiguration != null) {
            // Retrofit uses the first converter factory that accepts a type. Custom converters
            // therefore win over protobuf, and Gson, added last, handles whatever remains.
            for (Converter.Factory factory : sRetrofitConfiguration.customConverters()) {
                builder.addConverterFactory(factory);
            }
            for (CallAdapter.Factory callAdapterFactory : sRetrofitConfiguration.customCallAdapters()) {
                // These custom adapters come after the sync and LiveData factories, so they only
                // handle return types those two decline.
                builder.addCallAdapterFactory(callAdapterFactory);
            }
        }
        return builder.addConverterFactory(ProtoConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    public static class SingletonHolder {
        private static HttpServiceCreator INSTANCE = new HttpServiceCreator();

        private SingletonHolder() {
        }

        public static HttpServiceCreator getInstance() {
            return INSTANCE;
        }
    }
}
