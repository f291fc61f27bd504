package com.dravoro.string_i18n.util

/**
 *  日志相关的工具类
 */
object Logger {

    /**
     * 上报异常
     * @param throwable：异常信息
     */
    fun recordException(throwable: Throwable) {
        //todo 这个方法是不是得提供一个配置接口给外部，还是自集成？
    }
}
