/*
 * Adapts a Flutter MethodChannel.Result to IChannelCallback by forwarding each outcome unchanged;
 * with a null callback every outcome is silently dropped.
 */
package com.dravoro.cs_flutter.channels

import io.flutter.plugin.common.MethodChannel

class MethodChannelResultAdapter(val callback: IChannelCallback?) : MethodChannel.Result {
    override fun success(result: Any?) {
        callback?.success(result)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback?.error(errorCode, errorMessage, errorDetails)
    }

    override fun notImplemented() {
        callback?.notImplemented()
    }

}
