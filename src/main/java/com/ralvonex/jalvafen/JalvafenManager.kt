/*
 * Fetches a session key from the server once and stores its sid in SessionIdManager. It then
 * uploads every session id that manager emits through DataCollector.collectForSession.
 * sessionUploadStatusMap, keyed by session id, stops the same id from being sent again while a
 * request is in flight. A failed upload clears its entry and retries with one fewer attempt until
 * the count runs out.
 */
package com.ralvonex.jalvafen

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.service.ServiceCreator
import com.dravoro.network.service.session.SessionIdManager
import com.ralvonex.jalvafen.bean.JalvafenSessionBean
import com.jalvafen.api.DataCollector
import java.util.concurrent.ConcurrentHashMap
import retrofit2.http.GET

class JalvafenManager {

    companion object {

        const val TAG = "JalvafenManager"
        /**
         * Each value is (waiting for upload, uploaded), and a missing entry counts as (false,
         * false). Entries are removed on success, just before each retry, and when attempts run
         * out.
         */
        val sessionUploadStatusMap = ConcurrentHashMap<String, Pair<Boolean, Boolean>>()

        @JvmStatic
        fun init() {


            getJalvafenSessionInfo()

            // 监听sessionId,当sessionId发生变化,发送 Jalvafen 信息
            SessionIdManager.getInstance().jSessionIdData().observeForever(SessionIdObserver)

        }

        private fun getJalvafenSessionInfo() {
            // 获取Kount sessionId
            val jalvafenSessionLivData: LiveData<JalvafenSessionBean> = ServiceCreator.create(Api::class.java).initJalvafenSession()
            // The observer removes itself after its first value, so the response is handled only
            // once.
            jalvafenSessionLivData.observeForever(SessionInfoObserver(jalvafenSessionLivData))
        }

        /**
         * 监听到Kount sessionId后，需要在[sessionUploadStatusMap]设置上传状态，然后进行上传。
         */
        private fun sendJalvafenInfo(sessionID: String, requestCount: Int = MIN_REQUEST_COUNT) {
            if (sessionID.isEmpty()) {

                LogUtil.w(TAG, "sendJalvafenInfoInternal()  ----->   session id is null or empty")

                return
            }

            val status = sessionUploadStatusMap[sessionID] ?: Pair(false, false)
            val waitingUpload = status.first
            val uploaded = status.second

            // Repeated emissions of an id that is still in flight start no second request.
            if (waitingUpload || uploaded) {
                return
            }

            // The count starts at MIN_REQUEST_COUNT and drops by one per failure: sends happen at
            // 3, 2 and 1, and at 0 the entry is dropped, so an id gets at most three attempts.
            if (requestCount == 0) {
                LogUtil.w(TAG, "sendJalvafenInfoInternal()  ----->   reach the min count of request")
                sessionUploadStatusMap.remove(sessionID)
                return
            }

            // 发起上传请求，将sessionId标记为上传中
            sessionUploadStatusMap[sessionID] = Pair(true, false)

            DataCollector.getInstance().collectForSession(sessionID, JalvafenCompletionHandler(requestCount))


        }

        // 默认请求次数
        private const val MIN_REQUEST_COUNT = 3
    }

    interface Api {
        @GET("v1/usrcsrv/session/getkey")
        fun initJalvafenSession(): LiveData<JalvafenSessionBean>
    }

    /**
     * Passes a non-null sid to SessionIdManager. It detaches after the first value, whether that
     * value is null or not.
     */
    private class SessionInfoObserver(private val sessionData: LiveData<JalvafenSessionBean>) : Observer<JalvafenSessionBean> {
        override fun onChanged(jalvafenSessionBean: JalvafenSessionBean?) {
            jalvafenSessionBean?.result?.sid?.let {
                SessionIdManager.getInstance().update(it)
            }
            sessionData.removeObserver(this)
        }
    }

    /**
     * 监听[SessionIdManager.jSessionIdData]，调用[sendJalvafenInfo]方法，完成上传
     */
    private object SessionIdObserver : Observer<String> {
        override fun onChanged(sessionID: String) {
            sendJalvafenInfo(sessionID)
        }
    }

    /**
     * 上传完成或失败时触发回调
     */
    private class JalvafenCompletionHandler(private val requestCount: Int) : DataCollector.CompletionHandler {
        override fun completed(sessionID: String) {

            LogUtil.d(TAG, "sendJalvafenInfoInternal()  ----->   发送Kount信息   success")

            sessionUploadStatusMap.remove(sessionID)
        }

        override fun failed(sessionID: String?, error: DataCollector.Error?) {

            sessionID?.let {
                // The entry is cleared first, so the status check in sendJalvafenInfo does not stop
                // the retry. Without a sessionID nothing is retried.
                sessionUploadStatusMap.remove(it)
                sendJalvafenInfo(it, requestCount - 1)
            }

            // This runs after the retry has been started. The attempt number is MIN_REQUEST_COUNT
            // minus the next count: a failure at count 3 logs 1, at 2 logs 2, and at 1 logs 3.
            LogUtil.e(TAG, "sendJalvafenInfoInternal()  ----->   发送Kount信息   failed。 sessionId:${sessionID}  重试:${MIN_REQUEST_COUNT - (requestCount - 1)}次   errorCode:${error?.code}   errorMessage:${error?.description}")
        }
    }
}
