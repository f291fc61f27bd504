/*
 * Holds one lazily built OkHttpClient shared by all callers, whose only interceptor adds the
 * common headers and the signature.
 */
package com.dravoro.logminer.http;

import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

class OkHttpClientProvider {
    @Nullable
    private static volatile OkHttpClient sClient;

    private OkHttpClientProvider() {

    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = createClientBuilder();
        return builder.build();
    }

    private static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LogMinerHeaderParamsInterceptor());
        return builder;
    }

    public static OkHttpClient getOkHttpClient() {
        // Double-checked locking: the volatile field publishes the built client to other threads.
        // The second null check inside the lock stops two threads from each building one.
        if (sClient == null) {
            synchronized (OkHttpClient.class) {
                if (sClient == null) {
                    sClient = createClient();
                }
            }
        }
        return sClient;
    }
}
