/*
 * Carries calls both ways between native code and the JavaScript in one WebView, matching each
 * request to its answer by a string callback id. For a native-to-JS call, call() first checks that
 * window.DravoroJSBridge exists, stores the result handler and an optional timeout under a new id,
 * and then runs window.nativeCallJS. JS answers through setResultToNative, which cancels the
 * timeout and removes the handler, so each handler runs at most once. For a JS-to-native call, JS
 * invokes _dravoroJSBridge.call with a "category.method" name; the request is checked against the
 * host verifier, sent to the handler registered for that category, and answered through
 * window.handleNativeResult.
 */
package com.dravoro.jsbridge

import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.dravoro.jsbridge.internal.CallbackInvoke
import com.dravoro.jsbridge.internal.Error
import com.dravoro.jsbridge.internal.ILLEGAL
import com.dravoro.jsbridge.internal.JSCallNativeResult
import com.dravoro.jsbridge.internal.NotImplemented
import com.dravoro.jsbridge.internal.Success
import com.dravoro.jsbridge.internal.TimeOut
import java.lang.ref.SoftReference
import java.util.Collections

/***
 * 用来为异步接口调用提供一种便捷通用的方式
 * 提供 内部回调 和 缺省值返回 机制，方便JS开发
 */

class DravoroJSBridge(webView: WebView) {

    /**
     * Set to true only when JS reports bridgeReady.
     */
    private var webJSBridgeReady = false
    private val gson = Gson()
    /**
     * Keyed by category, which is the text before the first dot of the method name that JS sends.
     */
    private val jsCallNativeHandlers = mutableMapOf<String, JSCallNativeHandler>() // handlers
    /**
     * Keyed by callback id, and the entry is removed on a reply or on a timeout, whichever comes
     * first.
     */
    private val nativeCallJSResultHandlers = mutableMapOf<String, NativeCallJSResultHandler>()
    /**
     * Shares its keys with nativeCallJSResultHandlers, so a reply can find and cancel the pending
     * timeout.
     */
    private val nativeCallJSTimeOutRunnable = mutableMapOf<String, Runnable>()
    /**
     * The last id given out; ids are clock milliseconds, raised when needed so that each id is
     * larger than the last.
     */
    private var lastCallBackId = 0L

    /**
     * While this is null, JS calls are not checked against the loaded URL.
     */
    private var urlHostVerifier: UrlHostVerifier? = null // 网址校验

    fun setUrlHostVerifier(verifier: UrlHostVerifier) {
        urlHostVerifier = verifier
    }

    /**
     * 等待JS那端 bridgeReady 之后再发出的调用
     */
    private var pendedCalls: MutableList<NativeCallJSInfo>? =
            Collections.synchronizedList(mutableListOf())

    // view
    private var softRefWebView: SoftReference<WebView>? = SoftReference(webView)

    companion object {
        const val TAG = "DravoroJSBridge"
    }

    /**
     * Claims the "dravoroJSBridge" category, so a later register() with that name throws.
     */
    init {
        // 注册JSBridge
        softRefWebView?.get()?.addJavascriptInterface(DravoroJSBridgeInterface(), "_dravoroJSBridge")

        // 注册 dravoroJSBridge 命名空间
        register("dravoroJSBridge", object : JSCallNativeHandler {
            // Any method other than bridgeReady in this category never calls completeHandler, so
            // JS gets no result for it.
            override fun handle(methodName: String, arguments: Any?, completeHandler: CompleteHandler) {
                // Sends each queued call in list order, then sets the list to null so nothing more
                // can be queued.
                if (methodName == "bridgeReady") {
                    Log.w(TAG, "dravoroJSBridge.bridgeReady")
                    pendedCalls?.forEach {
                        nativeCallJS(it)
                    }
                    pendedCalls = null
                    webJSBridgeReady = true
                }
            }
        })
    }

    /***
     * 调用JS侧的方法, 无参数、无超时
     */
    fun call(method: String, resultHandler: NativeCallJSResultHandler) {
        // The handler is passed by name because a third positional argument would be read as the
        // timeout, which stays at -1 (none).
        call(method, null, resultHandler = resultHandler)
    }

    fun call(method: String, args: Any) {
        // There is no timeout and no handler, so any reply from JS finds nothing to run.
        call(method, args, -1L, null)
    }

    fun call(method: String, args: Any, callTimeOutMillis: Long) {
        call(method, args, callTimeOutMillis, null)
    }

