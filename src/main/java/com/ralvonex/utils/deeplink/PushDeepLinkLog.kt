/*
 * Reports deep links opened from push notifications to LogMiner. The report is sent only when the
 * link's app_local_param_link_from query value is one of the source strings that getSourceParam
 * produces. The report is a JSON object holding the URL, device, account, version, source and
 * market fields.
 */
package com.ralvonex.utils.deeplink

import android.net.Uri

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.toJson
import com.dravoro.logminer.LogMiner
import com.dravoro.market.MarketManager

object PushDeepLinkLog {

    /**
     * Query parameter that e reads to decide whether to log and which source to report.
     */
    const val APP_LOCAL_PARAM_LINK_FROM = "app_local_param_link_from"

    /**
     * A null link gives a null source, which is not in the filter, so nothing is sent; any
     * exception from parsing, service lookup or sending is printed and swallowed.
     */
    fun e(deepLink: String?) {
        try {
            val uri = deepLink?.let(Uri::parse)
            val source = uri?.getQueryParameter(APP_LOCAL_PARAM_LINK_FROM)
            val filterList = listOf("iterable", "pushsrv")//过滤出有效发送日志得source
            // Example: "...?app_local_param_link_from=pushsrv" is logged, while a missing
            // parameter gives null and is skipped.
            if (filterList.contains(source)) {
                val json = mapOf("dravoro_app_deeplink_push" to mapOf(
                        "url" to deepLink,
                        "platform" to "android",
                        "device_id" to AppUtil.getDeviceId(),
                        "global_id" to KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").globalId,
                        "app_version" to AppUtil.getVersionName(),
                        "source" to source,
                        "x_dravoro_market" to MarketManager.getInstance(getAppContext()).marketConfig.marketRegionName())).toJson()
                LogMiner.createLog()
                        .tag("dravoro_app_deeplink_push")
                        .logLevel("E")
                        .logType(0)
                        .message(json)
                        .send()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matching is case-sensitive: "FCM" maps to "pushsrv", but "fcm" maps to "", which e would not
     * log.
     */
    fun getSourceParam(pushSource: String?): String {
        return when (pushSource) {
            "FCM", "GeTui" -> "pushsrv"
            "Iterable" -> "iterable"
            else -> ""
        }
    }
}
