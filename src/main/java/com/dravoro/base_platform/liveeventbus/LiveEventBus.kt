/*
 * Keeps one channel per key, created on the first get under a lock on the map; posts always reach
 * LiveData on the main thread.
 */
package com.dravoro.base_platform.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 基于 LiveData 的按 key 分发的事件总线：订阅者只收到订阅之后发送的事件（非粘性），随生命周期自动解除。
 */
object LiveEventBus {

    private val channels = HashMap<String, Channel<*>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, type: Class<T>): Channel<T> = synchronized(channels) {
        // type only fixes T; the channel stored under a key is returned as it was created,
        // whatever type was asked for first.
        channels.getOrPut(key) { Channel<T>() } as Channel<T>
    }

    class Channel<T> internal constructor() {

        private val liveData = MutableLiveData<Event<T>>()

        /**
         * 发送事件；任意线程可调用
         */
        fun post(value: T) {
            val event = Event(value)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = event
            } else {
                Handler(Looper.getMainLooper()).post { liveData.value = event }
            }
        }

        /**
         * 在 [owner] 存活期间接收之后发送的事件
         */
        fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            val skipped = liveData.value
            // LiveData hands its current value to a new observer, so that value is captured
            // beforehand and skipped by identity. An event posted before observe is therefore not
            // redelivered, while later posts, each a fresh Event, get through.
            liveData.observe(owner) { event ->
                if (event !== skipped) observer.onChanged(event.value)
            }
        }
    }

    internal class Event<T>(val value: T)
}
