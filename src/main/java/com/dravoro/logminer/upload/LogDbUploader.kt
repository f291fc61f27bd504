/*
 * Uploads stored log rows to the server in batches of up to 180, using the uploadStatus column as
 * a marker where 0 means waiting and 1 means being sent. Each run marks a batch as 1, packs it
 * into one protobuf LogAppReq, posts it to the controller's upload URL, and deletes the batch on
 * success. On an HTTP error or an exception, each row's retry count goes up: rows past the limit
 * are deleted, and the rest go back to 0 for a later run.
 */
package com.dravoro.logminer.upload

import com.dravoro.logminer.LogMiner
import com.dravoro.logminer.bean.AppLog
import com.dravoro.logminer.bean.LogAppReq
import com.dravoro.logminer.database.UploadStatus
import com.dravoro.logminer.database.room.Log
import com.dravoro.logminer.database.room.LogDb
import com.dravoro.logminer.http.HttpService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.ArrayList

class LogDbUploader : BaseDbUploader() {
    interface Apis {
        @POST
        fun uploadLog(
            @Url url: String,
            @Body logAppReq: LogAppReq
        ): Call<ResponseBody>
    }

    // Only read and written on the single upload thread.
    private var inFlightRowsReset = false

    private fun getUploadUrl():String{
        return LogMiner.getInstance().logMinerController.uploadUrl()
    }


    //更新数据库中数据的状态
    private fun updateDbLogStatus(logList: List<Log>, @UploadStatus uploadStatue:Int) {
        // Sets the status on the in-memory entities and writes all of them back in one updateLogs
        // call.
        for (da in logList) {
            da.uploadStatus = uploadStatue
        }
        LogDb.instance.logDao.updateLogs(logList)
    }

    //上传失败后更新数据库中的日志状态
    private fun uploadDatebaseWhenFailed(uploadingDatabaseLogList: List<Log>) {
        // Worked example with MAX_UPLOAD_TRY_TIMES at 3: a row at 2 becomes 3 and is kept at
        // status 0, while a row at 3 becomes 4 and is deleted. So a row survives three failed
        // uploads and is removed on the fourth.
        val needDeleteDatabaseList: MutableList<Log> = ArrayList()
        val needUpdateDatabaseList: MutableList<Log> = ArrayList()
        for (da in uploadingDatabaseLogList) {
            da.log_upload_retry_times++
            if (da.log_upload_retry_times > MAX_UPLOAD_TRY_TIMES) {
                needDeleteDatabaseList.add(da)
            } else {
                da.uploadStatus = 0
                needUpdateDatabaseList.add(da)
            }
        }
        //上传次数达到上限后从数据库中删除
        LogDb.instance.logDao.deleteLogs(needDeleteDatabaseList)
        LogDb.instance.logDao.updateLogs(needUpdateDatabaseList)
    }


    override fun uploadServer() {
        // Rows left at status 1 by an earlier process are put back to 0 once, on the first run.
        if (!inFlightRowsReset) {
            // Raw SQL through the open helper resets every such row in one statement, not only the
            // rows of the next batch.
            LogDb.instance.openHelper.writableDatabase.execSQL("UPDATE Log SET uploadStatus = ? WHERE uploadStatus = ?", arrayOf<Any>(0, 1))
            inFlightRowsReset = true
        }
        //每次获取EACH_UPLOAD_COUNT条数据上传
        val uploadingDatabaseLogList = LogDb.instance.logDao.getLogByLimitNum(EACH_UPLOAD_COUNT)
        if (uploadingDatabaseLogList.isEmpty()) {
            return
        }
        //更新数据库数据的状态-上传中
        updateDbLogStatus(uploadingDatabaseLogList, 1)
        // Rows are already marked 1 at this point, so each failure path below must move them off
        // 1; otherwise they stay there until the next first run resets them.
        val ok: Response<ResponseBody>
        try {
            val logAppReqBuilder = LogAppReq.newBuilder()
            val needDeleteDatabaseList: MutableList<Log> = ArrayList()

            for (index in uploadingDatabaseLogList.indices) {
                val data = uploadingDatabaseLogList[index]
                //构建失败的数据不上传，直接从数据库删除
                try {
                    logAppReqBuilder.addLogs(
                        AppLog.newBuilder()
                            .setType(data.logType)
                            .setLogVer(data.log_ver)
                            .setTimestamp(data.time)
                            .setLevel(data.level)
                            .setMessage(data.message)
                            .setReqId(data.req_id)
                            .setUid(data.uid)
                            .setCodeVer(data.code_ver)
                            .setTag(data.tag)
                            .setSysInfo(data.sys_info)
                            .setAppVer(data.app_ver)
                            .setApiVer(data.api_ver)
                            .setSdkVer(data.sdk_ver)
                            .setRoot(data.root)
                            .setIsMasked(data.masked)
                            .build()
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                    // A row that fails here stays in uploadingDatabaseLogList, so the success or
                    // failure handling after the request also covers it.
                    needDeleteDatabaseList.add(data)
                }
            }
            //准备上传的数据，不上传的就直接从数据库删除
            LogDb.instance.logDao.deleteLogs(needDeleteDatabaseList)
            try {
                val service = HttpService.createService(
                    Apis::class.java
                )
                // execute() blocks on the upload thread. A network or conversion exception lands
                // in the catch below and counts as a failed attempt.
                ok = service.uploadLog(getUploadUrl(),logAppReqBuilder.build()).execute()
                if (ok != null) {
                    if (ok.isSuccessful) {
                        //上传成功更新数据库
                        LogDb.instance.logDao.deleteLogs(uploadingDatabaseLogList)
                    } else {
                        //上传失败更新数据库
                        uploadDatebaseWhenFailed(uploadingDatabaseLogList)
                    }
                }
            } catch (e: Exception) {
                //上传失败更新数据库
                uploadDatebaseWhenFailed(uploadingDatabaseLogList)
            }
        } catch (e: Exception) {
            // Reached when a database call outside the inner HTTP try fails. The batch goes back
            // to status 0 without raising its retry counts.
            e.printStackTrace()
            //执行失败更新数据库中数据的状态
            updateDbLogStatus(uploadingDatabaseLogList, 0)
        }
    }
}
