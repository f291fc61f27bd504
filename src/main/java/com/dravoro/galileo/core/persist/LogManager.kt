/*
 * Owns the reporting pipeline: addLog turns a type and content into a LogEntry and queues it in a
 * SenderQueue. That queue is built over memory and disk caches, a network client, a network
 * strategy, and a composite of time-interval and count strategies. Callers must run init once
 * before get, and startUpload starts the queue's upload work.
 */
package com.dravoro.galileo.core.persist

import android.app.Application
import com.dravoro.galileo.core.AppLifecycleOwner
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.persist.impl.DiskCache
import com.dravoro.galileo.core.persist.impl.LogEntryFactory
import com.dravoro.galileo.core.persist.impl.NetworkClient

/**
 * 统一管理本地日志上报处理, 其中包括：
 * 1. 一级缓存, 内存缓存
 * 2. 二级缓存, 本地磁盘缓存
 * 3. 上报逻辑处理
 */
class LogManager(app: Application, config: Config) {
    private val logEntryFactory = LogEntryFactory(config.networkConfigProvider)
    private val senderQueue =
        SenderQueue(
            memoryCache = MemoryCache<LogEntry>(config.memoryCacheSize),
            diskCache = DiskCache(app, config.diskCacheSize),
            networkClient = NetworkClient(config.networkConfigProvider),
            networkStrategy = NetworkStrategy<LogEntry>(app),
            uploadStrategy = CompositeUploadStrategy(
                listOf(
                    TimeIntervalStrategy<LogEntry>(config.timeIntervalThreshold),
                    CountStrategy<LogEntry>(config.countThreshold)
                )
            ),
            countThreshold = config.countThreshold
        )

    /**
     * Each time the app moves to the background, the queue is forced to flush.
     */
    init {
        AppLifecycleOwner.addBackgroundListener { senderQueue.forceFlush() }
    }

    /**
     * 添加需要上报服务器的数据
     * @param type 根据 [type] 区分上报到哪个 url
     * @param content 上报内容
     */
    fun addLog(type: String, content: String) {
        logEntryFactory.create(type, content)
            .also {
                senderQueue.addLog(it)
                Galileo.logger().v("[LogManager] add Log, log unique id = ${it.uniqueId}")
                Galileo.logger().v("[LogManager] type = $type, content = $content")
            }
    }

    /**
     * 开始上报任务
     */
    fun startUpload() {
        senderQueue.startUpload()
    }


    /**
     * countThreshold feeds both CountStrategy and the queue, and timeIntervalThreshold is in
     * milliseconds.
     */
    data class Config(
        // 单位时间间隔, ms
        val timeIntervalThreshold: Long = 5000L,
        val countThreshold: Int = 10,
        val memoryCacheSize: Int = 100,
        val diskCacheSize: Int = 10000,
        val networkConfigProvider: INetworkClient.ConfigProvider
    )

    companion object {
        @Volatile
        private var _instance: LogManager? = null

        /**
         * Throws IllegalStateException until init has run.
         */
        fun get(): LogManager {
            return checkNotNull(_instance) {
                "LogManager is not initialized"
            }
        }

        fun init(app: Application, config: Config) {
            // The volatile check lets later calls skip the lock; once an instance exists, any
            // later init and its config are ignored.
            _instance ?: synchronized(this) {
                _instance ?: LogManager(app, config).also {
                    _instance = it
                }
            }
        }
    }
}
