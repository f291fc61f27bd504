/*
 * Sends add and remove wish requests to Flutter over the "com.dravoro.biz.biz" method channel and
 * turns the reply into a BaseResponseBean for the caller's lambda. addObject and removeObject
 * differ only in the method name they invoke. Both pass argument.toMap() as the payload and attach
 * a callback built by createCallback, which maps the channel's three outcomes onto the bean's
 * success flag.
 */
package com.ralvonex.favorites

import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.channels.IChannelCallback
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean

object AddToFavoritesService {
    const val KEY = "AddToFavoritesService"

    /**
     * Each request gets its own callback object; the captured argument is used only in log lines.
     */
    private fun createCallback(argument: AddToFavoritesArgument, callBack: (resp: BaseResponseBean) -> Unit) = object : IChannelCallback {
        override fun success(result: Any?) {
            // If logging throws before callBack runs, callBack is called with success = false instead;
            // an exception thrown by callBack itself propagates to the caller.
            var invoked = false
            try {
                LogUtil.d(KEY, "--- argument = $argument --- success")
                invoked = true
                callBack.invoke(BaseResponseBean().apply { success = true })
            } catch (e: Exception) {
                if (invoked) throw e
                callBack.invoke(BaseResponseBean().apply { success = false })
            }
        }

        // Copies errorCode and errorMessage into a nested Error on a failed bean; errorDetails is
        // not passed on.
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
            LogUtil.d(KEY, "--- argument = $argument --- error --- errorCode = $errorCode --- errorMessage: $errorMessage")
            val baseResponseBean = BaseResponseBean().apply {
                success = false
                error = BaseResponseBean.Error().apply {
                    code = errorCode
                    message = errorMessage
                }
            }
            callBack.invoke(baseResponseBean)
        }

        // A missing Flutter handler is reported to the caller as a plain failure with no Error
        // attached.
        override fun notImplemented() {
            LogUtil.d(KEY, "--- argument = $argument --- notImplemented")
            callBack.invoke(BaseResponseBean().apply { success = false })
        }
    }

    /**
     * 添加到收藏方法
     *
     * @param argument 添加or删除的参数
     * @param callBack 添加or删除的回调
     */
    fun addObject(argument: AddToFavoritesArgument, callBack: (resp: BaseResponseBean) -> Unit) {
        // If getChannel returns null, the safe call skips invokeMethod and callBack is never
        // invoked, so the caller gets no response at all.
        FlutterAdd2App.getInstance().getChannel("com.dravoro.biz.biz")
                ?.invokeMethod("add_to_wish", argument.toMap()
                        , callback = createCallback(argument, callBack))
    }

    /**
     * 从收藏中删除方法
     *
     * @param argument 添加or删除的参数
     * @param callBack 添加or删除的回调
     */
    fun removeObject(argument: AddToFavoritesArgument, callBack: (resp: BaseResponseBean) -> Unit) {
        FlutterAdd2App.getInstance().getChannel("com.dravoro.biz.biz")
                ?.invokeMethod("remove_from_wish", argument.toMap()
                    , callback = createCallback(argument, callBack))
    }
}
