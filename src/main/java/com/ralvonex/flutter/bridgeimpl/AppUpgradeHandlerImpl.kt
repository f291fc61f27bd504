/*
 * Bridges Flutter's app-upgrade notice to a native upgrade routine. The routine is looked up
 * through KRouter under "/doAppUpgrade" and run with the current activity.
 */
package com.ralvonex.flutter.bridgeimpl

import android.app.Activity
import android.content.Context
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.AppUpgradeHandler
import com.sankuai.waimai.router.method.Func1

class AppUpgradeHandlerImpl(private val context: Context): AppUpgradeHandler {

    override fun onNotifyAppUpgrade() {
        try {
            val context = context
            // Only works when the stored context is the DravoroBaseApplication; any other context
            // makes this a no-op.
            val activity = context as? DravoroBaseApplication
            val currentActivity = activity?.currentActivity()
            if (currentActivity != null) {
                val func1 =
                    KRouter.get().getService(Func1::class.java, "/doAppUpgrade") as? Func1<Activity, Boolean>
                func1?.call(currentActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
