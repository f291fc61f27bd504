/*
 * Supplies the NetworkInitializer that configures the shared OkHttp client and the Retrofit
 * defaults. initOkhttpClient first adds the anti-fraud and risk-channel interceptors, then the
 * app's own interceptor chain, network interceptors and a call event listener. When a valid
 * simulated IP config is stored in the test cache, it also swaps in NotHostNameVerifier and
 * restricts protocols to HTTP/1.1, then passes the configuration to OkHttpClientProvider.
 * initRetrofit registers the RxJava2 adapter, the base URL manager and a debug flag that is on for
 * non-release builds.
 */
package com.ralvonex.init

import com.dravoro.base.business.app_upgrade.AppUpgradeInterceptor
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.NetworkInitializer
import com.dravoro.base_platform.app.NetworkInitializerProvider
import com.dravoro.cs_flutter.channels.SimulateIpInfo
import com.dravoro.cs_kepler.KeplerInterceptor
import com.dravoro.deepknow.impl.RiskChannelFactoryImpl
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.OkHttpClientProvider
import com.dravoro.network.http.config.DravoRoOkHttpConfiguration
import com.dravoro.network.http.config.RetrofitConfiguration
import com.dravoro.network.http.listener.PageNetworkCallEventListener
import com.ralvonex.BuildConfig
import com.ralvonex.net.BaseUrlManager
import com.ralvonex.net.interceptor.CashierRequestInterceptor
import com.ralvonex.net.interceptor.CommonHeaderParamsAddInterceptor
import com.ralvonex.net.interceptor.CustomUserAgentInterceptor
import com.ralvonex.net.interceptor.GetHeaderTokenInterceptor
import com.ralvonex.net.interceptor.L10NCMSDebugInterceptor
import com.ralvonex.net.interceptor.LzLoggerHttpInterceptor
import com.ralvonex.net.interceptor.RetryInterceptor
import com.ralvonex.net.interceptor.SaveBankendTimeStampInterceptor
import com.ralvonex.net.interceptor.SensitiveHeaderPerHopInterceptor
import com.ralvonex.net.interceptor.TrafficChannelInterceptor
import com.ralvonex.net.interceptor.VerticalConfigParameterInterceptor
import com.ralvonex.share_receiver.ShareProcessEnv
import okhttp3.Protocol
import okhttp3.internal.immutableListOf
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AppNetworkInitializerProvider : NetworkInitializerProvider {
    override fun networkInitializerProvider(): NetworkInitializer {
        return object : NetworkInitializer {
            //初始化OkhttpClient
            override fun initOkhttpClient() {

                // Null unless a simulated IP was stored; it is read once, so later changes take
                // effect only on the next initialization.
                val simulateIpInfo: SimulateIpInfo? = TestKvCache.getInstance(appContext).getParcelable(TestKvCache.APP_SIMULATE_IP, SimulateIpInfo::class.java, null)
                val builder = DravoRoOkHttpConfiguration.Builder()

                // Only the interceptors and cookie jar of a fresh instance are used here; its
                // cookieJar returns null, so the let block sets nothing.
                val antiFraud = AntiFraudFactoryImpl()
                for (interceptor in antiFraud.interceptors()) {
                    builder.addInterceptor(interceptor)
                }
                antiFraud.cookieJar()?.let { builder.cookieJar(it) }

                val deepKnowFactory = RiskChannelFactoryImpl()
                for (interceptor in deepKnowFactory.getInterceptor()) {
                    builder.addInterceptor(interceptor)
                }

                // Interceptors are added in sequence, so the anti-fraud and risk-channel
                // interceptors come ahead of the app's own header and parameter interceptors.
                val configuration = builder.addInterceptor(VerticalConfigParameterInterceptor())
                    .addInterceptor(L10NCMSDebugInterceptor())
                    .addInterceptor(TrafficChannelInterceptor())
                    .addInterceptor(CommonHeaderParamsAddInterceptor())
                    .addInterceptor(RetryInterceptor(2))
                    // KeplerInterceptor is not added in the share process
                    .run {
                        // The share process builds its client without KeplerInterceptor.
                        if (!ShareProcessEnv.isShareProcess()) {
                            addInterceptor(KeplerInterceptor())
                        }

                        this
                    }
                    .addInterceptor(GetHeaderTokenInterceptor())
                    .addInterceptor(CashierRequestInterceptor())
                    .addInterceptor(AppUpgradeInterceptor())
                    .addInterceptor(CustomUserAgentInterceptor())
                    .addNetworkInterceptor(SensitiveHeaderPerHopInterceptor())
                    .addNetworkInterceptor(LzLoggerHttpInterceptor())
                    .addNetworkInterceptor(SaveBankendTimeStampInterceptor())
                    .addCallEventListener(PageNetworkCallEventListener())
                    .hostnameVerifier(if (simulateIpInfo != null && simulateIpInfo.isValidConfig()) NotHostNameVerifier else OkHostnameVerifier)
                    .protocols(if (simulateIpInfo != null && simulateIpInfo.isValidConfig()) immutableListOf(Protocol.HTTP_1_1) else null)
                    .build()

                OkHttpClientProvider.initConfiguration(configuration)
            }

            override fun initRetrofit() {
                //初始化retrofit的默认成员
                HttpServiceCreator.initConfiguration(
                    RetrofitConfiguration.Builder()
                        .addCallAdapter(RxJava2CallAdapterFactory.create())
                        .setBaseUrlManager(BaseUrlManager.INSTANCE)
                        .isDebugger(!BuildConfig.IS_RELEASE)
                        .build()
                )
            }
        }
    }
}
