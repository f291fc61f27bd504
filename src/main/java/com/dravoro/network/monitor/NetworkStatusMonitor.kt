/*
 * Keeps one process-wide NetworkStatusMonitor that registers a single ConnectivityManager callback
 * and fans each network event out to the registered NetworkChangedListener instances. Listeners
 * may be added or removed at any time, even before init, but events arrive only after init has
 * registered the callback.
 */
package com.dravoro.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.dravoro.base_platform.define.Singleton
import java.util.concurrent.CopyOnWriteArrayList

class NetworkStatusMonitor private constructor() {

    /**
     * CopyOnWriteArrayList lets the callback iterate over a snapshot while listeners are added or
     * removed on other threads, with no locking and no ConcurrentModificationException.
     */
    private val networkStatusListeners = CopyOnWriteArrayList<NetworkChangedListener>()

    fun addNetworkChangedListener(networkChangedListener: NetworkChangedListener) {
        this.networkStatusListeners.add(networkChangedListener)
    }

    fun init(context: Context) {
        // If the cast fails the value is null, and the safe calls below then register nothing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // From API 26 only the system default network is tracked; older versions use a request
        // with the builder's default capabilities, so events can arrive for more than one network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(), networkCallback
            )
        }
    }

    fun removeNetworkChangedListener(networkChangedListener: NetworkChangedListener) {
        networkStatusListeners.remove(networkChangedListener)
    }

    /**
     * 网络状态变化时，通知所有已注册的监听器
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Each event reaches every listener in registration order, on the thread
        // ConnectivityManager uses for callbacks.
        override fun onAvailable(network: Network) {
            networkStatusListeners.forEach {
                it?.onAvailable(network)
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            networkStatusListeners.forEach {
                it?.onCapabilitiesChanged(network, networkCapabilities)
            }
        }

        override fun onLost(network: Network) {
            networkStatusListeners.forEach {
                it?.onLost(network)
            }
        }
    }

    companion object {

        const val TAG = "NetworkStatusMonitor"

        private val instanceHolder = InstanceHolder()

        val instance: NetworkStatusMonitor
            @JvmStatic get() = instanceHolder.get(null)
    }

    /**
     * create calls the private constructor, so code outside this class can obtain a monitor only
     * through instance.
     */
    private class InstanceHolder : Singleton<NetworkStatusMonitor, Unit>() {
        override fun create(createParam: Unit): NetworkStatusMonitor {
            return NetworkStatusMonitor()
        }
    }
}
