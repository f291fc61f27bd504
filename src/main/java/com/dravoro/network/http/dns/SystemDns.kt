/*
 * Resolves a hostname with InetAddress.getAllByName and returns every address as a mutable list.
 */
package com.dravoro.network.http.dns

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/*
 * @Desc 使用系统的Dns来实现的逻辑
 */
class SystemDns: Dns {
    override fun lookup(hostname: String): MutableList<InetAddress> {
        if (hostname == null) {
            throw UnknownHostException("hostname == null")
        }
        try {
            return InetAddress.getAllByName(hostname).toMutableList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
