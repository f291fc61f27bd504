/*
 * Runs uploadServer on a single scheduled thread: once at once, then 10 seconds after each run
 * finishes, and also on demand through uploadNow. Both paths share that one thread, so uploads do
 * not overlap, and each run is skipped while the controller reports LogMiner as disabled.
 */
package com.dravoro.logminer.upload

import com.dravoro.logminer.LogMiner
import com.dravoro.logminer.LogMinerThreadFactory
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class BaseDbUploader : ILogMinerUploadStrategy {
    val MAX_UPLOAD_TRY_TIMES: Int = 3
    val EACH_UPLOAD_COUNT: Int = 180
    var mExecutorService: ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(1, LogMinerThreadFactory()).also {
            it.rejectedExecutionHandler = RejectedExecutionHandler { _, _ -> }
        }

    override fun startUpload() {
        mExecutorService.scheduleWithFixedDelay(uploadRunnable,0,uploadInterval,TimeUnit.MILLISECONDS)
    }

    fun stop(){
        // After shutdown, later startUpload or uploadNow calls are rejected and silently ignored
        // by the handler above.
        mExecutorService.shutdown()
    }

    override fun uploadNow(){
        mExecutorService.execute(uploadRunnable)
    }

    val uploadInterval:Long
        get() = 10_000L

    abstract fun uploadServer()

    private val uploadRunnable = Runnable {
        if (LogMiner.getInstance().logMinerController.isLogMinerEnabled) {
            // Exceptions are caught here because an uncaught one would cancel all later
            // fixed-delay runs.
            try {
                uploadServer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
