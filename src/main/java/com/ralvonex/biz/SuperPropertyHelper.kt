/*
 * Refreshes the in-house tracking super properties once the user has accepted privacy. A distinct
 * id is resolved through a fallback chain: the existing super property, then the device id, then a
 * random UUID. The UUID case is also logged as an exception. Google Play availability, Wi-Fi
 * state, carrier name and assumed residency country are read at call time and merged in one
 * update.
 */
package com.ralvonex.biz

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.in_house_tracking.internal.exception.IHTDistinctIdInitializeException
import com.ralvonex.user_residence.UserResidenceHandler
import com.ralvonex.utils.Logger

import java.util.UUID

object SuperPropertyHelper {

    @JvmStatic
    fun updateSuperPropertyAfterAcceptPrivacy() {
        // An existing non-empty distinct id is kept, so repeated calls do not replace it.
        var distinctId = KSuperPropertyManager.getSuperProperties()["\$distinct_id"] as String?
        if (distinctId.isNullOrEmpty()) {
            distinctId = AppUtil.getDeviceId()
        }
        if (distinctId.isNullOrEmpty()) {
            distinctId = UUID.randomUUID().toString()
            // The exception is recorded only when no stored or device id exists and a random UUID
            // had to be made.
            Logger.recordException(IHTDistinctIdInitializeException(distinctId))
        }
        KSuperPropertyManager.updateSuperProperties(mapOf(
                "\$google_play_services" to deviceGooglePlayServiceStatus,
                "\$distinct_id" to distinctId,
                "\$wifi" to isWifiConnected(appContext),
                "\$carrier" to getCarrierName(appContext),
                "\$assumed_residency" to UserResidenceHandler.get().countryCode
        ))
    }

    //检查是否连接wifi
    private fun isWifiConnected(context: Context): Boolean {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.apply {
            val networkInfo = activeNetworkInfo
            if (networkInfo != null) {
                // Both a Wi-Fi type and a connected state are required; a null active network, or
                // an unavailable connectivity service, gives false.
                return networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected
            }
        }
        return false
    }

    //获取运营商
    private fun getCarrierName(context: Context): String? {
        // Returns null when the telephony service is unavailable; otherwise whatever operator name
        // the system reports.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
    }

    // Google Play 服务是否可用
    private val deviceGooglePlayServiceStatus: Boolean
        get() {
            // Only ConnectionResult.SUCCESS counts as available; any other result gives false. The
            // getter runs again on every access.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
        }
}
