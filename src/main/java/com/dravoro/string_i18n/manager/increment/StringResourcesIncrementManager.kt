/*
 * Fetches incremental string resources from a remote publish service on one background worker and
 * stores them locally. fetchIncrementStringResources queues a StringResourceIncrementRunnable and
 * returns a LiveData that the run posts its status to: the number of texts applied, 0 when nothing
 * is applied, or -1 on failure. Each run sends the build and stored timestamps, writes the
 * returned texts to IncrementStringResourceDb, then saves the response timestamp as the next
 * baseline. When the response reports more pages, or when the run fails, the run waits a random
 * delay and queues another request.
 */
package com.dravoro.string_i18n.manager.increment

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.string_i18n.cache.I18nCache
import com.dravoro.string_i18n.db.IncrementStringResourceDb
import com.dravoro.string_i18n.manager.cache.StringResourceConfigCache
import com.dravoro.string_i18n.manager.increment.bean.TextInfoBean
import com.dravoro.string_i18n.manager.resource.exception.IncrementStringFetchException
import com.dravoro.string_i18n.util.Logger
import com.dravoro.string_i18n.util.Utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.random.Random

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 增量更新文案
 */
class StringResourcesIncrementManager private constructor() {

    /**
     * One worker with an unbounded queue, so runs execute one at a time in submission order, and a
     * run queued by requestMore starts only after the current run returns.
     */
    private val mExecutorService: ThreadPoolExecutor = ThreadPoolExecutor(
        1, 1,
        0, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        StringResourceIncrementThreadFactory()
    )

