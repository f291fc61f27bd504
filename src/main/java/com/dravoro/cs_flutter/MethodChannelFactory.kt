/*
 * Holds a Flutter MethodChannel for one channel name: onCreateInternal stores it and then runs the
 * onCreate hook. Calling invokeMethod before that throws, since instance is lateinit.
 */
package com.dravoro.cs_flutter

import io.flutter.plugin.common.MethodChannel

abstract class MethodChannelFactory(val channelName: String) {
    private lateinit var instance: MethodChannel

    internal fun onCreateInternal(methodChannel: MethodChannel) {
        instance = methodChannel
        onCreate(methodChannel)
    }

    open fun onCreate(methodChannel: MethodChannel) {

    }

    @JvmOverloads
    fun invokeMethod(method:String, arguments:Any? = null,  callback:MethodChannel.Result? = null) {
        // JvmOverloads lets Java callers omit arguments and callback.
        instance.invokeMethod(method, arguments, callback)
    }
}
