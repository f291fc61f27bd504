/*
 * Routes cache clearing and refreshing to per-host resolution handlers kept in a map keyed by
 * hostname, and hands out the handler for a host.
 */
package com.dravoro.network.http.dns

import com.dravoro.network.http.dns.handler.IDnsResolutionHandler

/*
 * @Desc 域名网络网络解析代理
 */
class DomainResolutionManager(val registeredHandlers: Map<String, IDnsResolutionHandler>?) : IDnsOperation {

    override fun clearDnsCache(hostname: String?) {
        if (hostname == null) {
            // A null hostname applies the call to every registered handler, each with its own key;
            // an unknown host or a null map does nothing.
            registeredHandlers?.forEach { (key, value) ->
                value.clearDnsCache(key)
            }
        } else {
            registeredHandlers?.get(hostname)?.clearDnsCache(hostname)
        }
    }

    @androidx.annotation.Nullable
    fun getDnsResolutionHandler(hostname: String):IDnsResolutionHandler? {
        return registeredHandlers?.get(hostname)
    }

    override fun refreshCache(hostname: String?) {
        if (hostname == null) {
            registeredHandlers?.forEach { (key, value) ->
                value.refreshCache(key)
            }
        } else {
            registeredHandlers?.get(hostname)?.refreshCache(hostname)
        }

    }
}
