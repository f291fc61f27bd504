/*
 * Implements OkHttp's Dns lookup by asking the handler registered for a host, falling back to the
 * system resolver. Cache clearing and refreshing are passed on to the shared
 * DomainResolutionManager, which is also refreshed for all hosts whenever the network monitor
 * reports a network as available.
 */
package com.dravoro.network.http.dns

import android.net.Network
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.monitor.NetworkChangedListener
import com.dravoro.network.monitor.NetworkStatusMonitor
import java.net.InetAddress
import okhttp3.Dns

/*
 * @Desc Dravoro Dns
 */
class DravoroDns(val domainResolutionManager: DomainResolutionManager) : Dns, IDnsOperation {

    companion object {
        const val TAG = "DravoroDns"
        @JvmStatic
        val DEFAULT_TTL = 2 * 60 * 1000 * 1000 * 1000L          // 默认缓存时间（2分钟，纳秒）
    }

    init {
        //存在网络恢复立即刷新本地dns的缓存IP列表
        NetworkStatusMonitor.instance.addNetworkChangedListener(
            object : NetworkChangedListener {
                override fun onAvailable(network: Network) {
                    domainResolutionManager.refreshCache(null)
                }
            }
        )
    }

    override fun lookup(hostname: String): List<InetAddress> {
        LogUtil.d(TAG, "lookup() --> 触发DNS解析  hostname=$hostname")
        try {
            val dnsResolutionHandler = domainResolutionManager.getDnsResolutionHandler(hostname)
            val inetAddresses = dnsResolutionHandler?.getIpAddresses(hostname)
            LogUtil.d(TAG,"lookup() --> hostname=$hostname  dnsResolutionHandler=$dnsResolutionHandler 解析出来结果inetAddresses=${inetAddresses}")

            // A missing handler, a null result or an empty list all fall back to Dns.SYSTEM.
            if (!inetAddresses.isNullOrEmpty()) {
                return inetAddresses
            }
            return Dns.SYSTEM.lookup(hostname)
        } catch (e: Exception) {
            e.printStackTrace()
            // Handler errors also fall back here; an exception from Dns.SYSTEM itself is thrown to
            // the caller.
            return Dns.SYSTEM.lookup(hostname)
        }
    }

    override fun clearDnsCache(hostname: String?) {
        domainResolutionManager.clearDnsCache(hostname)
    }

    override fun refreshCache(hostname: String?) {
        domainResolutionManager.refreshCache(hostname)
    }
}
