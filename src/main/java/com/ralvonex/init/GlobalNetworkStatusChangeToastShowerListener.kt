/*
 * Shows network-change toasts and keeps the last seen network type in the shared showerRef. A
 * capability change may toast a switch from WIFI to cellular before it records the new type, so
 * the toast check always reads the previous value. A lost network is rechecked after one second on
 * showerRef.handler. Toasts appear only while the context is a DravoroBaseApplication with a
 * current activity.
 */
package com.ralvonex.init

import android.app.Activity
import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.widget.Toast
import com.dravoro.base_library.network.util.NetworkType
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.network.monitor.NetworkChangedListener
import com.ralvonex.R

class GlobalNetworkStatusChangeToastShowerListener(private val context: Context, private val showerRef: GlobalNetworkStatusChangeToastShower) : NetworkChangedListener {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        showToastAsNecessary(context) {
            // This fires only for WIFI to cellular; switches to WIFI or to an unknown transport
            // show nothing.
            if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR) && showerRef.preNetworkType == GlobalNetworkStatusChangeToastShower.Type.WIFI) {
                Toast.makeText(it, R.string.common_net_change_to_mobile, Toast.LENGTH_SHORT).show()
            }
        }

        // Cellular is tested first, so a network reporting both cellular and WIFI is recorded as
        // MOBILE.
        if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR)) {
            showerRef.preNetworkType = GlobalNetworkStatusChangeToastShower.Type.MOBILE
        } else if (networkCapabilities.hasTransport(TRANSPORT_WIFI)) {
            showerRef.preNetworkType = GlobalNetworkStatusChangeToastShower.Type.WIFI
        } else {
            showerRef.preNetworkType = GlobalNetworkStatusChangeToastShower.Type.UN_KNOWN
        }
    }

    override fun onLost(network: Network) {
        val delayAction = {
            showNoNetworkToast(context, showerRef)
        }
        // The toast decision is deferred: if NetworkUtil no longer reports NONE after 1000 ms, for
        // example because another network came up, no toast is shown.
        showerRef.handler.postDelayed(delayAction, 1000)
    }

}

private fun showNoNetworkToast(context: Context, showerRef: GlobalNetworkStatusChangeToastShower) {
    showToastAsNecessary(context) {
        if (NetworkUtil.getNetworkType(context) == NetworkType.NONE) {
            Toast.makeText(it, R.string.common_nonet_chek_setting, Toast.LENGTH_SHORT).show()
            // The reset happens only when the toast runs, so without a current activity
            // preNetworkType keeps its old value.
            showerRef.preNetworkType = GlobalNetworkStatusChangeToastShower.Type.UN_KNOWN
        }
    }
}

// 只有在能拿到当前 Activity 时才执行弹 Toast 的操作
private fun showToastAsNecessary(context: Context,
                                 showToastAction: (Activity) -> Unit) {
    // Any other context type, such as an activity passed directly, never shows a toast.
    if (context is DravoroBaseApplication) {
        val activity = context.currentActivity()
        if (activity != null) {
            showToastAction(activity)
        }
    }
}