    /***
     * 调用JS侧的方法, 若JS侧没有 window.DravoroJSBridge 则直接以 NotImplemented 回调
     *
     * @param args 调用参数, 经gson序列化后传给JS
     * @param callTimeOutMillis 超时时间, 设为负数代表无超时 (单位ms)
     * @param resultHandler JS侧返回的result处理
     *
     * 这种请求最多只有一个结果回调
     */
    fun call(
            method: String,
            args: Any?,
            callTimeOutMillis: Long = -1L,
            resultHandler: NativeCallJSResultHandler? = null
    ) {
        // Synchronized so that callers on different threads get different ids. Example: if the
        // last id is 1005 and the clock reads 1003, the id is 1006; if the clock reads 1010, the
        // id is 1010.
        val callBackId = synchronized(this) {
            maxOf(System.currentTimeMillis(), lastCallBackId + 1).also { lastCallBackId = it }
        }.toString()
        val callJSInfo = NativeCallJSInfo(method, args, callBackId)
        // The probe result arrives as JSON text, which is "null" when the object is missing.
        softRefWebView?.get()?.evaluateJavascript("window.DravoroJSBridge") { CallBackValue ->
            Log.w(TAG, "DravoroJSBridgeInterface.call() -> window.DravoroJSBridge CallBackValue: $CallBackValue")
            if ("null".equals(CallBackValue, true)) {
                // With no handler, a missing bridge drops the call silently.
                resultHandler ?: return@evaluateJavascript

                NotImplemented.run {
                    mapOf(getCodePair(), getMsgPair())
                }.let {
                    resultHandler.handle(it)
                }
                return@evaluateJavascript
            }

            // The handler is stored before the message is sent, so a quick reply can still find
            // it.
            if (resultHandler != null) {
                nativeCallJSResultHandlers[callBackId] = resultHandler
            }

            // A timeout of 0 is still scheduled; only a negative value means no timeout.
            if (callTimeOutMillis >= 0L) {
                // If the reply has already removed the handler, remove returns null and the
                // timeout does nothing.
                val r = Runnable {
                    nativeCallJSTimeOutRunnable.remove(callBackId)
                    nativeCallJSResultHandlers.remove(callBackId)?.handle(
                            TimeOut.run {
                                mapOf(getCodePair(), getMsgPair())
                            }
                    )
                }
                nativeCallJSTimeOutRunnable[callBackId] = r
                softRefWebView?.get()?.postDelayed(r, callTimeOutMillis)
            }
            // The message is sent only after the probe has found the JS bridge.
            nativeCallJS(callJSInfo)
        }
    }

    /**
     * 调用到JS
     */
    private fun nativeCallJS(callJSInfo: NativeCallJSInfo) {
        Log.w(TAG, "DravoroJSBridgeInterface.call() -> callJSInfo: $callJSInfo")
        // gson's JSON is placed into the script as an object literal; JSON.stringify turns it back
        // into the string that nativeCallJS receives.
        softRefWebView?.get()?.evaluateJavascript(
                """window.nativeCallJS(JSON.stringify(${gson.toJson(callJSInfo)}))""", null
        )
    }

    /**
     * 注册Native侧能力, 以供JS调用
     *
     * @param methodCategory JS侧调用的方法名是 <methodCategory>.<method> 这种格式
     * @see DravoroJSBridgeInterface.call
     */
    fun register(methodCategory: String, handler: JSCallNativeHandler) {
        // Registering a category twice throws, and the message names the handler that already
        // holds it.
        if (jsCallNativeHandlers.containsKey(methodCategory)) {
            throw IllegalArgumentException("$methodCategory 已注册了对应的handler: ${jsCallNativeHandlers[methodCategory]?.handlerDesc()}")
        }
        jsCallNativeHandlers[methodCategory] = handler
    }

