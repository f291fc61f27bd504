/*
 * Resolves a hostname by a plain HTTP GET to a DNS-over-HTTP endpoint and turns the text reply
 * into a DnsResolutionInfo whose expiry is on the System.nanoTime clock. requestResolution, the
 * IDnsResolutioner entry point, delegates to the private request method, which runs the call
 * synchronously and so blocks the calling thread until a reply or a timeout. HTTP errors,
 * unparsable replies and exceptions all end as a null result rather than a thrown error.
 */
package com.dravoro.network.http.dns.handler

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.dns.DravoroDns
import com.dravoro.network.http.dns.bean.DnsResolutionInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * 类描述：腾讯DNS服务器 域名解析
 *
 * 返回结果：format  ip1;ip2,ttl
 */
class TencentDnsResolutioner : IDnsResolutioner {

    /**
     * One client is reused for every lookup; only the connect timeout is set, so read and write
     * timeouts keep OkHttp's defaults.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .build()

    /**
     * 返回结果：format  ip1;ip2,ttl
     */
    private fun requestTencentDomainResolution(hostname: String): DnsResolutionInfo? {
        // Stays null unless at least one address parses, so every failed branch and any exception
        // thrown before the result is built return null.
        var result: DnsResolutionInfo? = null

        // 添加ttl=1 返回结果中携带ttl
        val domainResolutionRequest: Request = Request.Builder()
            .get()
            .url("http://119.29.29.29/d?dn=$hostname.&ttl=1")
            .build()

        try {
            val response: Response = okHttpClient.newCall(domainResolutionRequest).execute()
            // The body is never read on this path, so the response is closed here; on success
            // string() reads and closes it.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                return null
            }
            //返回结果：format  ip1;ip2,ttl
            //format ：ip1;ip2
            //ttl ：（例如：90）

            val responseBody = response.body!!.string().replace(" ", "")
            // The split is on the last comma: "ip1;ip2,90" gives ttl "90" and the list "ip1;ip2".
            // With no comma the index is -1, ttl becomes the whole body and the list is empty.
            val index = responseBody.lastIndexOf(",")
            val ttl: String = responseBody.substring(index + 1)//获取ttl
            val ipsStr: String = if (index != -1) {
                responseBody.substring(0, index)//获取ip列表
            } else {
                ""
            }

            val ipArr = ipsStr.split(";".toRegex())
            if (ipArr.isNotEmpty()) {
                val ipAddressList: MutableList<InetAddress?> = ArrayList()
                // "0" and blank entries are dropped; an empty list splits to [""], which this
                // filter removes, leaving no addresses and a null result.
                for (ip: String in ipArr.filter { it != "0" && !it.isBlank() }) {
                    try {
                        // A malformed entry is logged and skipped, so one bad value does not
                        // discard the others.
                        val inetAddressOrNull = InetAddress.getByName(ip)
                        inetAddressOrNull?.let {
                            ipAddressList.add(it)
                        }
                    } catch (e: UnknownHostException) {
                        LogUtil.e(
                            TAG,
                            "requestTencentDomainResolution() --> ip格式异常  hostname=$hostname  response=$responseBody"
                        )
                    }
                }
                if (ipAddressList.isNotEmpty()) {
                    // -1 marks an unparsable ttl; the value holds seconds as sent by the server.
                    var ttlMillis: Long = -1
                    try {
                        ttlMillis = ttl.toLong()
                    } catch (ex: NumberFormatException) {
                        ex.printStackTrace()
                    }


                    // Example: ttl 90 gives 90e9 ns, and 75% of that puts expiry about 67.5 s from
                    // now, so the entry lapses before the server's ttl does.
                    val duration = if (ttlMillis == -1L) {
                        // ttl解析失败时，使用默认过期时间
                        DravoroDns.DEFAULT_TTL.toFloat()
                    } else {
                        // 将接口返回的ttl（秒）换算为纳秒
                        ttlMillis.toFloat() * 1000 * 1000 * 1000
                    }

                    // 按ttl的75%计算过期时间
                    val expiredAt =
                        (System.nanoTime() + duration * 0.75f).toLong()
                    result = DnsResolutionInfo(expiredAt, hostname, ipAddressList)
                } else {
                    result = null
                }
            } else {
                result = null
            }

            // Logged for every successful HTTP reply, including replies that produced no
            // addresses.
            LogUtil.e(
                TAG,
                "requestTencentDomainResolution() -->信息解析结果：  hostname=$hostname  response=$responseBody  ttl=$ttl ips=$ipsStr ipArr=$ipArr"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "requestTencentDomainResolution() --> 解析异常  exceptionMessage=" + e.message)
        }

        return result
    }

    override fun requestResolution(hostname: String): DnsResolutionInfo? =
        requestTencentDomainResolution(hostname)

    companion object {
        val TAG: String = "TencentDnsResolutioner"
    }
}
