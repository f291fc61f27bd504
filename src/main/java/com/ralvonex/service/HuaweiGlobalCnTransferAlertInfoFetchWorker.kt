/*
 * Runs as a WorkManager job that fetches the transfer alert config once. It stores the response as
 * a parcelable in the key-value cache under a fixed key.
 */
package com.ralvonex.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.network.http.HttpServiceCreator

class HuaweiGlobalCnTransferAlertInfoFetchWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        LogUtil.d(TAG, "start doWork()")
        try {
            val response =
                HttpServiceCreator.create(TransferAlertApi::class.java)
                    .fetch()
            // A null response or any exception returns failure, which WorkManager does not retry.
            // Only a response that was stored returns success.
            if(response != null) {
                KvCache.getInstance(appContext).putParcelable(KvCache.HUAWEI_GLOBAL_CN_TRANSFER_ALERT_CONFIG, response)
                LogUtil.d(TAG, "responseBody: $response")
                return Result.success()
            }else {
                return Result.failure()
            }
        }catch (exception: Exception){
            return Result.failure()
        }
    }

    companion object {
        const val TAG = "HuaweiGlobalCnTransferAlertInfoFetchWorker"
    }
}
