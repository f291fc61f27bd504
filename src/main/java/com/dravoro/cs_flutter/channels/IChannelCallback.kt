/*
 * Receives a channel call's outcome: success value, error details, or not-implemented.
 */
package com.dravoro.cs_flutter.channels

/**
 * 回调的接口封装
 */
interface IChannelCallback {
    fun success(result: Any?)

    fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}
