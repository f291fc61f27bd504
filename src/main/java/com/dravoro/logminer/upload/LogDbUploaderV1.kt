/*
 * Moves LogV1 rows from the local Room database to a remote log endpoint in batches. upload()
 * reads up to EACH_UPLOAD_COUNT rows, marks them with status 1, packs each into an AppLog inside
 * one LogAppReq and posts it synchronously through Retrofit. On success the batch is deleted. On
 * an HTTP error or network exception, retryFailedLogs raises each row's retry count, deletes rows
 * past MAX_UPLOAD_TRY_TIMES and resets the rest to status 0. Any other exception resets the whole
 * batch to 0.
 */
package com.dravoro.logminer.upload

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.logminer.bean.AppLog
import com.dravoro.logminer.bean.LogAppReq
import com.dravoro.logminer.database.room.LogDb
import com.dravoro.logminer.database.room.LogV1
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import sdk.log.miner.LogMiner
import sdk.log.miner.network.ApiClient
import sdk.log.miner.upload.BaseLogUploader

/**
 * version is passed to the controller's uploadUrl, so it selects which endpoint getUploadUrl
 * returns.
 */
class LogDbUploaderV1(protected val version: Int = 1) : BaseLogUploader() {

    interface Apis {
        @POST
        fun uploadLog(
                @Url url: String,
                @Body logAppReq: LogAppReq
        ): Call<ResponseBody>
    }

    /**
     * Read fresh each time: 60,000 ms when the controller reports an online environment, otherwise
     * 10,000 ms, which includes a null controller.
     */
    override val intervalMillis: Long
        get() = if (LogMiner.getLogMinerEnabledController()?.isOnlineEnvironment == true) {
            1 * 60 * 1000L
        } else {
            10 * 1000L
        }

    override fun upload() {
        val requestData = LogDb.instance.logDao.getLogV1ByLimitNum(EACH_UPLOAD_COUNT)
        if (requestData.isEmpty()) {
            LogUtil.i("LogMiner", "V1 需要上传的日志数目为 0")
            return
        }

        // 1 marks the logs as being uploaded
        markUploadStatus(requestData, 1)

        // This outer catch covers failures outside the network call, such as deleting malformed
        // rows, and sets the batch back to status 0.
        try {
            LogUtil.i("LogMiner", "V1 构造上传数据，条数： ${requestData.size}")
            val formatLogBuilder = LogAppReq.newBuilder()
            val filterList = ArrayList<LogV1>()
            // A row whose builder throws is collected in filterList instead of failing the batch,
            // so the other rows are still sent.
            requestData.forEachIndexed { _, entity ->
                try {
                    formatLogBuilder.addLogs(
                            AppLog.newBuilder()
                                    .setLogVer(entity.log_ver)
                                    .setTime(entity.time)
                                    .setLevel(entity.level)
                                    .setMsg(entity.msg)
                                    .setReqId(entity.req_id)
                                    .setUid(entity.uid)
                                    .setCodeVer(entity.code_ver)
                                    .setTag(entity.tag)
                                    .setSysInfo(entity.sys_info)
                                    .setAppVer(entity.app_ver)
                                    .setApiVer(entity.api_ver)
                                    .setSdkVer(entity.sdk_ver)
                                    .setRoot(entity.root)
                                    .build()
                    )
                } catch (e: Exception) {
                    LogUtil.i("LogMiner", "数据异常导致ProtoBuff构建失败，日志：$entity")
                    e.printStackTrace()
                    filterList.add(entity)
                }
            }

            // 过滤和删除异常数据
            LogDb.instance.logDao.deleteV1Logs(filterList)

            LogUtil.i("LogMiner", "数据构造完毕，开始上传")
            try {
                // execute() is synchronous, so upload() blocks its thread until a response or an
                // exception arrives.
                val response = ApiClient.createService(Apis::class.java)
                        .uploadLog(getUploadUrl(), formatLogBuilder.build())
                        .execute()

                if (response != null) {
                    if (response.isSuccessful) {
                        LogUtil.i("LogMiner", "上传日志任务  ----  Success!")
                        // Deletes the whole fetched batch, including rows already removed as
                        // malformed.
                        LogDb.instance.logDao.deleteV1Logs(requestData)
                    } else {
                        LogUtil.i("LogMiner", "上传日志任务失败  ----  Failed!  ResponseCode = ${response.code()}")
                        retryFailedLogs(requestData)
                    }
                }
            } catch (e: Exception) {
                LogUtil.i("LogMiner", "上传日志出现异常  ----  Failed!  Message = ${e.message}")
                retryFailedLogs(requestData)
            }
        } catch (e: java.lang.Exception) {
            LogUtil.i("LogMiner", "逻辑异常导致上传失败，执行状态回滚  Message = ${e.message}")
            e.printStackTrace()
            markUploadStatus(requestData, 0)
        }
    }


    /**
     * Uses the controller's URL for this version and falls back to the fixed address when the
     * controller or its URL is null.
     */
    private fun getUploadUrl(): String {
        LogMiner.getLogMinerEnabledController()?.uploadUrl(version)?.apply {
            return this
        }
        return "https://log.example/"
    }

    /**
     * Sets the status in memory on every row, then writes them all in one update call.
     */
    private fun markUploadStatus(resultList: List<LogV1>, status: Int) {
        resultList.forEach {
            it.uploadStatus = status
        }
        LogDb.instance.logDao.updateV1Logs(resultList)
    }

    /**
     * With a limit of 3, a row at 3 retries goes to 4 and is deleted, while a row at 2 goes to 3
     * and is kept with status 0.
     */
    private fun retryFailedLogs(requestData: List<LogV1>) {
        val overRetryLimitLogs = ArrayList<LogV1>()
        val notOverRetryLimitLogs = ArrayList<LogV1>()
        requestData.forEach {
            it.log_upload_retry_times = it.log_upload_retry_times + 1
            // The check is strict, so a row is deleted only once its count exceeds the limit, not
            // when it reaches it.
            if (it.log_upload_retry_times > MAX_UPLOAD_TRY_TIMES) {
                overRetryLimitLogs.add(it)
            } else {
                it.uploadStatus = 0
                notOverRetryLimitLogs.add(it)
            }
        }
        LogUtil.i(
                "LogMiner",
                "日志上传失败，overRetryLimitDataSize = ${overRetryLimitLogs.size}； notOverRetryLimitDataSize = ${notOverRetryLimitLogs.size}"
        )
        LogDb.instance.logDao.deleteV1Logs(overRetryLimitLogs)
        LogDb.instance.logDao.updateV1Logs(notOverRetryLimitLogs)
    }
}
