/*
 * Turns a Retrofit call into a blocking call that returns the body itself, or null when execution,
 * the HTTP status or the body fails. Every executed call is reported to tracking. Bodies whose
 * success flag is false get their error code normalized before the response headers are attached.
 */
package com.dravoro.network.http.calladapter

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.data.TokenStatus
import com.dravoro.network.eventtrack.NetTrackHelper
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.http.bean.BaseResponseBeanInternal.Companion.join
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

/**
 * 一般调用
 */
class SyncCallAdapter<T : BaseResponseBean>(private val responseType: Type, val isCurrentPageMainApi: Boolean = false) : CallAdapter<T, T> {

    /**
     * Mutates and returns the same body rather than a copy; fallback codes are written only when
     * the error is not complete.
     */
    private fun processError(body: T): T {
        //错误码处理逻辑
        //1、err为空，默认code=4449；
        //2、err里面的code为空，默认4444；
        //3、err里面的code和message都存在，code设为4450
        //如果后端返回的错误字段完整，那么就用后端的code
        if (body.errorBodyIsWholeExist()) {
            //token失效
            if ("4001" == body.error.code || "4004" == body.error.code) {
                // Static flag; this adapter only ever sets it and never resets it.
                TokenStatus.sIsBackendTokenExpired = true
            }
            return body
        }
        //如果后端的error字段不规范，或者后端的返回数据错误字段不存在（success=false），那么会进入到这个分支里面，用于后期捞数据

        val error = body.error
        if (error == null) {
            body.error = BaseResponseBean.Error().apply { code = "4449" }
            return body
        }
        if (error.code.isNullOrEmpty()) {
            body.error.code = "4444"
            return body
        }
        // Reached only with a non-empty code: a non-empty message replaces it with 4450, while an
        // empty message keeps the backend code.
        if (!body.error.message.isNullOrEmpty()) {
            body.error.code = "4450"
        }
        return body
    }

    override fun responseType(): Type {
        return responseType
    }

    /**
     * Runs execute synchronously on the calling thread.
     */
    override fun adapt(call: Call<T>): T? {
        val response: Response<T>? = try {
            LogUtil.i(TAG, "adapt -> execute http call.")
            call.execute()
        } catch (e: Exception) {
            LogUtil.e(TAG, "adapt -> 网络异常（超时，无网络，底层网路库处理异常等）、数据解析异常；错误信息：${e.message}  errorCode = 4444")
            NetTrackHelper.trackEnd(call, 4444, "", e.message ?: "", isCurrentPageMainApi)
            return null
        }
        if (response == null) {
            NetTrackHelper.trackEnd(call, 4444, "", "http response is null", isCurrentPageMainApi)
            return null
        }
        //网络埋点
        NetTrackUtils.netTrackOnly(call, response, isCurrentPageMainApi)
        // A response with the message "Dummy Response" counts as failed even when its status is
        // 2xx; it was already tracked above.
        val failed = "Dummy Response" == response.message() || !response.isSuccessful
        if (failed) {
            return null
        }
        val body: T? = response.body()
        if (body == null) {
            return null
        } else {
            // Headers are attached after error processing, so bodies with success false also carry
            // them.
            return body.let {
                if (!body.success) {
                    processError(it)//处理后端错误信息
                } else {
                    it
                }
            }.join(response)//将头保存到body里
        }
    }

    companion object {
        private const val TAG = "SyncCallAdapter"
    }
}
