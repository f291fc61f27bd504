/*
 * Implements HostnameVerifier by rejecting a null hostname or session and otherwise returning the
 * HttpsURLConnection default verifier's result.
 */
package com.ralvonex.init

import android.annotation.SuppressLint
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * 主机名校验交由系统默认的 HostnameVerifier 处理
 */
internal object NotHostNameVerifier : HostnameVerifier {
    @SuppressLint("BadHostnameVerifier")
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // A missing hostname or session fails verification before the default verifier is reached.
        if (hostname == null || session == null) {
            return false
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
