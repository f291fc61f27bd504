/*
 * Connects the SensorsData SDK's deeplink completion to the launcher and reports each step to
 * SensorsDeeplinkMonitor. init registers the completion and then requests a deferred deeplink, so
 * a reply may arrive at any time after init. intercept never holds the chain. The completion
 * chooses Normal or Deferred from the channels list, starts monitoring, records the SDK callback
 * phase, and passes the object to one of two handlers. Both handlers parse params as a Uri, record
 * its scheme, host and awake time, and launch params. The deferred handler also marks a first
 * launch. A failed parse ends monitoring as unsuccessful.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.content.Context
import android.net.Uri
import com.ralvonex.sensor.SensorsDeeplinkErrorCode
import com.ralvonex.sensor.SensorsDeeplinkMonitor
import com.ralvonex.sensor.SensorsDeeplinkPhase
import com.ralvonex.sensor.SensorsDeeplinkType
import com.ralvonex.splash_deeplink.DeeplinkLauncher
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.deeplink.SADeepLinkObject
import org.json.JSONObject

class SensorDataDeeplinkInterceptor(
    private val context: Context,
    private val isCodeStart: Boolean
) : AsyncDeeplinkInterceptor() {

    override fun init(deeplinkLauncher: DeeplinkLauncher) {
        super.init(deeplinkLauncher)
        // 注册 SensorsData SDK 深链回调
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion { saDeepLinkObject: SADeepLinkObject ->
            val params = saDeepLinkObject.params
            val isSuccess = saDeepLinkObject.isSuccess
            val customParams = saDeepLinkObject.customParams
            val channels = saDeepLinkObject.channels
            val appAwakePassedTime = saDeepLinkObject.appAwakePassedTime
            println(
                "DeepLink 参数 params: " + params + " isSuccess:" + isSuccess + " customParams:" + customParams + " channels:" + channels + " appAwakePassedTime:" + appAwakePassedTime
            )

            // 确定深链类型并开始监控
            val deeplinkType = if (saDeepLinkObject.channels?.isNullOrEmpty() != false) {
                // The safe call gives null when channels is null, and null != false is true, so
                // both null and empty lists select Normal; only a non-empty list gives Deferred,
                // matching the branch below.
                SensorsDeeplinkType.Normal
            } else {
                SensorsDeeplinkType.Deferred
            }
            // A null params is passed to the monitor as an empty string.
            SensorsDeeplinkMonitor.startMonitoring(
                deeplinkType,
                saDeepLinkObject.params ?: "",
                saDeepLinkObject.channels
            )

            val deeplinkParams = saDeepLinkObject.params
            // Invalid means isSuccess is false or params is null or empty; the failure is recorded
            // and monitoring finished here.
            if (!saDeepLinkObject.isSuccess || deeplinkParams.isNullOrEmpty()) {
                // 参数无效
                val error = Exception("[${SensorsDeeplinkErrorCode.InvalidParams.code}] SDK回调但参数无效")
                SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.SDKCallback, false, error)
                SensorsDeeplinkMonitor.finishMonitoringWithSuccess(false, error)
            }
            // SDK 回调成功
            SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.SDKCallback, true, null)

            // When params is null or empty, either handler returns at its own emptiness check, so
            // nothing is launched from this callback.
            if (saDeepLinkObject.channels.isNullOrEmpty()) {
                // 普通深度链接
                handleSensorsDeeplinkObject(saDeepLinkObject, deeplinkLauncher)
            } else {
                // 延时深度链接
                handleSensorsDeferredDeeplinkObject(saDeepLinkObject, deeplinkLauncher)
            }
            // Every path through the completion returns true.
            return@setDeepLinkCompletion true
        }

        // The completion above is registered before this request is sent, so the reply to
        // requestDeferredDeepLink has a handler to reach.
        val jsonObject: JSONObject = JSONObject()
        jsonObject.put("tid", "wTB")
        SensorsDataAPI.sharedInstance()
            .requestDeferredDeepLink(jsonObject)
    }

    /**
     * The SDK answers through the completion registered in [init], which launches by itself; the
     * current deeplink is not held here, so the chain goes on (a later launch is ignored once one ran).
     */
    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean = false

    /**
     * 处理 SensorsData SDK 的深度链接回调
     */
    fun handleSensorsDeeplinkObject(
        obj: SADeepLinkObject,
        deeplinkLauncher: DeeplinkLauncher
    ) {
        val params = obj.params
        val appAwakePassedTime = obj.appAwakePassedTime

        // Returns before any parse phase is recorded, so an empty params leaves the monitor
        // without a Parse entry.
        if (params.isNullOrEmpty()) return

        // Any exception from Uri.parse becomes null and takes the failure branch below.
        val uri = try {
            Uri.parse(params)
        } catch (_: Exception) {
            null
        }
        // 深链解析
        uri?.let {
            // 解析成功
            SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Parse, true, null)
            // scheme and host can be null, for example for a string with no scheme such as a bare
            // path, and are passed to the monitor as they are.
            SensorsDeeplinkMonitor.setContextValue(uri.scheme, "url_scheme")
            SensorsDeeplinkMonitor.setContextValue(uri.host, "url_host")
            appAwakePassedTime?.let {
                SensorsDeeplinkMonitor.setContextValue(appAwakePassedTime, "awake_time_ms")
            }

            // The raw params string is launched, not the parsed Uri.
            deeplinkLauncher.launch(params)
        } ?: run {
            // 解析失败
            val error = Exception("[${SensorsDeeplinkErrorCode.ParseFailure.code}] URL解析失败")
            SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Parse, false, error)
            // 解析阶段失败直接终止整个深链辅助流程
            SensorsDeeplinkMonitor.finishMonitoringWithSuccess(false, error)
        }
    }

    /**
     * 处理 SensorsData SDK 的延时深度链接回调
     */
    fun handleSensorsDeferredDeeplinkObject(
        obj: SADeepLinkObject,
        deeplinkLauncher: DeeplinkLauncher
    ) {
        val params = obj.params
        val appAwakePassedTime = obj.appAwakePassedTime
        val channels = obj.channels

        if (params.isNullOrEmpty()) return

        val uri = try {
            Uri.parse(params)
        } catch (_: Exception) {
            null
        }

        // 深链解析
        uri?.let {
            // 解析成功
            SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Parse, true, null)
            // Same recording as the normal handler, plus is_first_launch, because a deferred link
            // here counts as a first launch.
            SensorsDeeplinkMonitor.setContextValue(uri.scheme, "url_scheme")
            SensorsDeeplinkMonitor.setContextValue(uri.host, "url_host")
            appAwakePassedTime?.let {
                SensorsDeeplinkMonitor.setContextValue(appAwakePassedTime, "awake_time_ms")
            }
            // 延迟深链=首次启动
            SensorsDeeplinkMonitor.setContextValue(true, "is_first_launch")

            deeplinkLauncher.launch(params)
        } ?: run {
            // 解析失败
            val error =
                Exception("[${SensorsDeeplinkErrorCode.DeferredParseFailure.code}] Deferred URL解析失败")
            // DeferredParseFailure keeps this failure distinct from the normal handler's
            // ParseFailure code.
            SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Parse, false, error)
            // 解析阶段失败直接终止整个深链辅助流程
            SensorsDeeplinkMonitor.finishMonitoringWithSuccess(false, error)
        }
    }

    companion object
}
