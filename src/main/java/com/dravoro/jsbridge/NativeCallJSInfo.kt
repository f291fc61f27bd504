package com.dravoro.jsbridge

/**
 * Native主动调用JS时产生的一些信息
 *
 * @param method Native要调用的JS方法名
 * @param args callable 的参数
 */
data class NativeCallJSInfo(
        val method: String,
        val args: Any?,
        val callbackId: String,
)
