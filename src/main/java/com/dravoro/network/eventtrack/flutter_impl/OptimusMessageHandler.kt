/*
 * Turns request and response data from the Flutter side into a PageInfoMessage and uploads it.
 * parseMessage converts an arbitrary object into a Message by serialising it to JSON and back.
 * sendMessage then drops messages that lack either half. It fills network type and request fields,
 * takes status, sizes and mapped error codes from the response result, and passes the finished
 * message to triggerUpload.
 */
package com.dravoro.network.eventtrack.flutter_impl

import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.network.eventtrack.NetTrackHelper
import com.dravoro.pagetracker.triggerUpload
import com.dravoro.pagetracker.internal.bean.PageInfoMessage

/**
 * 1. map错误码
 * 2. 添加network信息
 * 3. 构建最终的PageLoadingTimeMessage消息
 */
class OptimusMessageHandler {

    /**
     * 映射规则
     * 1. succ不为true时，根据code和msg映射错误
     * 2. code和msg不为空，直接原封不动的转发给native层
     * 3. succ=true时
     *   1) downstream，如果网络请求成功，但是没有返回任何结果我们认为这是一种非正常情况,需要后台去解决
     *   2) service_status，表示服务状态，可以不考虑
     */
    private fun mapError(
      isSucceed: Boolean?,
      code: String?,
      msg: String?,
      downstream: Long
    ): Pair<String, String> {
        // A null isSucceed takes the failure branch. For example, (true, downstream 0) gives
        // ("4446", …), and (false, "E1", null) gives ("E1", fallback text).
        return if (isSucceed == true) {
            if (downstream == 0L) {
                "4446" to "网络请求成功，后台返回数据body为null"
            } else {
                "" to ""
            }
        } else {
            // 如果错误码和错误信息都为空，则系统sdk错误，需要后台查看问题
            if (code == null && msg == null) {
                "4449" to "网络请求成功，后台返回请求业务层错误，但是body中却无error信息"
            } else {
                // When code is missing but msg is present, the code is reported as "4444" and the
                // original msg is discarded.
                if (code == null) {
                    "4444" to "网络请求成功，后台返回请求业务层错误，error.code不存在"
                } else {
                    if (msg == null) {
                        code to "网络请求成功，后台返回请求业务层错误，error.message不存在"
                    } else {
                        code to msg
                    }
                }
            }
        }
    }

    /**
     * 解析Message
     **/
    fun parseMessage(any: Any?): Message? {
        return try {
            // Any failure during the JSON round trip is logged and turns into null instead of
            // propagating. A null input also gives null.
            any?.toJson()?.fromJson<Message>()
        } catch (e: Exception) {
            LogUtil.e(TAG, "parse $any with exception: $e")
            null
        }
    }

    /**
     * 发送消息到Optimus
     */
    fun sendMessage(message: Message) {
        val request = message.request
        // Both halves are required, and a message missing either one is logged and not uploaded.
        if (request == null) {
            LogUtil.e(TAG, "request is null, message = $message")
            return
        }
        val response = message.response
        if (response == null) {
            LogUtil.e(TAG, "response is null, message = $message")
            return
        }
        LogUtil.d(TAG, "message = $message")
        val optimusMessage = PageInfoMessage().apply {
            // 网络类型
            network = NetworkUtil.getNetworkType(appContext).typeDesc
            // request id
            request_id = request.id ?: ""
            // page
            _page_ = request.page ?: ""
            // Missing or non-numeric strings become 0 rather than failing.
            upstream = request.content_length.orEmpty().toLongOrNull() ?: 0L
            _url_ = request.url.orEmpty()
            rqs_start_ts = request.time_stamp.orEmpty().toLongOrNull() ?: 0L
        }
        response.result?.apply {
            // A missing status code is treated as 200, so _succ_ becomes "true" in that case.
            optimusMessage.http_rsp_code = status_code ?: 200
            optimusMessage._succ_ = NetTrackHelper.isRealSuccess(optimusMessage.http_rsp_code).toString()
            optimusMessage.downstream = content_length.orEmpty().toLongOrNull() ?: 0L
            optimusMessage.service_status = service_status ?: ""
            // code
            val (retCode, retMessage) = mapError(
              is_succeed,
              error?.code,
              error?.msg,
              optimusMessage.downstream
            )
            optimusMessage._code_ = retCode
            optimusMessage._error_ = retMessage
        } ?: run {
            // 没有result
            optimusMessage.http_rsp_code = 4444
            optimusMessage._succ_ = "false"
            // The run branch below only runs when response.error is null, because apply returns
            // its non-null receiver.
            response.error?.apply {
                optimusMessage._error_ = msg
            } ?: kotlin.run {
                LogUtil.w(TAG, "no valid error info in $message")
            }
        }
        // 错误类型
        optimusMessage.error_type = response.result?.error_type ?: 0
        optimusMessage.request_source = response.result?.request_source ?: 0
        // 完成 || 到达时间
        optimusMessage.rqs_end_ts = response.time_stamp?.toLongOrNull() ?: 0L
        triggerUpload(optimusMessage)
    }

    companion object {
        private const val TAG = "OptimusMessageHandler"
    }
}
