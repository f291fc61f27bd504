/*
 * Pings each address of a host once through the system ping binary on the IO dispatcher, parses
 * the round-trip time from its output, and orders the addresses fastest first before handing them
 * to IDnsCacheUpdate. Addresses whose ping fails or cannot be parsed are kept, but placed at the
 * end.
 */
package com.dravoro.network.http.dns

import com.dravoro.base_platform.log.LogUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/*
 * @Desc 提供Ping相关操作
 */
class PingManager(private val dnsCacheUpdate: IDnsCacheUpdate) {
    private val TAG: String = "PingManager"

    /**
     * 执行ping操作
     *
     * @param inetAddress 目标地址
     * @return 返回ping得到得数值
     */
    private fun getPingTime(inetAddress: InetAddress): Pair<Double, InetAddress> {
        val ip = inetAddress.hostAddress
        //"/system/bin/ping -c 1 -w 3000 " 中 1 表示发一次包 3000表示超时时间
        val p = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 3000 $ip")
        val sb = StringBuilder()
        try {
            // Blocks until ping exits, then reads all of stdout into one string with the line
            // breaks dropped.
            p.waitFor()
            val input = p.inputStream
            val inReader = InputStreamReader(input)
            val read = BufferedReader(inReader)
            read.readLines().forEach {
                sb.append(it)
            }
        } finally {
            p.inputStream.close()
            p.errorStream.close()
            p.outputStream.close()
            p.destroy()
        }
        LogUtil.d(TAG, "getPingTime --> ping 的结果=$sb")

        // Matches decimal or integer times such as "time=12.3 ms" or "time=12 ms".
        val pattern = Regex("time=\\d+(\\.\\d+)?\\s*ms")
        val result = pattern.find(sb)
        if (!result?.groupValues.isNullOrEmpty()) {
            // Example: "time=12.3 ms" loses its spaces to become "time=12.3ms", and substring(5,
            // length - 2) leaves "12.3", which parses as 12.3.
            val timeValue = result?.groupValues?.get(0)?.replace(" ", "")
            try {
                val fastValue = timeValue?.substring(5, timeValue.length - 2)?.toDouble()
                return ((fastValue ?: -1.0) to inetAddress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // -1.0 marks a failed or unparsed ping; the sort places such addresses last.
        return -1.0 to inetAddress
    }

    /**
     * 根据Ping操作获取最快得ip,并更新到缓存
     * @param hostname 域名
     */
    fun fetchFastestIp(hostname: String,inetAddress: List<InetAddress>) {
        CoroutineScope(Dispatchers.IO).launch {
            val resultAddress = mutableListOf<InetAddress>()
            val results = mutableListOf<Pair<Double, InetAddress>>()
            inetAddress.forEach {
                //执行ping操作
                val async = async {
                    getPingTime(it)
                }
                // Each async is awaited before the next address starts, so the pings run one after
                // another and results keep input order.
                results.add(async.await())
            }
            LogUtil.d(TAG, "fetchFastestIp  --> before ping耗时排序:  results= ${results}")
            if (results.size > 1) {
                //排序
                results.sortBy { if (it.first < 0) Double.MAX_VALUE else it.first }
            }
            results.forEach {
                resultAddress.add(it.second)
            }
            // All addresses are passed on, failures included; an empty input list reaches the
            // cache update as an empty list.
            dnsCacheUpdate.updateHostRelevantCache(hostname,resultAddress)
            LogUtil.d(TAG, "fetchFastestIp  --> after ping耗时排序:  resultAddress= $resultAddress")
        }
    }
}
