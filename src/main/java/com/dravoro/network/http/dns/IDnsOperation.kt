package com.dravoro.network.http.dns

/*
 * @Desc Dns相关操作
 */
interface IDnsOperation {
    /**
     * 清除域名缓存
     *
     * @param hostname 域名
     */
    fun clearDnsCache(hostname: String?)

    /**
     * 刷新缓存
     *
     * @param hostname 域名
     */
    fun refreshCache(hostname: String?)
}
