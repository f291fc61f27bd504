package com.dravoro.network.http.dns.handler

import androidx.annotation.Nullable
import com.dravoro.network.http.dns.bean.DnsResolutionInfo

/**
 *
 *
 * 定义DNS解析动作
 *
 */
interface IDnsResolutioner {

    /**
     * 请求获取域名的解析信息
     *
     * @param hostname 域名
     * @return 解析信息
     */
    @Nullable
    fun requestResolution(hostname: String): DnsResolutionInfo?
}
