/*
 * Contract, keyed by SERVICE_KEY, that the network layer uses to reach cashier state: the cached
 * token and request id, the payment API version, cashier-URL matching, interface error reports and
 * the Flutter channel factory.
 */
package com.dravoro.cashier_external.service

import com.dravoro.cs_flutter.MethodChannelFactory

interface INetInterceptorService {
    fun setCashierDataCacheToken(token: String?)

    fun getFlutterChannelFactory(): MethodChannelFactory

    fun getCashierDataCacheRequestId(): String?

    fun getPaymentApiVersion(): String

    fun isCasherUrl(urlPath: String): Boolean

    fun interfaceError(urlPath: String, responseCode: String, responseMessage: String)

    companion object {
        const val SERVICE_KEY = "NetInterceptorService"
    }
}
