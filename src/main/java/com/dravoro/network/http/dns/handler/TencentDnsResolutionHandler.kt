/*
 * Resolves hostnames through a TencentDnsResolutioner and keeps the results in a process-wide
 * ConcurrentHashMap that is mirrored into a DnsKvCache entry. getIpAddresses loads the persisted
 * map on first use and serves unexpired entries directly. Otherwise it takes a per-hostname lock,
 * checks again and requests a fresh resolution. Each successful resolution, host update or clear
 * rewrites the whole map to persistence, and a new result also starts PingManager, which holds
 * this handler as its IDnsCacheUpdate. refreshCache, updateHostRelevantCache and clearDnsCache
 * read the lateinit map, so getIpAddresses must have run first.
 */
package com.dravoro.network.http.dns.handler

import androidx.annotation.NonNull
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.dns.IDnsCacheUpdate
import com.dravoro.network.http.dns.PingManager
import com.dravoro.network.http.dns.bean.DnsCacheBean
import com.dravoro.network.http.dns.bean.DnsResolutionInfo
import com.dravoro.network.http.dns.cache.DnsKvCache
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * @description 集成腾讯dns解析的dnsHandler
 *
 */
class TencentDnsResolutionHandler : IDnsResolutionHandler, IDnsCacheUpdate {


    /**
     * Everything here is shared by all instances in the process: the per-hostname lock objects,
     * the resolution map and its loaded flag.
     */
    companion object {
        private const val TAG = "TencentDnsResolutionHandler"

        /**
         * DnsKvCache adds the network-type prefix to this constant, so every instance reads and
         * writes one entry per network type.
         */
        private const val DNS_KV_CACHE_KEY = "TencentDnsResolutionHandler"

        /**
         * 线程级别锁 —— 基于域名做隔离
         */
        private val sLocks = ConcurrentHashMap<String, Any>()

        /**
         * 域名解析结果并发缓存
         */
        private lateinit var host2IpCaches: ConcurrentHashMap<String, DnsResolutionInfo>

        /**
         * Set only after initCache has assigned host2IpCaches. It is volatile so that the unlocked
         * first check in getIpAddresses sees the assignment made under the sLocks monitor.
         */
        @Volatile
        private var sCacheLoaded = false
    }

    /**
     * dns解析器
     */
    private val dnResolutioner = TencentDnsResolutioner()

    /**
     * ping测速管理器
     */
    private val pingManager = PingManager(this)
    private val dnsKvCache = DnsKvCache()


    override fun getIpAddresses(hostname: String): List<InetAddress>? {
        // The first lookup loads the shared map from the persisted copy, or uses an empty map when
        // nothing is stored.
        if (!sCacheLoaded) synchronized(sLocks) { if (!sCacheLoaded) { initCache(); sCacheLoaded = true } }
        // hostname无域名解析缓存/缓存超时 ——> 域名粒度的锁请求ip解析
        val dnsResolutionInfo = host2IpCaches[hostname]
        // This unlocked check keeps the cached path free of locking. requestWithLock repeats the
        // check under the hostname lock, so concurrent callers for one hostname send only one
        // request.
        if (dnsResolutionInfo == null || dnsResolutionInfo.isExpired) {
            LogUtil.d(
                TAG, "getIpAddresses() -->初次检查 " +
                        "缓存不存在／失效，开始线程同步请求域名解析 hostname=$hostname dnsResolutionInfo=$dnsResolutionInfo"
            )
            // getLock uses Kotlin's ConcurrentMap.getOrPut, which relies on putIfAbsent, so racing
            // threads for one hostname share one lock object; lock objects are never removed.
            requestWithLock(hostname, getLock(hostname))
        } else {
            LogUtil.d(
                TAG, "getIpAddresses --> hostname:${hostname} 直接取缓存" +
                        " " +
                        " dnsResolutionInfo=$dnsResolutionInfo"
            )
        }
        // After a failed request the map is unchanged, so this returns null when no entry existed,
        // or the expired entry's addresses when one did.
        return host2IpCaches[hostname]?.inetAddresses
    }

    /**
     * 获取域名粒度的锁
     */
    private fun getLock(hostname: String) = sLocks.getOrPut(hostname) { Any() }

