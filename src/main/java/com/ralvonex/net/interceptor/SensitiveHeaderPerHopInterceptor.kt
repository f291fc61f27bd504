package com.ralvonex.net.interceptor

import com.dravoro.base.business.util.DravoroDomainValidator
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps sensitive headers only on trusted hosts.
 *
 * The interceptor removes sensitive headers from the current request when the URL host, which is
 * the host the request is actually sent to, is not a trusted host.
 */
class SensitiveHeaderPerHopInterceptor(
    private val trustedHostCheck: (String?) -> Boolean = ::isTrustedHost
) : Interceptor {
    /**
     * The check uses the host of the request actually sent, so it runs again for every redirect or
     * follow-up hop.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val urlHostTrusted = trustedHostCheck(original.url.host)
        if (urlHostTrusted) {
            return chain.proceed(original)
        }

        val builder = original.newBuilder()
        // removeHeader drops every value of each name; the list can be extended here to strip more
        // headers.
        SENSITIVE_HEADERS.forEach(builder::removeHeader)
        return chain.proceed(builder.build())
    }

    companion object {
        val SENSITIVE_HEADERS = listOf(
            "token",
            "_pt",
            "X-DeviceID",
            "X-ADID",
            "X-Dravoro-Session-Id",
            "X-Dravoro-Lng-Lat"
        )

        /**
         * A null host is passed straight to the validator.
         */
        private fun isTrustedHost(host: String?): Boolean {
            return DravoroDomainValidator.isTrustedDravoroHost(host)
        }
    }
}
