package com.dravoro.waf

import com.dravoro.base_platform.log.LogUtil

/**
 * WAF's own log switch: lines go to LogUtil only while enabled (WAFWrapper.logger turns it on).
 */
internal object Logger {

    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun d(tag: String, msg: String) {
        if (enabled) LogUtil.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (enabled) LogUtil.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (enabled) LogUtil.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (enabled) LogUtil.e(tag, msg)
    }
}
