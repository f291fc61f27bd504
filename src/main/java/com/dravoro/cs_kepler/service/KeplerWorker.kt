/*
 * Runs as a WorkManager job that fetches experiment results for the global id in its input data,
 * blocking until the call returns. When the response body has success set, it is saved through
 * KeplerHelper, and then a broadcast announces the update. The system decides when the job runs.
 */
package com.dravoro.cs_kepler.service

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.cs_kepler.bean.KeplerBean
import com.dravoro.network.http.HttpServiceCreator

import java.io.IOException

/**
 * @feature: 用于查询检测实验结果的,线程会被系统合理的安排触发的工作，不保证触发的准时
 */
class KeplerWorker(val mContext: Context,
                   workerParams: WorkerParameters) : Worker(mContext, workerParams) {
    companion object {
        private const val TAG = "KeplerWorker"
    }

    /**
     * Setting the package limits delivery of this broadcast to that one package.
     */
    private fun notifyABDateUpdate() {
        val intent = Intent(KeplerConstant.ACTION_AB_TESTING_UPDATED)
        intent.`package` = "com.dravoro"
        mContext.sendBroadcast(intent)
    }

    override fun doWork(): Result {
        val inputData = inputData
        val params = KeplerExperimentParams.fromData(inputData)
        val experimentsInfo = HttpServiceCreator.create(KeplerService::class.java).getExperimentsInfo(params.globalId)

        try {
            // A blocking execute is acceptable here because doWork already runs off the main
            // thread.
            val result = experimentsInfo.execute()
            val keplerBean: KeplerBean? = result.body()
            if (keplerBean != null && keplerBean.success) {
                KeplerHelper.saveKeplerData(keplerBean)
                notifyABDateUpdate()
            } else {
                LogUtil.d(TAG, "keplerBean 的success为false")
            }
            // Returns success even when the body is null or its success flag is false. Only an
            // IOException reaches failure, which WorkManager does not retry.
            return Result.success()
        } catch (e: IOException) {
            LogUtil.e(TAG, e)
        }
        return Result.failure()
    }
}