    /**
     * WebView生命周期期间，有JS来Call, 直接调用Native侧的handler
     */
    inner class DravoroJSBridgeInterface {
        /**
         * JS调用Native侧的接口, 结果经 setResultToJS 回传到JS侧
         */
        @JavascriptInterface
        fun call(requestStr: String?) {
            Log.w(TAG, "DravoroJSBridgeInterface.call() -> requestStr: $requestStr")
            requestStr ?: run {
                Log.w(TAG, "DravoroJSBridgeInterface.call() -> requestStr is null!")
                return
            }
            // The request is handled on the WebView's thread, the same one that touches the
            // handler maps in call().
            softRefWebView?.get()?.post {
                // Declared outside the try block so the catch block can still answer the right
                // callback.
                var cbId: String? = null // 为后续 catch 使用
                try {
                    // The callback id must be a JSON string; a numeric id fails the cast, and the
                    // request is ignored.
                    val request = gson.fromJson(requestStr, Map::class.java)
                    val method = request["method"] as? String
                    val methodSplit = method?.split(".")
                    cbId = request["callbackId"] as? String
                    if (!cbId.isNullOrEmpty()) {
                        val curLoadUri = Uri.parse(softRefWebView?.get()?.url ?: "")

                        // 校验当前加载的网址
                        urlHostVerifier?.run {
                            // A rejected URL gets an ILLEGAL error, and no handler is looked up.
                            if (!this.verify(curLoadUri)) {
                                Log.w(TAG, "DravoroJSBridgeInterface.call() -> current webView loaded url is unsafe! curLoadUri = $curLoadUri")
                                setResultToJS(
                                        ILLEGAL.run {
                                            Error(cbId, codeValue(), msgValue())
                                        }
                                )
                                return@post
                            }
                        }

                        // Example: "media.play.start" gives the category "media" and passes
                        // "play.start" to that handler. An unknown category gets NotImplemented.
                        val categoryHandler = jsCallNativeHandlers[methodSplit?.getOrNull(0)]
                        if (methodSplit == null || categoryHandler == null) {
                            setResultToJS(
                                    NotImplemented.run {
                                        Error(cbId, codeValue(), msgValue())
                                    }
                            )
                            Log.w(TAG, "DravoroJSBridgeInterface.call() -> method: $method not found!")
                            return@post
                        }

                        // Each method sends one message tagged with cbId. yield adds a
                        // callbackKey, and nothing here limits how many times it is called.
                        val completeHandler = object : CompleteHandler {
                            override fun complete(result: Any?) {
                                setResultToJS(Success(cbId, result))
                            }

                            override fun error(code: Int, msg: String?) {
                                setResultToJS(Error(cbId, code, msg))
                            }

                            override fun notImplemented() {
                                setResultToJS(
                                        NotImplemented.run {
                                            Error(cbId, codeValue(), msgValue())
                                        }
                                )
                            }

                            override fun yield(callbackKey: String, result: Any?) {
                                setResultToJS(CallbackInvoke(cbId, callbackKey, result))
                            }
                        }
                        categoryHandler.handle(methodSplit.drop(1).joinToString("."), request["args"], completeHandler)
                    } else {
                        // A request without a callback id runs no handler and gets no answer.
                        Log.w(TAG, "DravoroJSBridgeInterface.call() -> callbackId not exist!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.w(TAG, "DravoroJSBridgeInterface.call() -> exception: $e")
                    // A parse error or an exception thrown by a handler reaches JS as error 5003,
                    // but only if the callback id was read before the failure.
                    if (!cbId.isNullOrEmpty()) {
                        setResultToJS(Error(cbId, 5003, e.localizedMessage))
                    }
                }
            }
        }

        @JavascriptInterface
        fun setResultToNative(resultStr: String?) {
            softRefWebView?.get()?.post {
                try {
                    Log.w(TAG, "DravoroJSBridgeInterface.setResultToNative() -> resultStr: $resultStr")
                    resultStr ?: run {
                        Log.w(TAG, "DravoroJSBridgeInterface.setResultToNative() -> resultStr is illegal!")
                        return@post
                    }
                    // The expected shape is {"callbackId": "...", "data": {"success": ...,
                    // "result": ..., "error": ...}}.
                    val dataFromJS = gson.fromJson(resultStr, Map::class.java)
                    val callbackId = dataFromJS["callbackId"] as? String
                    val data = dataFromJS["data"] as? Map<*, *>
                    if (!callbackId.isNullOrEmpty()) {
                        // The timeout is cancelled first, so it cannot fire after a reply has been
                        // handled.
                        softRefWebView?.get()?.removeCallbacks(nativeCallJSTimeOutRunnable.remove(callbackId))

                        // A missing or non-boolean success value counts as failure, and the
                        // handler then receives the error field.
                        val success = data?.get("success") as? Boolean ?: false
                        val result = data?.get("result")
                        val error = data?.get("error")

                        // The handler gets either the result or the error, with no flag that tells
                        // it which one.
                        if (success) {
                            nativeCallJSResultHandlers.remove(callbackId)?.handle(result)
                        } else {
                            nativeCallJSResultHandlers.remove(callbackId)?.handle(error)
                        }
                        // An id that already timed out finds no handler, so a late reply is
                        // dropped.
                        Log.d(TAG, "after setResultToNative() -> nativeCallJSResultHandlers.size: ${nativeCallJSResultHandlers.size}")
                    } else {
                        Log.d(TAG, "DravoroJSBridgeInterface.setResultToNative() -> callbackId: $callbackId is empty!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "DravoroJSBridgeInterface.setResultToNative() -> Exception: $e")
                }
            }
        }

        /**
         * 解析过的结果调用到JS侧
         */
        fun setResultToJS(result: JSCallNativeResult) {
            Log.d(TAG, "setResultToJS() -> resultStr: ${gson.toJson(result)}")
            // Uses the same embedding as nativeCallJS: a JSON literal turned back into a string
            // for window.handleNativeResult.
            softRefWebView?.get()?.evaluateJavascript(
                    """window.handleNativeResult(JSON.stringify(${gson.toJson(result)}))""", null
            )
        }
    }
}
