package com.ralvonex.sensor

/**
 * 神策深链链路的错误码，写在上报的错误信息里（"[code] message"）。
 * 9999 留给“被新监控会话中断”（见 SensorsDeeplinkMonitor）。
 */
enum class SensorsDeeplinkErrorCode(val code: Int) {
    /** SDK 回调了，但结果失败或参数为空 */
    InvalidParams(1001),

    /** 深链 URL 解析失败 */
    ParseFailure(1002),

    /** 延迟深链 URL 解析失败 */
    DeferredParseFailure(1003),
}
