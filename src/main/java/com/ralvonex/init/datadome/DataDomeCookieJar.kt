/*
 * Wraps another OkHttp cookie jar so that the cookie named datadome stays in step with the
 * DataDome SDK. On load, the SDK's current cookie replaces any stored one. On save, a datadome
 * cookie from a response is handed to the SDK, and then every cookie goes to the wrapped jar. The
 * SDK builder is fetched through a getter on each call, so it may be null and is picked up once it
 * exists.
 */
package com.ralvonex.init.datadome

import co.datadome.sdk.DataDomeSDK
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class DataDomeCookieJar(
    private val cookieJar: CookieJar,
    private val dataDomeSDKGetter: () -> DataDomeSDK.Builder?,
) : CookieJar {

    companion object {
        private fun Cookie.isDataDomeCookie() = name == "datadome"
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // If the getter returns null or the SDK's cookie string does not parse for this url, the
        // wrapped jar's list is returned unchanged.
        var result = cookieJar.loadForRequest(url)
        dataDomeSDKGetter()?.apply {
            Cookie.parse(url, cookieWithAttributes)?.also {
                // Copies into a mutable list so the delegate's list is not modified; removing
                // before adding leaves exactly one datadome cookie.
                result = result.toMutableList().apply {
                    removeAll { it.isDataDomeCookie() }
                    add(it)
                }
            }
        }
        return result
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach {
            if (it.isDataDomeCookie()) {
                dataDomeSDKGetter()?.setCookie(it.value)
            }
        }
        cookieJar.saveFromResponse(url, cookies)
    }
}
