/*
 * Base class for log senders: sendLogs looks up the target URL for an entry type through
 * configProvider, sendLogsToUrl takes an explicit URL, and both hand off to the subclass's
 * internalSendLogs and return its Result unchanged.
 */
package com.dravoro.galileo.core.persist

abstract class INetworkClient constructor(val configProvider: ConfigProvider) {

    interface ConfigProvider {
        fun getUrl(type: String): String
        val deviceId: String
    }

    /**
     * Uses the same type-to-URL lookup as sendLogs, for callers that need the address before
     * sending.
     */
    fun getUrlForType(type: String): String {
        return configProvider.getUrl(type)
    }

    /**
     * 上报日志到网络
     * @param type 根据 [LogEntry.type] 动态决定发送到哪个 url
     * @param logs 上报的元素集合
     */
    suspend fun sendLogs(
        type: String,
        logs: List<LogEntry>
    ): Result<Boolean> {
        return internalSendLogs(configProvider.getUrl(type), logs)
    }

    /**
     * 上报日志到网络
     * @param url 发送到指定的地址
     * @param logs 上报的元素集合
     */
    suspend fun sendLogsToUrl(
        url: String,
        logs: List<LogEntry>
    ): Result<Boolean> {
        return internalSendLogs(url, logs)
    }

    /**
     * Subclasses perform the actual transfer for both public send methods.
     */
    abstract suspend fun internalSendLogs(
        url: String,
        logs: List<LogEntry>
    ): Result<Boolean>
}
