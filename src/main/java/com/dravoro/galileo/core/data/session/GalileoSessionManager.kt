package com.dravoro.galileo.core.data.session

import android.util.Log
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 自动管理 Galileo 会话的单例管理器，负责自动刷新和持久化会话数据。
 *
 * ## 初始化
 *
 * 在使用前必须调用 [init] 方法进行初始化，通常在 Application 的 onCreate 中调用：
 *
 * ```
 * override fun onCreate() {
 *     super.onCreate()
 *     // 使用默认持久化
 *     GalileoSessionManager.init()
 *
 *     // 或使用自定义持久化实现
 *     // GalileoSessionManager.init(sessionPersistence = customPersistence)
 * }
 * ```
 *
 * ## 核心机制
 * - 每次更新前校验 session 有效性（GalileoSession.isValid()）
 * - 有效则更新 lastActive，无效则自动重建（新 sessionId + 双时间戳）
 * - 使用 Flow-based 500ms debounce 机制进行异步持久化
 * - 应用启动时通过 init() 自动恢复有效 session
 * - 使用异步持久化操作
 * - 使用 SupervisorJob + CoroutineExceptionHandler 处理异常，避免影响 SDK 运行
 * - 使用并发度为 1 的调度器串行执行持久化操作
 *
 */
internal object GalileoSessionManager {

    private const val TAG = "GalileoSessionManager"
    const val DEBOUNCE_INTERVAL_MS = 500L // 防抖时间，单位：毫秒

    private lateinit var scope: CoroutineScope
    private lateinit var persistFlow: MutableSharedFlow<GalileoSession>

    private var persistence: SessionPersistence = DefaultSessionPersistence
    private val persistMutex = Mutex()
    @Volatile private var session: GalileoSession? = null
    @Volatile private var initialized = false

    /**
     * 初始化 GalileoSessionManager
     *
     * 必须在使用前调用，通常在 Application.onCreate 中调用
     *
     * @param dispatcher 协程调度器，默认为 IO（内部会创建并发度为 1 的子调度器）
     * @param sessionPersistence 持久化实现，默认使用 DefaultSessionPersistence
     *                           如需使用其他存储方式（如 DataStore、MMKV 等），可传入自定义实现
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        sessionPersistence: SessionPersistence = DefaultSessionPersistence
    ) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return

            this.persistence = sessionPersistence

            // 初始化 Flow，replay = 1 保留最新值，DROP_OLDEST 防止堆积
            persistFlow = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

            // 初始化独立的协程作用域，使用 SupervisorJob 隔离失败，并添加异常处理器
            val childDispatcher = dispatcher.limitedParallelism(1)
            // A failing persist is only logged. With SupervisorJob it does not cancel the scope,
            // and the collecting job catches persist failures so it keeps running.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.e(TAG, "Uncaught exception in session scope", throwable)
            }
            scope = CoroutineScope(childDispatcher + SupervisorJob() + exceptionHandler)

            // 从本地恢复 session(阻塞)
            runBlocking { restoreFromLocal() }

            // 启动持久化 Job
            startPersistJob()

            // This is set last, so the unsynchronized fast-path check above cannot see true before
            // scope and persistFlow are assigned.
            initialized = true
        }
    }

    /**
     * 获取当前会话
     * @return 当前有效的 GalileoSession，如果无效或不存在则返回 null
     */
    @JvmStatic
    fun get(): GalileoSession? = session?.takeIf { it.isValid }

    /**
     * 获取当前会话（如果无效则刷新
     * - 校验 session 时效性
     * - 有效 → 更新 lastActive
     * - 无效(首次进入 / 超时) → 自动重建（新 sessionId + 双时间戳）
     * - 异步持久化
     *
     * @return 更新或者重建的 GalileoSession，永远不会为 null
     */
    @JvmStatic
    fun getOrRefresh(): GalileoSession {
        synchronized(this) {
        val cur = get()
        // The copy keeps sessionId and the start time and only moves lastActive forward.
        val new = cur?.copy(lastEventTimestamp = System.currentTimeMillis())
            ?: run { // 首次进入或会话过期，需要重新构造
                val now = System.currentTimeMillis()
                GalileoSession(
                    UUID.randomUUID().toString(),
                    now,
                    now
                )
            }
        // get() and this write run under the same lock, so concurrent callers share one
        // session.
        session = new
        schedulePersist(new)
        return new
        }
    }

    /**
     * 立即刷新会话到本地（同步
     * 内部使用 runBlocking 保证持久化完成，适用于需要立即确保数据已保存的场景
     *
     * 注意：此方法会阻塞当前线程，请谨慎使用
     * 如果当前没有 session，则不执行任何操作
     */
    @JvmStatic
    fun forceFlush() {
        val current = session ?: return
        runBlocking {
            // This runs on the caller's thread, outside the serial scope, so it can interleave
            // with a debounced write.
            persistence.persist(current)
        }
    }

    /** 清除会话（同步） */
    @JvmStatic
    fun clear() {
        session = null
        // A debounced write already queued skips the write once the session no longer matches.
        runBlocking { persistMutex.withLock { persistence.clear() } }
    }

    /** ========== 私有方法 ========== */

    private suspend fun restoreFromLocal() {
        val loaded = persistence.restore()
        session = loaded?.takeIf { it.isValid }
    }

    /**
     * 异步持久化 session 缓存到本地存储
     *
     * 在 Debounce 时间结束后写入本地存储
     *
     * @param session 待持久化的 session
     */
    private fun schedulePersist(session: GalileoSession) {
        // With replay 1 and DROP_OLDEST, tryEmit never suspends and never fails, so a newer
        // session silently replaces a pending one. Calling this before init throws, because
        // persistFlow is lateinit.
        persistFlow.tryEmit(session)
    }

    /**
     * 启动异步持久化 Job
     *
     * 使用 Flow 的 debounce 操作实现防抖
     * 这样无论 getOrRefresh 调用多频繁，在防抖时间内都只执行一次持久化
     */
    private fun startPersistJob() {
        scope.launch {
            persistFlow
                .debounce(DEBOUNCE_INTERVAL_MS)
                .collect {
                    try {
                        persistMutex.withLock { if (it == session) persistence.persist(it) }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to persist session", e)
                    }
                }
        }
    }

    /**
     * 重置状态：取消作用域并清除当前会话
     */
    @JvmStatic
    internal fun reset() {
        // Cancelling the scope ends the debounced persist job, so a session emitted within the
        // last 500 ms may never be written. The flow is left in place and is replaced on the next
        // init.
        if (::scope.isInitialized) scope.cancel()
        session = null
        initialized = false
    }
}
