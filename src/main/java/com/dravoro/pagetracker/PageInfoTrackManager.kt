/*
 * Collects one PageInfoMessage per network call, keyed by call id, and sends it as a log entry
 * when the call ends. callStart creates the record with the start time and the current network
 * type. The other setters fill fields only if a record for that id exists, so any call made before
 * callStart or after end is dropped without notice. end stamps the end time, sets request_source,
 * uploads the record and then removes it. The map is a ConcurrentHashMap, so different ids can be
 * updated from different threads.
 */
package com.dravoro.pagetracker

import com.google.gson.Gson
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.logminer.LogMiner
import com.dravoro.pagetracker.internal.bean.PageInfoMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理每页的上传
 */
object PageInfoTrackManager : IPageTrack {
    private const val TAG_PAGE_TRACK_LOG = "page_network_info"
    private const val TAG = "PageInfoTrackManager"
    /**
     * An entry lives from callStart until end; if an id is reused before end, the new record
     * replaces the old one.
     */
    private val pageInfos = ConcurrentHashMap<Int , PageInfoMessage>()  //某页每个接口的生命周期中每个点拦截到的信息

    override fun callStart(callId: Int) {
        LogUtil.d(TAG, "callStart() --> id = $callId" +"   time = "+System.currentTimeMillis())

        val pageInfoMessage = PageInfoMessage()
        pageInfoMessage.rqs_start_ts = System.currentTimeMillis()
        pageInfoMessage.network = NetworkUtil.getNetworkType(appContext).getTypeDesc()

        // Calling callStart twice for the same id discards every field set after the first call.
        pageInfos[callId] = pageInfoMessage

        LogUtil.d(TAG, "callStart() --> id = $callId pageInfoMessage = $pageInfoMessage")
    }

    override fun url(id: Int, url: String) {
        val pageInfoMessage = pageInfos[id]
        // A missing entry means callStart never ran for this id or end has already removed it; the
        // value is then ignored.
        pageInfoMessage?.let {
            it._url_ = url
            LogUtil.d(TAG, "url() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun success(callId: Int, isSuccess: Boolean) {
        val pageInfoMessage = pageInfos[callId]
        pageInfoMessage?.let {
            // Stored as the text "true" or "false", not as a Boolean, so it serialises to JSON as
            // a string.
            it._succ_ = if (isSuccess) "true" else "false"
            LogUtil.d(TAG, "success() --> id = $callId pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun errorMessage(id: Int, errorMessage: String) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it._error_ = errorMessage
            LogUtil.d(TAG, "errorMessage() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun requestId(id: Int, requestId: String) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it.request_id = requestId
            LogUtil.d(TAG, "requestId() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun isMainApi(id: Int, isMainApi: Boolean) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            // Stored as "Y" or "N" rather than as a Boolean.
            it.main_api_flag = if (isMainApi) "Y" else "N"
            LogUtil.d(TAG, "isMainApi() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun httpCode(id: Int, code: Int) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it.http_rsp_code = code
            LogUtil.d(TAG, "httpCode() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun uploadStream(id: Int, uploadByteCount: Long) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it.upstream = uploadByteCount
            LogUtil.d(TAG, "uploadStream() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun downStream(id: Int, downByteCount: Long) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it.downstream = downByteCount
            LogUtil.d(TAG, "downStream() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun businessCode(id: Int, code: String) {
        val pageInfoMessage = pageInfos[id]
        pageInfoMessage?.let {
            it._code_ = code
            LogUtil.d(TAG, "businessCode() --> id = $id pageInfoMessage = $pageInfoMessage")
        }
    }

    override fun end(callId: Int) {
        val pageInfoMessage = pageInfos[callId]
        // With no record for this id nothing is uploaded, but remove still runs, so a repeated end
        // does nothing.
        if (pageInfoMessage != null) {
            pageInfoMessage.rqs_end_ts = System.currentTimeMillis()
            // Every upload made through end carries request_source 5; the direct path in Upload.kt
            // sends whatever value the message already holds.
            pageInfoMessage.request_source = 5
            triggerUpload(callId, pageInfoMessage)
        }
        pageInfos.remove(callId)
    }

    /**
     * 上传
     */
    internal fun triggerUpload(callId: Int, pageInfoMessage: PageInfoMessage) {
        // Internal so that the top-level triggerUpload in Upload.kt can reach it. callId appears
        // only in this debug line, and the log entry is tagged, carries the request_id and has the
        // whole message serialised by Gson as its body.
        LogUtil.d(TAG, "页面信息上传： id = $callId" +"  pageInfoMessage = $pageInfoMessage")
        LogMiner.createLog()
            .tag(TAG_PAGE_TRACK_LOG)
            .requestId(pageInfoMessage.request_id)
            .message(Gson().toJson(pageInfoMessage))
            .send()
    }
}
