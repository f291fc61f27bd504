package com.galralio.better_player

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * HTTP helpers for the player's data sources: which URIs go over the network, the user agent a
 * request sends, and a data source factory carrying the caller's headers.
 */
internal object DataSourceUtils {

    private const val USER_AGENT_HEADER = "User-Agent"

    /** The "User-Agent" header when the caller gives one, else the system's http.agent. */
    @JvmStatic
    fun getUserAgent(headers: Map<String, String>?): String? {
        return headers?.get(USER_AGENT_HEADER) ?: System.getProperty("http.agent")
    }

    /** An HTTP source factory sending [userAgent] and [headers], following http<->https redirects. */
    @JvmStatic
    fun getDataSourceFactory(userAgent: String?, headers: Map<String, String>?): DataSource.Factory {
        val factory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
        if (!headers.isNullOrEmpty()) {
            factory.setDefaultRequestProperties(headers)
        }
        return factory
    }

    /** True for http and https URIs (any case); other schemes such as file or asset are local. */
    @JvmStatic
    fun isHTTP(uri: Uri?): Boolean {
        val scheme = uri?.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }
}
