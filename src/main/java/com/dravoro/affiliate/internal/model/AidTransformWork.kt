/*
 * WorkManager worker that runs the synchronous aid transform once off the main thread; it reports
 * success whether or not a landing URL came back.
 */
package com.dravoro.affiliate.internal.model

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class AidTransformWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            executeAidTransformSync()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
