/*
 * Routes tracking events from native code to Dart over a method channel. Each instance, at
 * construction, adds a sender lambda to a set shared by all instances. sendEvent, callable from
 * any thread, calls every registered sender while holding the set's lock. Each sender posts the
 * work to the main looper, where it invokes the channel method named by the event. Calls arriving
 * from Dart are handled by IHTMethodCallHandler.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

internal class InHouseTrackingChannel(dartExecutor: DartExecutor) {

    companion object {
        /**
         * Shared by all instances. Every add and every iteration synchronizes on the set itself.
         */
        private val eventSenders = mutableSetOf<(String, Any?) -> Unit>()

        /**
         * Holding the lock here is brief, because each sender only posts to a Handler and does not
         * call into Flutter inline.
         */
        fun sendEvent(eventName: String, arguments: Any?) {
            synchronized(eventSenders) {
                eventSenders.forEach { eventSender ->
                    eventSender(eventName, arguments)
                }
            }
        }
    }

    /**
     * Created on first use. It targets the main looper because MethodChannel.invokeMethod must run
     * on the platform main thread.
     */
    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val channel: MethodChannel = MethodChannel(dartExecutor, "com.dravoro.platform/in_house_tracking").apply {
        setMethodCallHandler(IHTMethodCallHandler("InHouseTrackingChannel"))
    }

    init {
        synchronized(eventSenders) {
            eventSenders.add {
                eventName: String, arguments: Any? ->
                this.postEventToUi(eventName, arguments)
            }
        }
    }

    private fun invokeChannelMethod(eventName: String, arguments: Any?) {
        channel.invokeMethod(eventName, arguments)
    }

    private fun postEventToUi(eventName: String, arguments: Any?) {
        uiHandler.post {
            invokeChannelMethod(eventName, arguments)
        }
    }
}
