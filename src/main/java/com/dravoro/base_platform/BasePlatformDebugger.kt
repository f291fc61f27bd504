/*
 * Process-wide debug flag; it is volatile so any thread sees the value, and only setDebugModel can
 * change it.
 */
package com.dravoro.base_platform

/**
 * 平台调试开关，由 Application 启动时按是否可调试设置
 */
object BasePlatformDebugger {

    @get:JvmName("isDebugMode")
    @Volatile
    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun isDebug(): Boolean = isDebug

    @JvmStatic
    fun setDebugModel(debug: Boolean) {
        isDebug = debug
    }
}
