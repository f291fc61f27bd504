/*
 * Exposes string masking to Flutter over the "com.dravoro.platform/masking" method channel. Only
 * the "mask" method is handled. It reads "type", "value" and optional "options" from a map
 * argument and picks the Sensitive variant that matches type. It replies with that variant's
 * masked() result. An unknown method or type is answered with notImplemented.
 */
package com.dravoro.masking

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class MaskingPlugin : FlutterPlugin, MethodCallHandler {

    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.dravoro.platform/masking")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler on detach stops calls from reaching this instance after the engine
        // releases it.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method != "mask") {
            result.notImplemented()
            return
        }

        // The casts are unchecked. A non-map argument, or a missing or non-string type or value,
        // throws here before any reply is sent.
        val args = call.arguments as Map<*, *>
        val maskType = args["type"] as String
        val value = args["value"] as String
        val options = args["options"] as Map<*, *>?

        val maskedValue = when (maskType) {
            "full_name" -> Sensitive.FullName(value).masked()
            "first_name" -> Sensitive.FirstName(value).masked()
            "mobile_phone" -> {
                // A missing area_code becomes an empty string. Any other value is turned into text
                // with toString.
                val areaCode = options?.get("area_code")?.toString() ?: ""
                Sensitive.MobilePhone(value, areaCode).masked()
            }

            "email" -> Sensitive.Email(value).masked()
            "birthday" -> Sensitive.Birthday(value).masked()
            "bank_account_no" -> Sensitive.BankAccountNo(value).masked()
            "mac_address" -> Sensitive.MACAddress(value).masked()
            "ip_address" -> Sensitive.IPAddress(value).masked()
            "id_number" -> Sensitive.IDNumber(value).masked()
            "lat_lng" -> Sensitive.LatLng(value).masked()
            "address" -> Sensitive.Address(value).masked()
            else -> {
                // Returning here skips result.success, so the call gets exactly one reply.
                result.notImplemented()
                return
            }
        }
        result.success(maskedValue)
    }
}
