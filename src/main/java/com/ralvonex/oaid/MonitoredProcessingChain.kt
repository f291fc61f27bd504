package com.ralvonex.oaid

/**
 * 载入监控的处理链（适配OaidContext）
 */
internal class MonitoredProcessingChain(middlewares: List<Middleware<OaidContext>>) : ProcessingChain(
    middlewares.map { LoggingMiddlewareDecorator(it) }
)
