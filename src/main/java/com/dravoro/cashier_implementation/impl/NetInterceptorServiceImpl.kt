/*
 * Connects the network interceptor service interface to this module. URL checks and API error
 * logging go to top-level helpers, and the API version comes from build config. The request id and
 * token are read from and written to the shared CashierDataCache object.
 */
package com.dravoro.cashier_implementation.impl

import com.dravoro.cashier_external.service.INetInterceptorService
import com.dravoro.cashier_implementation.BuildConfig
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.flutter.PaymentChannelFactory
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cs_flutter.MethodChannelFactory
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registered with the router under the key NetInterceptorService as a single shared instance.
 */
@RouterService(interfaces = [INetInterceptorService::class], key = ["NetInterceptorService"], singleton = true)
class NetInterceptorServiceImpl : INetInterceptorService {
    override fun isCasherUrl(urlPath: String): Boolean {
        // Fully qualified so the call reaches the top-level helper instead of recursing into this
        // method of the same name.
        return com.dravoro.cashier_implementation.common.biz.isCasherUrl(urlPath)
    }

    override fun interfaceError(urlPath: String, responseCode: String, responseMessage: String) {
        // Qualified for the same reason. The URL becomes apiName, and code and message are joined,
        // e.g. code:500, message:error.
        com.dravoro.cashier_implementation.common.utils.interfaceError(LogPaymentMessageBean.Builder().apply {
                apiName = urlPath
                message = "code:$responseCode, message:$responseMessage"
        }.build())
    }

    override fun getPaymentApiVersion() = BuildConfig.PAYMENT_API_VERSON.toString()

    override fun getFlutterChannelFactory(): MethodChannelFactory {
        return PaymentChannelFactory()
    }

    override fun getCashierDataCacheRequestId(): String? {
        return CashierDataCache.requestId
    }

    override fun setCashierDataCacheToken(token: String?) {
        CashierDataCache.token = token
    }
}
