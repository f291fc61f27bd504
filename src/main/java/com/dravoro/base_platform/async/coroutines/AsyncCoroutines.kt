/*
 * Runs asynchronous blocks for a host object. Each host gets one AsyncCoroutines from a weak map,
 * and each call launches its block on the main thread in that host's scope, with await moving work
 * to the IO dispatcher. Running tasks are kept in a set so cancelAll can stop them, and tasks
 * leave the set when they end or are cancelled. For a LifecycleOwner host, ON_DESTROY cancels
 * every task still running.
 */
package com.dravoro.base_platform.async.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_platform.log.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * 可取消的一次异步任务。
 */
interface AsyncController {
    fun cancel()

    fun isActive(): Boolean
}

/**
 * 协程块内可用的等待能力：[await] 把耗时调用放到 IO 线程执行，结果回到调用协程（主线程）。
 */
interface CoroutineScopeContext {
    suspend fun <T> await(block: () -> T): T
}

/**
 * 一次 [async] 调用的作用域：块在主线程执行，块内 [await] 切到 IO 线程。
 */
class AsyncScope internal constructor(private val owner: AsyncCoroutines) : CoroutineScopeContext, AsyncController {

    /**
     * Assigned by invoke from the value launch returns; cancel and isActive read it.
     */
    internal var job: Job? = null

    override suspend fun <T> await(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    override fun cancel() {
        job?.cancel()
        owner.remove(this)
    }

    override fun isActive(): Boolean = job?.isActive == true
}

/**
 * 绑定到某个宿主对象的异步任务集合。宿主是 [LifecycleOwner] 时，在 ON_DESTROY 时取消全部任务。
 */
class AsyncCoroutines internal constructor(host: Any) {

    /**
     * SupervisorJob keeps one failed task from cancelling the others; Main.immediate starts a
     * block without a dispatch when the caller is already on the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val running = LinkedHashSet<AsyncScope>()

    init {
        if (host is LifecycleOwner) {
            // LifecycleRegistry expects observers to be added on the main thread, so the first
            // of() call for a LifecycleOwner host should run there.
            host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelAll()
                }
            })
        }
    }

    /**
     * 启动一个异步块，返回可取消的作用域。块内异常被记录，不会抛出到调用方。
     */
    operator fun invoke(block: suspend AsyncScope.() -> Unit): AsyncScope {
        val scope = AsyncScope(this)
        // Registered before launch, because with Main.immediate the block can finish, and its
        // finally can remove the scope, before launch returns.
        synchronized(running) { running.add(scope) }
        scope.job = coroutineScope.launch {
            try {
                scope.block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as a failure.
                throw e
            } catch (e: Throwable) {
                LogUtil.e(TAG, "async block failed", e)
            } finally {
                // Runs on success, failure and cancellation, so finished tasks do not stay in the
                // set.
                remove(scope)
            }
        }
        return scope
    }

    /**
     * 取消宿主下全部未完成的任务。
     */
    fun cancelAll() {
        // Takes a snapshot and clears the set under the lock, then cancels outside it; the scopes'
        // later remove calls find nothing left to drop.
        val scopes = synchronized(running) { ArrayList(running).also { running.clear() } }
        scopes.forEach { it.job?.cancel() }
    }

    internal fun remove(scope: AsyncScope) {
        synchronized(running) { running.remove(scope) }
    }

    companion object {
        private const val TAG = "AsyncCoroutines"
        /**
         * One instance per host, found by equals and hashCode; the entry goes once the host is no
         * longer strongly reachable.
         */
        private val hosts = WeakHashMap<Any, AsyncCoroutines>()

        @JvmStatic
        fun of(host: Any): AsyncCoroutines = synchronized(hosts) {
            // Locked so that two threads asking for the same host get the same instance.
            hosts.getOrPut(host) { AsyncCoroutines(host) }
        }

        @JvmStatic
        fun async(host: Any, block: suspend AsyncScope.() -> Unit): AsyncScope = of(host).invoke(block)
    }
}

/**
 * 宿主的异步任务集合：`async { ... }` 启动任务，`async.cancelAll()` 取消全部。
 */
val Any.async: AsyncCoroutines
    get() = AsyncCoroutines.of(this)

@JvmName("asyncOf")
fun getAsync(host: Any): AsyncCoroutines = AsyncCoroutines.of(host)
