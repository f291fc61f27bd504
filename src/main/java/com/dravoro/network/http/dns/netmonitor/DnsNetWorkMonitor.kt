/*
 * Watches connectivity and, whenever a network becomes available, asks the OkHttp client's
 * resolver to refresh its DNS cache. init picks one mechanism by API level. API 26+ follows the
 * default network, API 21–25 uses a callback on a default NetworkRequest, and older versions
 * register a broadcast receiver for the connectivity action. Every path ends in refreshDnsCache.
 * Each call to init registers another callback or receiver, and nothing here unregisters them.
 */
package com.dravoro.network.http.dns.netmonitor

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.OkHttpClientProvider
import com.dravoro.network.http.dns.DravoroDns

/**
 * 网络监听类
 *
 */
class DnsNetWorkMonitor {
    fun init(application: Application) {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        when {
            // onAvailable also fires when the default network switches, so each switch triggers a
            // refresh.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> connectivityManager?.registerDefaultNetworkCallback(
                object : NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        refreshDnsCache()
                        LogUtil.i(
                            TAG,
                            "NetworkCallback.onAvailable()  -->  网络状态变为可用，重新拉取DNS域名信息"
                        )
                    }
                })
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->//21
                connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    object : NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            refreshDnsCache()
                            LogUtil.i(
                                TAG,
                                "NetworkCallback.onAvailable()  -->  网络状态变为可用，重新拉取DNS域名信息"
                            )
                        }
                    })
            else -> application.registerReceiver(sBroadcastReceiver, IntentFilter().apply {
                addAction(ANDROID_NET_CHANGE_ACTION)
            })
        }
    }

    //注册接受者
    private val sBroadcastReceiver = object : BroadcastReceiver() {
        // The receiver is initialized in the constructor, so it is ready before init registers it.
        // The connectivity broadcast is also sent on disconnection, so the refresh runs only when
        // an active network exists.
        override fun onReceive(context: Context, intent: Intent) {
            // A null action compares as not equal, so the intent is ignored.
            if (ANDROID_NET_CHANGE_ACTION.equals(intent.action, ignoreCase = true)) {
                val mConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val mNetworkInfo = mConnectivityManager?.activeNetworkInfo
                if (null != mNetworkInfo) {
                    refreshDnsCache()
                    LogUtil.i(
                        TAG,
                        "BroadcastReceiver.onReceive()  -->  网络状态变为可用，重新拉取DNS域名信息"
                    )
                }
            }
        }
    }

    private fun refreshDnsCache() {
        // Refresh runs only when the client's DNS is a DravoroDns instance; any other resolver is left
        // alone.
        val dns = OkHttpClientProvider.getOkHttpClient().dns
        (dns as? DravoroDns)?.refreshCache(null)
    }

    companion object {
        var TAG = "DnsNetWorkMonitor"
            private set

        /**
         * Both the intent filter and onReceive read this mutable field, so it must be changed
         * before init to take effect on both.
         */
        @JvmField
        var ANDROID_NET_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION
    }
}
