/*
 * Reads connectivity and SIM details from ConnectivityManager and TelephonyManager and maps them
 * to NetworkType values, roaming codes or a country code. Each public method accepts a null
 * Context and returns a fallback (UNKNOWN, ROAMING_UNKNOWN or null). The network-type and roaming
 * checks also turn a SecurityException into their unknown value.
 */
package com.dravoro.base_library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.dravoro.base_library.network.util.NetworkType
import com.dravoro.base_platform.log.LogUtil

/**
 * 网络与 SIM 卡信息
 */
object NetworkUtil {

    private const val TAG = "NetworkUtil"

    /** 漫游状态：未知 / 未漫游 / 漫游 */
    const val ROAMING_UNKNOWN = -1
    const val ROAMING_NO = 0
    const val ROAMING_YES = 1

    /**
     * 当前活动网络的类型
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): NetworkType {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.UNKNOWN
        return try {
            // No active network, or no capabilities for it, means offline, so the result is NONE
            // rather than UNKNOWN.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.NONE
            // The checks run in order, so a network reporting both Wi-Fi and cellular transports
            // is classified as WIFI.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileType(context)
                else -> NetworkType.UNKNOWN
            }
        } catch (e: SecurityException) {
            LogUtil.w(TAG, "getNetworkType -> no permission", e)
            NetworkType.UNKNOWN
        }
    }

    @SuppressLint("MissingPermission")
    private fun mobileType(context: Context): NetworkType {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return NetworkType.UNKNOWN
        // Reading dataNetworkType can throw when phone-state permission is missing, and that case
        // gives UNKNOWN.
        val type = try {
            tm.dataNetworkType
        } catch (e: SecurityException) {
            return NetworkType.UNKNOWN
        }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.MOBILE_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.MOBILE_3G
            // IWLAN is grouped with LTE as 4G. Types not listed fall through to UNKNOWN.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.MOBILE_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.MOBILE_5G
            else -> NetworkType.UNKNOWN
        }
    }

    /**
     * 是否处于漫游：[ROAMING_YES] / [ROAMING_NO]，取不到时 [ROAMING_UNKNOWN]
     */
    @JvmStatic
    fun getRoamingType(context: Context?): Int {
        // A missing telephony service gives ROAMING_UNKNOWN, which is kept distinct from
        // ROAMING_NO.
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ROAMING_UNKNOWN
        return try {
            if (tm.isNetworkRoaming) ROAMING_YES else ROAMING_NO
        } catch (e: SecurityException) {
            ROAMING_UNKNOWN
        }
    }

    /**
     * SIM 卡的国家码（ISO 3166-1，大写），没有 SIM 卡时为 null
     */
    @JvmStatic
    fun getSimRegion(context: Context?): String? {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        // An empty country code is treated as no SIM and gives null. Otherwise, for example, "cn"
        // becomes "CN".
        return tm.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase()
    }
}
