package com.dravoro.network.http.dns

import java.net.InetAddress

interface IDnsCacheUpdate {
    /**
     * 根据域名更新对应得DnsCache
     * @param hostname 域名
     * @param inetAddress 用于更新的IP地址列表
     */
    fun updateHostRelevantCache(hostname: String, inetAddress: List<InetAddress>)
}
