/*
 * Runs as a WorkManager job that fetches a version string from the server and stores under
 * use_flutter_home whether the installed app version is at least that value. The call runs
 * synchronously on the worker's background thread. A missing or empty version stores false. An
 * IOException leaves the stored flag untouched and fails the job.
 */
package com.ralvonex.modules.splash.flutter

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.base_library.utils.AppUtil
import java.io.IOException

class FlutterHomeWorker(val mContext: Context, workerParams: WorkerParameters) : Worker(mContext, workerParams) {
    companion object {
        private val logTag: String = "KeplerWorker"
        const val USE_FLUTTER_HOME = "use_flutter_home"
    }

    override fun doWork(): Result {
        val api = HttpServiceCreator.create(FlutterHomeService::class.java)
        val call = api.getFlutterHomeVersion()

        try {
            // execute() blocks and throws IOException on network failure. An HTTP error status
            // still returns normally with a null body, which leads to storing false.
            val version = call.execute()

            val body = version.body()
            val version1 = body?.result?.home_page_2020_android

            // Use the Flutter home page only when the installed version reaches the server's minimum version
            if (!version1.isNullOrEmpty() && AppUtil.getVersionNameInt() >= AppUtil.convertVersionName2Int(version1)) {
                KvCache.getInstance(mContext).putBoolean(USE_FLUTTER_HOME, true)
            } else {
                KvCache.getInstance(mContext).putBoolean(USE_FLUTTER_HOME, false)
            }

            return Result.success()
        } catch (e: IOException) {
            LogUtil.e(logTag, e)
            return Result.failure()
        }

    }
}
