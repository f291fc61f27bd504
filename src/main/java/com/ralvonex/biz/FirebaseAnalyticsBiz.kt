package com.ralvonex.biz

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics (GA4) calls of the app: the user's tracking consent, and the
 * campaign_details event for deep links that carry utm parameters.
 */
object FirebaseAnalyticsBiz {

    private const val TAG = "FirebaseAnalyticsBiz"

    /**
     * @param value "granted" grants analytics and ad storage; any other value denies both.
     */
    @JvmStatic
    fun setConsent(value: String) {
        val status = if (value == "granted") {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }
        FirebaseAnalytics.getInstance(appContext).setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                FirebaseAnalytics.ConsentType.AD_STORAGE to status
            )
        )
    }

    /**
     * Logs campaign_details with the link's utm_* / gclid parameters; a link without any of them
     * logs nothing.
     */
    @JvmStatic
    fun handleGA4CampaignEvent(context: Context, uri: Uri) {
        val params = Bundle()
        listOf(
            "utm_source" to FirebaseAnalytics.Param.SOURCE,
            "utm_medium" to FirebaseAnalytics.Param.MEDIUM,
            "utm_campaign" to FirebaseAnalytics.Param.CAMPAIGN,
            "utm_term" to FirebaseAnalytics.Param.TERM,
            "utm_content" to FirebaseAnalytics.Param.CONTENT,
            "gclid" to "gclid"
        ).forEach { (query, param) ->
            val value = uri.getQueryParameter(query)
            if (!value.isNullOrEmpty()) params.putString(param, value)
        }
        if (params.isEmpty) return
        LogUtil.d(TAG, "campaign_details: $params")
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, params)
    }
}
