/*
 * Keeps a cached session id and its expiry current by refreshing it over HTTP shortly before it
 * lapses. One single-thread scheduled executor runs both the periodic expiry check and on-demand
 * refreshes, so they execute one at a time. A successful refresh writes the new session to a
 * key-value cache, then notifies the event bus and Flutter. Reads of the id and expiry go straight
 * to that cache. Get the shared instance through getInstance and call startPollingCheck to begin
 * checking.
 */
package com.ralvonex.modules.session

import android.os.Parcelable
import com.dravoro.base_library.event.KSessionRefreshedEvent
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.modules.session.api.IKSessionApi
import kotlinx.parcelize.Parcelize
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class KSessionManager {


    companion object {
        const val TAG = "KSessionManager"

        /**
         * Holds the shared instance built by create; getInstance passes null because no parameter
         * is needed.
         */
        private val instanceHolder = object : Singleton<KSessionManager, Unit>() {
            override fun create(param: Unit?): KSessionManager {
                return KSessionManager()
            }
        }

        const val INTERVAL: Long = 30 * 1000L  // 30s
        /**
         * In seconds (120), to match the Unix-second expiry it is compared against.
         */
        const val TWO_MINUTES = 2 * 60  // 提前两分钟刷新session


        @JvmStatic
        fun getInstance(): KSessionManager {
            return instanceHolder.get(null)
        }

        /**
         * Compares the expiry with the current time, both in seconds, and refreshes on the calling
         * thread if less than 120 s remain. Example: expireTime 1000 and now 950 give
         * effectiveTime 50, so a refresh runs. With nothing cached, expireTime is 0, the
         * difference is negative, and a refresh is requested.
         */
        private fun checkExpiry(manager: KSessionManager) {
            // Exceptions are caught here because one escaping a scheduleWithFixedDelay task would
            // cancel every later run.
            try {
                val expireTime = manager.expireTime ?: 0L
                val currentTime = System.currentTimeMillis() / 1000
                val effectiveTime: Long = expireTime - currentTime
                LogUtil.d(
                    TAG,
                    "检测是否即将失效， expireTime: $expireTime , currentTime: $currentTime , effectiveTime: $effectiveTime ${if (effectiveTime < TWO_MINUTES) "即将" else ""}失效"
                )
                if (effectiveTime < TWO_MINUTES) {
                    manager.requestRefresh()
                }
            } catch (e: Exception) {
                FELogger.get("platform").e(
                    TAG,
                    mutableMapOf("message" to "请求session异常，exception: ${e.message}")
                )
            }
        }
    }


    /**
     * The whole KSession is stored as one parcelable under the KSID key.
     */
    private val cache = KSessionKvCache()

    /**
     * With a single core thread, polling checks and refreshSession calls never overlap.
     */
    private val executor: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1,KSessionThreadFactory()).apply {
        // 队列拒绝的任务直接丢弃
        rejectedExecutionHandler = RejectedExecutionHandler { _, _ -> }
    }

    /**
     * Names threads kSession-thread-1, -2 and so on. It uses the security manager's group if one
     * exists, otherwise the creator's. Each thread is made non-daemon with normal priority,
     * whatever the creating thread's settings.
     */
    class KSessionThreadFactory() : ThreadFactory {
        private val securityManager: SecurityManager?
        private val threadGroup: ThreadGroup
        private val threadCount = AtomicInteger(1)

        init {
            securityManager = System.getSecurityManager()
            threadGroup = (securityManager?.threadGroup ?: Thread.currentThread().threadGroup) as ThreadGroup
        }


        override fun newThread(r: Runnable?): Thread {
            val thread =
                Thread(threadGroup, r, "kSession-thread-" + threadCount.getAndIncrement())

            // 设置为非守护线程
            if (thread.isDaemon) thread.isDaemon = false

            // 设置线程优先级
            if (thread.priority != Thread.NORM_PRIORITY) thread.priority = Thread.NORM_PRIORITY

            return thread
        }

    }

    private val pollingTask: Runnable = Runnable {
        checkExpiry(this)
    }

    /**
     * Each read decodes the cached KSession again and is null when nothing has been stored.
     */
    val expireTime: Long?
        get() {
            val ksession = cache.getParcelable(KSessionKvCache.KSID, KSession::class.java)
            return ksession?.expireUnixTimeStamp
        }

    val ksid: String?
        get() {
            val ksession = cache.getParcelable(KSessionKvCache.KSID, KSession::class.java)
            return ksession?.ksid
        }

    /**
     * Blocks the calling thread on the API call, sending the stored ksid. On success the result
     * replaces the cached session, with absent fields falling back to defaults, before listeners
     * are notified. On failure it only logs.
     */
    private fun requestRefresh() {
        LogUtil.d(TAG, "请求刷新Session")
        val api = HttpServiceCreator.create(IKSessionApi::class.java)

        val response = api.refreshSessionId(ksid ?: "")

        if (response?.success == true) {
            LogUtil.d(TAG, "刷新Session成功，session: $response")
            cache.putParcelable(
                KSessionKvCache.KSID,
                KSession(
                    response.result?.ksid ?: "",
                    response.result?.expireAt ?: 0L
                )
            )

            // 发送event通知 SessionId 变更
            EventBusHelper.postEvent(KSessionRefreshedEvent())

            // 通知flutter SessionId变化
            FlutterAdd2App.instance.flutterAdd2AppEventCenter.sendEvent("event_session_id_changed")

        } else {
            FELogger.get("platform").e(
                TAG,
                mutableMapOf("message" to "请求session失败，code: ${response?.error?.message} message: ${response?.error?.message}")
            )
        }
    }

    /**
     * Queues a refresh on the executor; it is silently dropped if the executor rejects it.
     */
    fun refreshSession() {
        executor.execute {
            requestRefresh()
        }
    }

    /**
     * The first check runs at once, and each next one starts 30 s after the previous finishes.
     * Each call adds another schedule.
     */
    fun startPollingCheck() {
        executor.scheduleWithFixedDelay(
            pollingTask,
            0,
            INTERVAL,
            TimeUnit.MILLISECONDS
        )
    }


    /**
     * expireUnixTimeStamp is in seconds, compared against currentTimeMillis divided by 1000.
     */
    @Parcelize
    data class KSession(
        val ksid: String,
        val expireUnixTimeStamp: Long
    ) : Parcelable

    class KSessionKvCache : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {
        companion object {
            const val NAME = "KSessionKvCache"
            const val KSID = "ksid"
        }
    }
}
