/*
 * Lets a Flutter page hand passenger data back to the Android screen that opened it by setting an
 * activity result. Only setPassengerResult is handled. It builds an Intent that carries the
 * optional passenger_info string, picks a result code from isUpdate, and replies true to Dart.
 */
package com.dravoro.cs_flutter.channels

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dravoro.base_platform.app.DravoroBaseApplication
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * setPassengerResult sets the result of the given Activity or, for the engine's application context,
 * of the activity on top (the Flutter page that asks); with no activity it gets an error.
 */
class ChinaRailChannel(context: Context, dartExecutor: DartExecutor) {
    private val channel: MethodChannel
    init {
        channel = MethodChannel(dartExecutor, "com.dravoro.rail/chinaRail")
        channel.setMethodCallHandler { call, result ->
            if (call.method == "setPassengerResult") {
                // The given context is used directly if it is an Activity; otherwise the
                // application's current activity is used. A context that is neither gives null,
                // which leads to the NO_ACTIVITY error.
                val context = context as? Activity ?: (context as? DravoroBaseApplication)?.currentActivity()
                if (context is Activity){
                    val isUpdate : Boolean? = call.argument("isUpdate")
                    val passengerInfo : String? = call.argument("passenger_info")
                    val intent = Intent()
                    passengerInfo?.let { intent.putExtra("passenger_info", it) }
                    // isUpdate true gives RESULT_CODE_UPDATE, false gives RESULT_CODE_ADD, and an
                    // absent value gives 0, so the receiving screen can tell update, add and
                    // neither apart.
                    val resultCode = if (isUpdate != null) {
                        if (isUpdate) {
                            RESULT_CODE_UPDATE
                        } else {
                            RESULT_CODE_ADD
                        }
                    } else { 0 }
                    context.setResult(resultCode, intent)
                    result.success(true)
                } else {
                    result.error("NO_ACTIVITY", "No current activity", null)
                }
            } else {
                result.notImplemented()
            }
        }
    }

    companion object {
        /*
         * 穿上设置的铁路购票人信息的Code
         */
        private const val RESULT_CODE_UPDATE = 0x2c
        private const val RESULT_CODE_ADD = 0x21
    }
}
