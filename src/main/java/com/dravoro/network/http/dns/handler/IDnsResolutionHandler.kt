/*
 * Extends IDnsOperation with a lookup that maps a hostname to a nullable list of InetAddress
 * results.
 */
package com.dravoro.network.http.dns.handler

import com.dravoro.network.http.dns.IDnsOperation
import java.net.InetAddress

/**
 *
 * 抽象DNS解析能力
 *
 */
interface IDnsResolutionHandler : IDnsOperation {
    fun getIpAddresses(hostname: String): List<InetAddress>?
}
