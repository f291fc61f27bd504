/*
 * WorkManager job that fetches the chat entrance config synchronously and stores it through
 * ChatHelper.saveChatData when the response reports success.
 */
package com.dravoro.cs_chat.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_chat.ChatHelper
import com.dravoro.cs_chat.bean.ChatBean
import com.dravoro.network.http.HttpServiceCreator
import java.io.IOException

class ChatWorker(val mContext: Context, workerParams: WorkerParameters) :
    Worker(mContext, workerParams) {
    fun initData() {

    }

    override fun doWork(): Result {
        val api = HttpServiceCreator.create(ChatApi::class.java)
        var response = api.getCustomerBean()
        var chatBean: ChatBean? = null
        return try {
            // execute() blocks on the worker's background thread. A null body (for example, from a
            // non-2xx response) is only logged.
            chatBean = response.execute().body()
            if (chatBean != null && chatBean.success) {
                ChatHelper.saveChatData(chatBean)
            } else {
                LogUtil.d(TAG, "Chat bean  save error")
            }
            // Success is returned even when nothing was saved, so WorkManager does not retry a
            // rejected or empty response.
            Result.success()
        } catch (e: IOException) {
            LogUtil.e(TAG, e)
            // Only an IOException ends in failure, which is not retried. Other exceptions
            // propagate out of doWork.
            Result.failure()
        }
    }

    companion object {
        const val TAG = "ChatWorker"
    }
}
