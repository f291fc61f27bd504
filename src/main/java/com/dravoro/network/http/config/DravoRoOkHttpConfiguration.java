/*
 * Holds the settings for an OkHttp client: two interceptor lists, three timeouts, a cookie jar,
 * per-host DNS handlers, call event listeners, a hostname verifier and an optional protocol list.
 * Callers set values on the nested Builder with chained calls, and build() hands the builder to
 * the private constructor. The constructor reads each value through the builder's private getters
 * and fills in the cookie jar when none was given. The configuration itself has only getters, so
 * every setting must be in place on the builder before build() is called.
 */
package com.dravoro.network.http.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.network.http.cookie.CookieJarProvider;
import com.dravoro.network.http.dns.handler.IDnsResolutionHandler;
import com.dravoro.network.http.listener.CallEventListener;
import com.dravoro.network.http.listener.CallEventListenerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;

public class DravoRoOkHttpConfiguration {

    private List<Interceptor> mInterceptors;
    private List<Interceptor> mNetworkInterceptors;
    private int mConnectTimeout;
    private int mReadTimeout;
    private int mWriteTimeout;
    private CookieJar mCookieJar;
    private Map<String, IDnsResolutionHandler> mDnsResolutionHandlers;
    private CallEventListenerWrapper mCallEventListenerWrapper;
    @NonNull
    private final HostnameVerifier hostnameVerifier;
    @Nullable
    private List<Protocol> protocols;

    /**
     * The interceptor lists and the DNS handler map are taken by reference, not copied, so this
     * object and its builder share them. Adding to the same builder after build() therefore also
     * changes what interceptors(), networkInterceptors() and getDnsResolutionHandlers() return.
     */
    private DravoRoOkHttpConfiguration(Builder builder) {
        this.mInterceptors = builder.getInterceptors();
        this.mNetworkInterceptors = builder.getNetworkInterceptors();
        this.mConnectTimeout = builder.getConnectTimeout();
        this.mReadTimeout = builder.getReadTimeout();
        this.mWriteTimeout = builder.getWriteTimeout();
        // A builder with no cookie jar, whether never set or set to null, gets the process-wide
        // jar from CookieJarProvider. All configurations built that way share one cookie store,
        // and only those given an explicit jar use a separate one.
        if(builder.getCookieJar() == null){
            this.mCookieJar = CookieJarProvider.getCookieJar();
        }else {
            this.mCookieJar = builder.getCookieJar();
        }
        this.mDnsResolutionHandlers = builder.getDnsResolutionHandlers();
        // The listeners collected by addCallEventListener go into one CallEventListenerWrapper, so
        // getCallEventListenerWrapper() returns an object even when no listener was added.
        this.mCallEventListenerWrapper = new CallEventListenerWrapper(builder.getCallEventListeners());
        this.hostnameVerifier = builder.getHostnameVerifier();
        this.protocols = builder.getProtocols();
    }

    /**
     * Application-level interceptors in the order they were added, empty unless addInterceptor was
     * called.
     */
    public List<Interceptor> interceptors() {
        return mInterceptors;
    }

    public List<Interceptor> networkInterceptors() {
        return mNetworkInterceptors;
    }

    /**
     * Timeouts come back exactly as set on the builder, with no range check, so zero or negative
     * values pass through unchanged.
     */
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getWriteTimeout() {
        return mWriteTimeout;
    }

    public CookieJar cookieJar() {
        return mCookieJar;
    }

    public Map<String, IDnsResolutionHandler> getDnsResolutionHandlers() {
        return mDnsResolutionHandlers;
    }

    @NonNull
    public CallEventListenerWrapper getCallEventListenerWrapper() {
        return mCallEventListenerWrapper;
    }

    @NonNull
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Null means protocols(...) was never called or was given null.
     */
    @Nullable
    public List<Protocol> getProtocols() {
        return protocols;
    }

    /**
     * Each setter returns this, and build() may be called more than once, each result sharing the
     * same lists and map.
     */
    public static class Builder {
        private List<Interceptor> mInterceptors = new ArrayList<>();
        private List<Interceptor> mNetworkInterceptors = new ArrayList<>();

        /**
         * Keyed by host name; registering a second handler for the same host replaces the first.
         */
        private HashMap<String, IDnsResolutionHandler> mDnsResolutionHandlers = new HashMap<>();

        /**
         * Defaults are connect 60 * 1000 = 60000, and read and write 30 * 1000 = 30000 each.
         */
        private int mConnectTimeout = 60 * 1000;
        private int mReadTimeout = 30 * 1000;
        private int mWriteTimeout = 30 * 1000;
        /**
         * Left null unless cookieJar(...) is called; the configuration's constructor resolves null
         * to the shared jar.
         */
        private CookieJar mCookieJar;
        @NonNull
        private HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;
        @Nullable
        private List<Protocol> protocols;

        private final List<CallEventListener> mCallEventListeners = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            // Null is rejected at once with IllegalArgumentException; addNetworkInterceptor
            // applies the same check.
            if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
            mInterceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
            mNetworkInterceptors.add(interceptor);
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        public Builder writeTimeout(int writeTimeout) {
            mWriteTimeout = writeTimeout;
            return this;
        }

        public Builder registerDnsResolutionHandler(@NonNull String host, @NonNull IDnsResolutionHandler handler) {
            mDnsResolutionHandlers.put(host, handler);
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            mCookieJar = cookieJar;
            return this;
        }

        /**
         * Unlike the interceptor methods, this makes no null check, so a null listener is stored
         * as given.
         */
        public Builder addCallEventListener(@NonNull CallEventListener callEventListener) {
            mCallEventListeners.add(callEventListener);
            return this;
        }

        public DravoRoOkHttpConfiguration build(){
            return new DravoRoOkHttpConfiguration(this);
        }

        public Builder hostnameVerifier(@NonNull HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder protocols(@Nullable List<Protocol> protocols) {
            this.protocols = protocols;
            return this;
        }

        /**
         * These private getters are read only by the configuration's constructor.
         */
        private List<Interceptor> getInterceptors() {
            return mInterceptors;
        }

        private List<Interceptor> getNetworkInterceptors() {
            return mNetworkInterceptors;
        }

        private int getConnectTimeout() {
            return mConnectTimeout;
        }

        private int getReadTimeout() {
            return mReadTimeout;
        }

        private int getWriteTimeout() {
            return mWriteTimeout;
        }

        private CookieJar getCookieJar() {
            return mCookieJar;
        }

        private HashMap<String, IDnsResolutionHandler> getDnsResolutionHandlers() {
            return mDnsResolutionHandlers;
        }

        private List<CallEventListener> getCallEventListeners() {
            return mCallEventListeners;
        }

        private HostnameVerifier getHostnameVerifier() {
            return hostnameVerifier;
        }

        @Nullable
        private List<Protocol> getProtocols() {
            return this.protocols;
        }
    }
}
