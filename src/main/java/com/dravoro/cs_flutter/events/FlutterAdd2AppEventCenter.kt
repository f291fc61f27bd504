/*
 * Relays named events between native code and Flutter over a NativeEventChannel. Each call from
 * Dart goes to every registered listener with its method name and arguments, then Dart gets true
 * back. sendEvent posts outgoing events onto the main looper. Listeners sit in a
 * CopyOnWriteArraySet, so one can be registered or removed while a dispatch is running.
 */
package com.dravoro.cs_flutter.events

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dravoro.cs_flutter.channels.NativeEventChannel
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.CopyOnWriteArraySet

class FlutterAdd2AppEventCenter(private val context: Context, dartExecutor: DartExecutor) {

    private val handler = Handler(Looper.getMainLooper())

    private val nativeEventChannel = NativeEventChannel(dartExecutor).apply {
        // The handler reads eventListenerSet only when a call arrives, not when this initializer
        // runs, so the field declared below is already set by then.
        setMethodHandler { call, result ->
            eventListenerSet.forEach { function ->
                function(call.method, call.arguments)
            }
            result.success(true)
        }
    }

    private val eventListenerSet = CopyOnWriteArraySet<(String, Any?) -> Unit>()

    /**
     * 注册监听器,from flutter
     */
    fun registerEventListener(listener: (String, Any?) -> Unit) {
        // Adding the same function instance twice keeps one entry, so it is called once per event.
        eventListenerSet.add(listener)
    }

    /**
     * 发送事件
     *
     * @param eventName: 事件名称
     * @param arguments: 参数
     */
    fun sendEvent(eventName: String, arguments: Map<String, Any?>? = null) {
        // Platform channel messages must be sent on the platform (main) thread, so callers on any
        // thread go through this handler.
        handler.post {
            nativeEventChannel.sendEvent(eventName, arguments)
        }
    }

    /**
     * 取消监听器
     */
    fun unregisterEventListener(listener: (String, Any?) -> Unit) {
        // Removal matches by equality, so the caller must pass the same lambda instance it
        // registered.
        eventListenerSet.remove(listener)
    }
}
