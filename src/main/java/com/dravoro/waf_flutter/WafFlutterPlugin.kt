/*
 * Bridges Flutter method-channel calls to the TigerTally SDK and the WAFWrapper object. Attaching
 * to the engine opens the channel, creates a main-thread coroutine scope and reads a manifest
 * flag; detaching cancels the scope and clears the handler. Each call first passes the flag check
 * and a class-loading probe, then is routed by method name to a reflective call whose outcome is
 * reported through the Result. cptCheck, vmpHash and vmpSign reply before onMethodCall returns;
 * waitingForChallengingResult blocks on an IO thread and replies later on the main thread.
 */
package com.dravoro.waf_flutter

import android.content.pm.PackageManager
import android.util.Log
import com.aliyun.TigerTally.TigerTallyAPI
import com.dravoro.waf.Status
import com.dravoro.waf.WAFWrapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WafFlutterPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Both lateinit fields are set in onAttachedToEngine and must be set before onMethodCall or
     * onDetachedFromEngine runs.
     */
    private lateinit var channel: MethodChannel
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Starts true, so after attaching its value equals the manifest flag; when false, every call
     * gets notImplemented.
     */
    private var featureEnabled = true

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.dravoro/waf_flutter")
        channel.setMethodCallHandler(this)
        coroutineScope = MainScope()
        // Reads an application meta-data boolean, defaulting to true when the key is absent; for
        // example, a manifest entry set to false makes featureEnabled false.
        val metaConfig = flutterPluginBinding.applicationContext
            .packageManager
            .getApplicationInfo(
                flutterPluginBinding.applicationContext.packageName,
                PackageManager.GET_META_DATA
            ).metaData
            .getBoolean("com.dravoro.waf_flutter_channel.enabled", true)

        featureEnabled = featureEnabled && metaConfig
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Cancels coroutines launched by waitingForChallengingResult before the handler is
        // cleared.
        coroutineScope.cancel()
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (!featureEnabled) { // Feature turned off
            Log.i(TAG, "Feature disabled")
            result.notImplemented()
            return
        }
        try {
            // These references force both dependency classes to load. If either is absent from the
            // app, the class-loading error is caught here, and every method reports
            // notImplemented instead of failing later inside a handler.
            val checkDependenciesExist = TigerTallyAPI.TT_DEFAULT;
            val checkDependenciesExist2 = WAFWrapper
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            Log.e(TAG, "Feature enabled but dependencies missing!\n ${e.message}")
            result.notImplemented()
            return
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
            Log.e(TAG, "Feature enabled but dependencies missing!\n ${e.message}")
            result.notImplemented()
            return
        }
        when (call.method) {
            "cptCheck" -> {
                try {
                    // These casts are unchecked; a missing key makes the as String cast throw, and
                    // the catch below turns that into an error reply with code -1.
                    val argsMap = call.arguments as Map<String, String>
                    val cookies = argsMap["cookies"] as String
                    val body = argsMap["body"] as String

                    val clazz = TigerTallyAPI::class.java
                    val method = clazz.getMethod("cptCheck", String::class.java, String::class.java)

                    // The SDK call returns an Int; only the value 1 maps to true, and any other
                    // value gives false.
                    val isFallback = method.invoke(null, cookies, body) as Int
                    result.success(isFallback == 1);
                } catch (e: Exception) {
                    Log.e(TAG, "cptCheck reflection error: ${e.message}")
                    result.error("-1", "cptCheck failed", e.message)
                }
            }
            "vmpHash" -> {
                try {
                    val argMap = call.arguments as Map<String, Any>
                    val methodName = argMap["method"] as String

                    val clazz = TigerTallyAPI::class.java
                    val requestTypeClazz = TigerTallyAPI.RequestType::class.java

                    // Maps the method string to the matching RequestType constant; any other
                    // string, such as lowercase get, sends an error and returns from onMethodCall
                    // without calling vmpHash.
                    val requestType = when (methodName) {
                        "GET" -> requestTypeClazz.getField("GET").get(null)
                        "POST" -> requestTypeClazz.getField("POST").get(null)
                        else -> {
                            result.error("-1", "only GET/POST are supported", "")
                            return
                        }
                    }
                    // Flutter's standard codec delivers a Dart Uint8List as a ByteArray; any other
                    // type fails this cast and reaches the catch.
                    val sourceData = argMap["source"] as ByteArray
                    val method = clazz.getMethod("vmpHash", requestTypeClazz, ByteArray::class.java)
                    val returns = method.invoke(null, requestType, sourceData)
                    result.success(returns)
                } catch (e: Exception) {
                    Log.e(TAG, "vmpHash reflection error: ${e.message}")
                    result.error("-1", "vmpHash failed", e.message)
                }
            }
            "vmpSign" -> {
                try {
                    val argMap = call.arguments as Map<String, String>
                    val clazz = TigerTallyAPI::class.java
                    // javaPrimitiveType selects the overload that takes a primitive int rather
                    // than java.lang.Integer.
                    val method = clazz.getMethod("vmpSign", Int::class.javaPrimitiveType, ByteArray::class.java)

                    // The hash string is encoded with Kotlin's default UTF-8 charset; a missing
                    // hash key throws at !! and is reported as an error.
                    val returns = method.invoke(null, 1, argMap["hash"]!!.toByteArray())
                    result.success(returns)
                } catch (e: Exception) {
                    Log.e(TAG, "vmpSign reflection error: ${e.message}")
                    result.error("-1", "vmpSign failed", e.message)
                }
            }
            "waitingForChallengingResult" -> {
                // Starts on the main dispatcher and moves the blocking wait to the IO pool, so the
                // platform thread stays free while the challenge is pending.
                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            // Use reflection to access the Status enum
                            val statusClass = Status::class.java
                            val passedEnum = statusClass.getField("PASSED").get(null)
                            val canceledEnum = statusClass.getField("CANCELED").get(null)
                            
                            // Use reflection to get the WAFWrapper instance and call the method
                            val wafWrapperClass = WAFWrapper::class.java
                            // INSTANCE is the static field that holds the Kotlin object's
                            // singleton, so the method is invoked on that instance.
                            val instance = wafWrapperClass.getField("INSTANCE").get(null)
                            val waitingForChallengingResultMethod = wafWrapperClass.getMethod("waitingForChallengingResult")
                            
                            // Blocks this IO thread until WAFWrapper returns a status.
                            val status = waitingForChallengingResultMethod.invoke(instance)
                            
                            // Replies switch back to the main thread, where Flutter expects Result
                            // methods to be called.
                            withContext(Dispatchers.Main) {
                                when (status) {
                                    // Matches by equality against the enum constants read above;
                                    // any other status gets notImplemented.
                                    passedEnum -> {
                                        result.success("passed")
                                    }

                                    canceledEnum -> {
                                        result.success("canceled")
                                    }

                                    else -> {
                                        result.notImplemented()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "waitingForChallengingResult reflection error: ${e.message}")
                            // Failures are also reported on the main thread, with code -1 like the
                            // other calls.
                            withContext(Dispatchers.Main) {
                                result.error("-1", "waitingForChallengingResult failed", e.message)
                            }
                        }
                    }
                }
            }
            else -> {
                // Unknown method names get notImplemented, the same reply as when the feature is
                // disabled.
                result.notImplemented()
            }
        }
    }

    companion object {
        private const val TAG = "WafFlutterPlugin"
    }
}
