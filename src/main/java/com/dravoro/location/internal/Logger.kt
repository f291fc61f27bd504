package com.dravoro.location.internal

/**
 * Logger类，用于封装日志记录功能
 */
object Logger {
    /**
     * 记录日志
     * @param message 日志内容
     */
    fun log(message: String) {
        // 空实现
    }

    /**
     * 捕获异常
     * @param throwable 异常对象
     */
    fun recordException(throwable: Throwable) {
        // 空实现
    }
}