    companion object {
        const val TOKEN = "YOUR_TOKEN"
        const val DEBUG_ANDROID_PUBLISH_ID = "1"
        const val RELEASE_ANDROID_PUBLISH_ID = "6"
        const val SYSTEM_ID = 1
        const val TAG = "StringResourcesIncrementManager"
        private var instance: StringResourcesIncrementManager? = null

        @JvmStatic
        fun getInstance(): StringResourcesIncrementManager {
            if (instance == null) {
                synchronized(StringResourcesIncrementManager::class.java) {
                    if (instance == null) {
                        instance =
                            StringResourcesIncrementManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Called from run on the pool thread, so the request blocks only that worker; publish_id is
     * chosen from the debug or release constant, and timestamp is the newer of the build and
     * stored values.
     */
    interface Api {
        @GET("v1/locpublishserv/publish/text/increment/cache")
        fun fetchIncrementStringResources(
            @Header("Token") token: String,
            @Query("publish_id") publishIds: String,
            @Query("build_timestamp") buildTimestamp: Long,
            @Query("timestamp") timestamp: Long,
            @Query("system_id") systemId: Int
        ): TextInfoBean?
    }

    /**
     * Returns at once with an empty LiveData; the value arrives later through postValue from the
     * worker, so observers receive it on the main thread.
     */
    fun fetchIncrementStringResources(context: Context, isDebug: Boolean): LiveData<Int> {
        val fetchStatusLiveData: MutableLiveData<Int> = MutableLiveData()
        //调用线程池
        mExecutorService.execute(
            StringResourceIncrementRunnable(
                context,
                isDebug,
                this,
                fetchStatusLiveData
            )
        )
        return fetchStatusLiveData
    }


    class StringResourceIncrementRunnable(
        val context: Context,
        val isDebug: Boolean,
        private val incrementManager: StringResourcesIncrementManager,
        private val fetchStatusLiveData: MutableLiveData<Int>
    ) : Runnable {
        /**
         * Sleeps a random 0 to 5999 ms on the worker, then queues a fresh run through the manager.
         * That run posts to its own new LiveData, which is discarded here, so the caller of the
         * first fetch sees only the first run's status.
         */
        private fun requestMore() {
            LogUtil.d(TAG, "请求更多增量文案")
            LogUtil.d(
                TAG,
                "requestMore ----- beforeDelay timeStamp = ${System.currentTimeMillis()}"
            )
            Thread.sleep(Random.nextLong(6000))
            LogUtil.d(
                TAG,
                "requestMore ----- afterDelay timeStamp = ${System.currentTimeMillis()}"
            )
            incrementManager.fetchIncrementStringResources(context, isDebug)
        }

        override fun run() {
            try {
                // The asset content is parsed as a Long, and any non-numeric text becomes 0. The
                // newer of this value and the stored baseline is sent as timestamp: build 1000 and
                // stored 1500 send timestamp=1500, while nothing stored sends 1000.
                val buildTimeStamp =
                    Utils.readStringFromAssetFile(context, "stringI18nConfig.txt").toLongOrNull()
                        ?: 0

                //取 store 中的 timeStamp  本地 sp 的 timeStamp
                val timeStamp =
                    maxOf(
                        buildTimeStamp,
                        StringResourceConfigCache.getInstance().getLong(
                            "newest_string_timestamp",
                            0L
                        )
                    )
                LogUtil.d(
                    TAG,
                    "请求增量文案  buildTimeStamp = $buildTimeStamp  timeStamp = $timeStamp  threadId = ${Thread.currentThread().id}"
                )
                val result =
                    HttpServiceCreator.create(Api::class.java)
                        .fetchIncrementStringResources(
                            TOKEN,
                            if (isDebug) DEBUG_ANDROID_PUBLISH_ID else RELEASE_ANDROID_PUBLISH_ID,
                            buildTimeStamp,
                            timeStamp,
                            SYSTEM_ID
                        )
                // A null response or a null result falls through to the run block below, which
                // posts 0 just as an empty texts list does.
                result?.result?.let {
                    if (!it.texts.isNullOrEmpty()) {

                        // A backup response older than the newest timestamp already stored is not
                        // applied: only the backup flag is set and 0 is posted, and the stored
                        // timestamp and the database are left untouched.
                        if (it.use_backup && timeStamp > it.timestamp) {
                            LogUtil.d(TAG, "文案当前处于灾备状态!!!!!!!")
                            I18nCache.updateBackUpTag(context,true)
                            fetchStatusLiveData.postValue(0)
                            return
                        }else{
                            // Reached when use_backup is false, or when a backup response is not
                            // older than the stored timestamp; the flag is cleared and the texts
                            // are applied like a normal batch.
                            I18nCache.updateBackUpTag(context,false)
                        }

                        // The timestamp is stored after the database write, so if
                        // updateIncrementDb throws, the next request fetches the same batch again.
                        LogUtil.d(TAG, "增量最新文案时间戳: ${it.timestamp}   条数 : ${it.texts?.size}")
                        val dao =
                            IncrementStringResourceDb.getInstance(context).incrementStringDao
                        dao.updateIncrementDb(context, it.texts)
                        StringResourceConfigCache.getInstance().putLong(
                            "newest_string_timestamp",
                            it.timestamp
                        )
                        // Posted before any follow-up request, so the count covers this page only.
                        fetchStatusLiveData.postValue(it.texts?.size ?: 0)
                        // requestMore runs inside this run, so its delay holds the single worker
                        // before the next page is queued.
                        if (it.hasMore) {
                            requestMore()
                        }
                    } else {
                        LogUtil.d(TAG, "无文案更新")
                        fetchStatusLiveData.postValue(0)
                    }
                } ?: kotlin.run {
                    LogUtil.d(TAG, "无文案更新")
                    fetchStatusLiveData.postValue(0)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // An exception from the asset read, the request or the database write posts -1, is
                // recorded wrapped in IncrementStringFetchException, and schedules one more
                // delayed attempt.
                fetchStatusLiveData.postValue(-1)
                Logger.recordException(IncrementStringFetchException(throwable))
                requestMore()
            }
        }
    }


    /**
     * Names threads TAG-<pool>-thread-<n>. The pool number comes from a counter shared by all
     * factories, and the thread number from a counter in each factory, so the first factory's
     * first thread is StringResourcesIncrementManager-1-thread-1.
     */
    class StringResourceIncrementThreadFactory : ThreadFactory {
        private val group: ThreadGroup?
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        override fun newThread(r: Runnable): Thread {
            // A stack size of 0 leaves the choice of stack size to the runtime.
            val t = Thread(
                group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0
            )
            // Threads are forced to be non-daemon with normal priority, whatever the settings they
            // inherit from the creating thread.
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority =
                Thread.NORM_PRIORITY
            return t
        }

        companion object {
            private val poolNumber = AtomicInteger(1)
        }

        init {
            val s = System.getSecurityManager()
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the thread constructing the factory.
            group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
            namePrefix = TAG + "-" +
                    poolNumber.getAndIncrement() +
                    "-thread-"
        }
    }

}
