/*
 * Gets a session id and hands it to the DataCollector SDK, retrying collections that fail. init
 * asks the backend for a session once, stores any returned sid in JSessionIdManager, and then
 * observes that manager's session-id LiveData so that each emitted id reaches
 * sendJalvafenInfoInternal. The collector callbacks share sessionUploadStatusMap, which blocks a
 * second collection for an id that is still pending. mHttpLogEnabled decides whether each success
 * or failure is also posted as a JSON log.
 */
package com.dravoro.deepknow.jalvafen

import androidx.lifecycle.Observer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.deepknow.common.api.DeepKnowApi
import com.dravoro.deepknow.jalvafen.bean.JalvafenSessionBean
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.cookie.JSessionIdManager
import com.jalvafen.api.DataCollector
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class JalvafenManager {
    companion object {
        fun init() {
            // The session request returns LiveData, and the observer below acts on its first
            // emission only.
            var jalvafenSessionIDLiveData = HttpServiceCreator.create(Api::class.java).initJalvafenSession()
            jalvafenSessionIDLiveData.observeForever(object : Observer<JalvafenSessionBean?> {
                override fun onChanged(t: JalvafenSessionBean?) {
                    t?.result?.sid?.let { sessionId ->
                        JSessionIdManager.getInstance().update(sessionId)
                    }
                    // The observer detaches after its first value, so a later emission on this
                    // LiveData does not update the stored session id again.
                    jalvafenSessionIDLiveData.removeObserver(this)
                }

            })
            val jSessionIdLiveData = JSessionIdManager.getInstance().jSessionIdData()
            // Every value emitted by the shared session-id LiveData starts an upload attempt for
            // that id.
            jSessionIdLiveData.observeForever {
                sendJalvafenInfoInternal(it)
            }
        }

        /**
         * requestCount counts down the attempts left. Starting from 3, collection runs at 3, 2 and
         * 1 and stops at 0, so one failure chain makes at most three attempts.
         */
        private fun sendJalvafenInfoInternal(
            sessionID: String,
            requestCount: Int = 3
        ) {
            if (sessionID.isEmpty()) {
                LogUtil.w("log_deep_konw", "sendJalvafenInfoInternal()  ----->   session id is null or empty")
                return
            }
            // A true entry means a collection for this id is still pending, so duplicate emissions
            // return here. A missing entry counts as not pending.
            if(sessionUploadStatusMap[sessionID] ?: false) {
                return
            }
            // When the third failure recurses with 0, the entry is cleared and nothing more is
            // tried for this chain.
            if (requestCount == 0) {
                LogUtil.w(
                    "log_deep_konw",
                    "sendJalvafenInfoInternal()  ----->   reach the min count of request"
                )
                sessionUploadStatusMap.remove(sessionID)
                return
            }
            // The id is marked before the SDK call, so an emission that arrives while collection
            // runs is ignored.
            sessionUploadStatusMap[sessionID] = true
            DataCollector.getInstance().collectForSession(sessionID, object : DataCollector.CompletionHandler {
                override fun completed(sessionID: String) {
                    LogUtil.d("log_deep_konw", "sendJalvafenInfoInternal()  ----->   发送Kount信息   success")
                    // Clearing the entry lets the same id be collected again if it is emitted
                    // later.
                    sessionUploadStatusMap.remove(sessionID)
                    if (mHttpLogEnabled) {
                        val json = JSONObject()
                        json.put("status", "success")
                        json.put("sessionId", sessionID)
                        postJalvafenHttpLog(json)
                    }
                }

                override fun failed(sessionID: String?, error: DataCollector.Error?) {
                    // The map entry is cleared here, so the retry call is not stopped by the
                    // in-progress check.
                    sessionID?.let {
                        sessionUploadStatusMap.remove(it)
                        sendJalvafenInfoInternal(it, requestCount - 1)
                    }
                    // count is the retry number being started. A failure at requestCount 3 logs 1,
                    // at 2 it logs 2, and at 1 it logs 3.
                    val count = 3 - (requestCount - 1)
                    val erroCode = error?.code
                    val errorMessage = error?.description
                    LogUtil.e("log_deep_konw", "sendJalvafenInfoInternal()  ----->   发送Kount信息   failed。 sessionId:${sessionID}  重试:${count}次   errorCode:$erroCode   errorMessage:$errorMessage")
                    if (mHttpLogEnabled) {
                        val json = JSONObject()
                        json.put("status", "failed")
                        json.put("sessionId", sessionID)
                        json.put("retry", count)
                        json.put("errorCode", error?.code)
                        json.put("errorMessage", error?.description)
                        postJalvafenHttpLog(json)
                    }
                }

            })
        }

        /**
         * Entries exist only while a collection for that session id is pending, and they are
         * removed on success, on failure and when attempts run out.
         */
        val sessionUploadStatusMap = ConcurrentHashMap<String, Boolean>()

        /**
         * Defaults to true until setLogsStatus is called, which JalvafenWrapper does from
         * isHttpLogOpen during its setup.
         */
        var mHttpLogEnabled = true

        fun setLogsStatus(enabled: Boolean) {
            mHttpLogEnabled = enabled
        }

        /**
         * Serializes the status JSON as an application/json body and passes it to postLog under
         * the jalvafen and push_sessionid labels.
         */
        private fun postJalvafenHttpLog(json: JSONObject) {
            val body = RequestBody.create("application/json".toMediaTypeOrNull(), json.toString())
            HttpServiceCreator.create(DeepKnowApi::class.java).postLog("jalvafen", "push_sessionid", body)
        }
    }
}
