/*
 * Bridges a Flutter method channel named "esim" to an eUICC controller, so Dart code can check
 * eSIM availability and download a profile. The controller is set up once with the application
 * context when the engine attaches. Each call fetches the controller again with the current
 * activity, which the activity-lifecycle callbacks keep set or cleared. onMethodCall answers
 * "getEnabledStatus" at once with one of three status codes. It answers "downloadProfile" later,
 * from the controller's callback. Any other method name is reported as not implemented.
 */
package com.dravoro.plugin.esim

import android.app.Activity
import com.torleren.easyesim.RTEuiccController
import com.torleren.easyesim.callback.DownloadProfileCallback
import com.torleren.easyesim.callback.EuiccError
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

private const val SUPPORT_EUICC = 10000
private const val FAILURE_EUICC_SUPPORT_BUT_NOT_ALLOW_INSTALL = 10001
private const val FAILURE_EUICC_NOT_SUPPORT = 10002

class EsimPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "esim")
        channel.setMethodCallHandler(this)
        RTEuiccController.getInstance(flutterPluginBinding.applicationContext)
            .init("2201","com.dravoro.esim")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        val instance = RTEuiccController.getInstance(activity)
        when (call.method) {
            "getEnabledStatus" -> {
                val esimSupported = instance.isESIMSupported
                // Support is checked first, so the enabled flag matters only when eSIM is
                // supported: supported but not enabled gives 10001, and unsupported gives 10002
                // whatever the enabled flag says.
                val code = if (esimSupported && instance.isESIMEnabled) {
                    SUPPORT_EUICC
                } else if (esimSupported) {
                    FAILURE_EUICC_SUPPORT_BUT_NOT_ALLOW_INSTALL
                } else {
                    FAILURE_EUICC_NOT_SUPPORT
                }
                result.success(code)
            }
            "downloadProfile" -> {
                val activationCode = call.argument<String>("ac")
                val orderId = call.argument<String>("orderId")
                // A missing "switch" argument is treated as false; the other arguments are passed
                // through as they are, possibly null.
                val switch = call.argument<Boolean>("switch") ?: false
                val iccid = call.argument<String>("iccid")
                instance.downloadProfile(
                    activity,
                    activationCode,
                    iccid,
                    orderId,
                    switch,
                    object : DownloadProfileCallback {
                        override fun onResult(code: Int, euiccError: EuiccError?) {
                            try {
                                // Joins the subject and reason codes with an underscore and uses
                                // empty text for a missing part, so a subject code "A" with no
                                // reason code becomes "A_"; with no error object the value stays
                                // null.
                                val smdpFailCode = euiccError?.let {
                                    val subCode = euiccError.subjectCode ?: ""
                                    val reasonCode = euiccError.reasonCode ?: ""
                                    "$subCode" + "_" + "$reasonCode"
                                }
                                // The reply is a map holding the SDK code and the combined SM-DP
                                // code; Dart receives it when this callback fires, not when
                                // downloadProfile returns.
                                result.success(
                                    mapOf(
                                        "sdkFailCode" to code,
                                        "smdpFailCode" to smdpFailCode
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    })
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * The stored activity is what onMethodCall passes to getInstance and to downloadProfile.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * A configuration change clears the activity and the reattach sets it again, so it stays null
     * only between those two calls.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
