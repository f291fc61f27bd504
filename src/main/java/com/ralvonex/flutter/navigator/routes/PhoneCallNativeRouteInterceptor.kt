package com.ralvonex.flutter.navigator.routes

import android.app.Activity
import android.content.Context

import com.dravoro.base.business.common.CommonDialogManager
import com.dravoro.base.business.widget.markdownview.action.CallPhoneAction
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

internal class PhoneCallNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        LogUtil.d(
            "PhoneCallNativeRouteInterceptor",
            "The routeName is: $routeName ,  The arguments is $arguments"
        )
        if (("dravoro://hotels/tel" == routeName) && (arguments != null)) {
            // 在这里做拨打电话跳转
            val phoneNo = arguments.get("phone_number")
            phoneNo?.let {
                // Any non-null value is used through its string form; for example, 0312345678
                // becomes tel:0312345678.
                val action = CallPhoneAction(activityContext, "tel:$it")
                action.actionStartIntent(activityContext)
            }

            return true
        }

        if (("dravoro://tel" == routeName) && (arguments != null)) {
            // 在这里做拨打电话跳转
            val phoneNo = arguments.get("phone_number")
            phoneNo?.let {
                // The action sheet is shown only for a live Activity. A plain Context or a
                // finishing Activity takes the direct-intent path instead.
                val activity = activityContext as? Activity
                if (activity != null && !activity.isFinishing) {
                    val action = CallPhoneAction(activityContext, "tel:$it")
                    CommonDialogManager.showActionSheetDialog(action, activityContext)
                } else {
                    val action = CallPhoneAction(activityContext, "tel:$it")
                    action.actionStartIntent(activityContext)
                }
            }

            return true
        }

        return false
    }
}
