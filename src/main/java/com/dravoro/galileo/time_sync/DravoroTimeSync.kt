/*
 * Measures how far the local clock is from a server clock and exposes that difference as
 * timeOffset. start launches a single request on the given dispatcher and stores local time minus
 * server time. If the request fails, the offset keeps its previous value, which starts at 0. It
 * also keeps that value when the response or server_time is null.
 */
package com.dravoro.galileo.time_sync

import com.dravoro.galileo.core.data.TimeSynchronizer
import com.dravoro.network.http.HttpServiceCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DravoroTimeSync(
    private val url: String = URL_GLOBAL,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val timeProvider: () -> Long = { System.currentTimeMillis() }
): TimeSynchronizer {
    companion object {
        const val URL_GLOBAL = "https://log.timesync.example/v3/frontlogsrv/log/servertime"
        const val URL_GLOBAL_TEST = "https://log.test.timesync.example/v3/frontlogsrv/log/servertime"

        const val URL_CN = "https://log.timesync-cn.example/v3/frontlogsrv/log/servertime"
        const val URL_CN_TEST = "https://log.test.timesync-cn.example/v3/frontlogsrv/log/servertime"
    }

    // Volatile because the background coroutine writes this field while timeOffset may be read
    // from other threads.
    @Volatile
    private var serverTimeOffset: Long = 0

    private val apiService: SyncAPI = HttpServiceCreator.create(SyncAPI::class.java)

    private val scope = CoroutineScope(dispatcher)

    override val timeOffset: Long get() = serverTimeOffset

    /**
     * 启动随后马上同步时间
     * */
    override fun start() {
        scope.launch {
            try {
                // A positive result means the local clock is ahead: local 10500 minus server 10000
                // gives 500.
                apiService.getTime(url)?.serverTime?.let { time -> serverTimeOffset = timeProvider() - time }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
