/*
 * Reports the end of network requests to PageInfoTrackManager. The Retrofit overload reads the
 * underlying OkHttp call by reflection and passes it to the OkHttp overload. That overload records
 * every field under the call's hash code and then closes the entry. isRealSuccess decides the
 * success flag from the HTTP status, and it is also used by the Flutter message handler.
 */
package com.dravoro.network.eventtrack

import android.annotation.SuppressLint
import com.dravoro.pagetracker.PageInfoTrackManager
import java.lang.annotation.Annotation
import retrofit2.Call

object NetTrackHelper {

    /**
     * Annotation是否存在注解
     */
    @JvmStatic
    fun <T> isAnnotationPresent(
        annotations: Array<Annotation?>,
        cls: Class<T>
    ): Boolean {
        // This is a linear scan that stops at the first element that is an instance of cls. Null
        // entries never match, and an empty array returns false.
        for (annotation in annotations) {
            if (cls.isInstance(annotation)) {
                return true
            }
        }
        return false
    }

    /**
     * 监控Retrofit网络请求结束
     */
    @JvmStatic
    fun <T> trackEnd(
        call: Call<T>,
        httpStatusCode: Int,
        businessCode: String,
        errorMessage: String,
        isCurrentPageMainApi: Boolean
    ) {
        try {
            // The Retrofit Call is expected to be a retrofit2.OkHttpCall, whose private rawCall
            // field holds the OkHttp call. A wrapped call, or a rawCall that is still null, fails
            // the read or the cast and lands in a catch block, so nothing is tracked.
            val okHttpCallClass = Class.forName("retrofit2.OkHttpCall")
            @SuppressLint("DiscouragedPrivateApi") val rawCall =
                okHttpCallClass.getDeclaredField("rawCall")
            rawCall.isAccessible = true
            val okCall = rawCall[call] as okhttp3.Call
            trackEnd(okCall, httpStatusCode, businessCode, errorMessage, isCurrentPageMainApi)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // 其它异常
            e.printStackTrace()
        }
    }

    /**
     * 监控网络请求结束
     */
    @JvmStatic
    fun trackEnd(
        call: okhttp3.Call,
        httpStatusCode: Int,
        businessCode: String,
        errorMessage: String,
        isCurrentPageMainApi: Boolean
    ) {
        // The hash code is the key that ties all of the following PageInfoTrackManager entries to
        // this one call. end is called last, after every field is set.
        val hashCode = call.hashCode()
        PageInfoTrackManager.url(
            hashCode,
            call.request().url.newBuilder().query(null).build().toString()
        )
        PageInfoTrackManager.success(hashCode, isRealSuccess(httpStatusCode))
        PageInfoTrackManager.httpCode(hashCode, httpStatusCode)
        PageInfoTrackManager.businessCode(hashCode, businessCode)
        PageInfoTrackManager.errorMessage(hashCode, errorMessage)
        PageInfoTrackManager.isMainApi(hashCode, isCurrentPageMainApi)
        PageInfoTrackManager.end(hashCode)
    }

    /**
     * code在400～499之间认为是非正常返回, 但是401和403是业务逻辑上的正常返回
     *
     * @return true是真正成功,   false是与服务器交互存在问题
     */
    @JvmStatic
    fun isRealSuccess(httpStatusCode: Int): Boolean {
        // Only statuses in 400..499 other than 401 and 403 count as failures. For example, 404
        // gives false, while 401, 200 and 500 all give true.
        return !(httpStatusCode >= 400 && httpStatusCode < 500 && httpStatusCode != 401 && httpStatusCode != 403)
    }
}