    /**
     * Callers pass the lock from getLock for this hostname. JVM monitors are reentrant, so
     * refreshCache can call this while already holding the same lock.
     */
    private fun requestWithLock(hostname: String, @NonNull lock: Any) {
        LogUtil.d(TAG, "requestWithLock() --> (0) 开启请求解析  hostname=$hostname  synchronized lock=$lock")
        synchronized(lock) {
            LogUtil.d(TAG, "requestWithLock() --> (1) hostname=$hostname  synchronized lock=$lock")
            val dnsResolutionInfo = host2IpCaches[hostname]
            // A thread that waited while another resolved this hostname finds a fresh entry here
            // and skips the request.
            if (dnsResolutionInfo == null || dnsResolutionInfo.isExpired) {
                LogUtil.d(TAG, "requestWithLock() -->二次检查 hostname=$hostname 缓存不存在／失效")
                LogUtil.d(
                    TAG, "\n                    \"requestWithLock() --> (2) hostname=$hostname  " +
                            "\n                                              currentTime=${System.nanoTime()}  " +
                            "\n                                              isExpired=${dnsResolutionInfo?.isExpired}  " +
                            "\n                                              dnsResolutionInfo=$dnsResolutionInfo"
                )
                // 请求域名解析serve
                val result = dnResolutioner.requestResolution(hostname = hostname)

                // 更新缓存
                if (result != null) {
                    // Only a non-null result is stored, so a failed request leaves any old entry
                    // in place.
                    host2IpCaches[hostname] = result
                    LogUtil.d(TAG, "requestWithLock() --> (3)   hostname=$hostname  result=$result")
                    // 启动ping测速
                    pingManager.fetchFastestIp(hostname, result.inetAddresses)
                    // Writes the whole shared map, not only this hostname, under the current
                    // network's prefixed key.
                    syncToPersistentCache()
                }
            } else {
                LogUtil.d(
                    TAG, "requestWithLock() --> hostname=$hostname 直接取缓存 isExpired=${dnsResolutionInfo.isExpired}" +
                            " dnsResolutionInfo=$dnsResolutionInfo"
                )
            }
        }
        LogUtil.d(TAG, "requestWithLock() --> (4) hostname=$hostname  release lock=$lock")
    }

    /**
     * 同步handler 解析信息到持久化缓存
     */
    private fun syncToPersistentCache() {
        // A new bean wrapping host2IpCaches is built and saved on every call.
        val dnsCacheBean = DnsCacheBean().apply { cacheMap = host2IpCaches }
        dnsKvCache.saveDnsResolutionInfo(DNS_KV_CACHE_KEY, dnsCacheBean)
        LogUtil.d(
            TAG,
            "syncToPersistentCache() --> 同步handler解析信息到持久化缓存   dnsCaches = $host2IpCaches"
        )
    }

    override fun toString(): String {
        return TAG
    }

    override fun refreshCache(hostname: String?) {
        // hostname为空，则取缓存里所有的域名
        val existingHostnames = if (hostname == null) host2IpCaches.keys else listOf(hostname)
        if (hostname == null) {
            LogUtil.d(TAG, "refreshCache() --> 请求并刷新所有缓存")
        } else {
            LogUtil.d(TAG, "refreshCache() --> 刷新 $hostname 缓存")
        }
        for (hn in existingHostnames) {
            val lock = getLock(hn)
            synchronized(lock) {
                // Removing first makes requestWithLock see a missing entry and always resolve
                // again. For example, if a host had an entry and the request returns null,
                // putIfAbsent restores the old entry; if it returns info, the new entry stays and
                // putIfAbsent does nothing.
                val old = host2IpCaches.remove(hn)
                requestWithLock(hn, lock)
                if (old != null) host2IpCaches.putIfAbsent(hn, old)
            }
        }
    }

    override fun updateHostRelevantCache(hostname: String, inetAddress: List<InetAddress>) {
        // Only changes an existing entry; for a hostname not in the map nothing is stored, but the
        // map is still persisted.
        host2IpCaches[hostname]?.apply {
            this.inetAddresses = inetAddress
        }
        LogUtil.d(
            TAG,
            "updateHostRelevantCache() --> 更新域名的ip解析信息  hostname = $hostname  inetAddress = $inetAddress"
        )
        syncToPersistentCache()
    }

    /**
     * This clears the in-memory map and writes the result to the persisted entry.
     */
    override fun clearDnsCache(hostname: String?) {
        // A null hostname empties the whole map rather than a single entry.
        if (hostname == null) {
            LogUtil.d(TAG, "clearDnsCache() --> 清除所有缓存")
            host2IpCaches.clear()
        } else {
            LogUtil.d(TAG, "clearDnsCache() --> 清除 $hostname 缓存")
            host2IpCaches.remove(hostname)
        }
        syncToPersistentCache()
    }

    /**
     * Replaces the shared map with the persisted one for the current network type, or with a new
     * empty map when none is stored. From getIpAddresses it runs under the sLocks monitor, and
     * only once while sCacheLoaded stays true.
     */
    fun initCache() {
        // 从kv缓存同步解析信息
        val dnsCacheBean = dnsKvCache.getCachedDnsResolutionInfo(DNS_KV_CACHE_KEY)
        LogUtil.d(TAG, "init() --> 从MMKV缓存恢复的DNS信息 = $dnsCacheBean")
        host2IpCaches = dnsCacheBean?.cacheMap ?: ConcurrentHashMap()
    }

}
