/*
 * Bridges Flutter dialog requests to DialogControllerManager. An "assign_token" call names a
 * dialog and its controller is assigned a handler; when that controller completes, a "completed"
 * call goes back over the same channel carrying the dialog name and action.
 */
package com.ralvonex.dialog_controller

import com.dravoro.cs_flutter.MethodChannelFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DialogControllerChannelFactory: MethodChannelFactory(METHOD_CHANNEL_NAME) {

    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { methodCall, result ->
            handleMethodCall(methodCall,result)
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method){
            KEY_ASSIGN_TOKEN->{
                // Missing or non-map arguments, or a blank name, answer error "-1" without
                // creating a controller.
                val argument = call.arguments as? Map<*, *>
                val dialogName = argument?.get("name") as? String
                if(dialogName.isNullOrBlank()) {
                    result.error("-1", "name is NULL", null)
                    return
                }
                val controller = DialogControllerManager.controllerOf(dialogName)
                controller.assign {
                    notifyCompleted(dialogName, it)
                }
                // Replies at once rather than when the dialog completes; for a controller already
                // in DoNotPopup, assign runs the handler first, so "completed" is sent before this
                // reply.
                result.success(null)
            }
            else->{
                result.notImplemented()
            }
        }
    }

    private fun notifyCompleted(dialogName:String,it: CompleteType) {
        // Close maps to "close" and DoNotPopup to "doNotPopUp", with a capital U.
        invokeMethod(METHOD_COMPLETED, mapOf("dialogName" to dialogName, "action" to when(it){
            CompleteType.DoNotPopup->"doNotPopUp"
            CompleteType.Close->"close"
        }))
    }

    companion object{
        private const val METHOD_CHANNEL_NAME = "com.dravoro.platform/dialog_manager"
        const val KEY_ASSIGN_TOKEN = "assign_token"
        const val METHOD_COMPLETED = "completed"
    }
}
