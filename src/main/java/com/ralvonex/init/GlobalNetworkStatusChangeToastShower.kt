package com.ralvonex.init

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dravoro.base_platform.configuration.InitializationConfigModel
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.monitor.NetworkStatusMonitor
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Startup step that watches the device's default network and shows a toast over the current
 * activity when it moves from Wi-Fi to cellular or is lost (see [GlobalNetworkStatusChangeToastShowerListener]).
 */
@RouterService(key = ["GlobalNetworkStatusChangeToastShower"], interfaces = [InitializationConfigModel::class])
class GlobalNetworkStatusChangeToastShower : InitializationConfigModel {

    enum class Type {
        WIFI, MOBILE, UN_KNOWN
    }

    /** The network type seen by the last callback; the listener compares against it and updates it. */
    @Volatile
    var preNetworkType: Type = Type.UN_KNOWN

    val handler: Handler = Handler(Looper.getMainLooper())

    override fun initialize(appContext: Context) {
        val monitor = NetworkStatusMonitor.instance
        monitor.addNetworkChangedListener(GlobalNetworkStatusChangeToastShowerListener(appContext, this))
        monitor.init(appContext)
        LogUtil.d(TAG, "network status listener registered")
    }

    companion object {
        private const val TAG = "GlobalNetworkStatusChangeToastShower"
    }
}
