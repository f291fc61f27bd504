/*
 * Holds process-wide launch state: first install, deep-link launch, warm or cold deep-link launch,
 * and the push UTM values and referrer of a deep link. Callers write values with the mark methods.
 * The consume methods return the stored value and reset it, so a second consume gets false, three
 * nulls or null.
 */
package com.ralvonex.utils

import android.net.Uri

object AppLaunchUtil {
    /**
     * 配置冷启动是否为首次安装，包括
     * 1. 第一次安装进app
     * 2. 清除缓存或者数据另外也是新安装
     */
    @JvmStatic
    var isFirstInstall = false
        private set

    /**
     * is first page launch from a deep link.
     */
    @JvmStatic
    var isLaunchFromDeepLink = false
        private set

    /**
     * 是否是从push通知收到的deeplink
     */
    @Volatile
    private var deeplinkFromPush = false

    /**
     * 保存push中的deeplink 中的utm的值
     */
    @Volatile
    private var pushUtm = arrayOf<String?>(null, null, null)

    /**
     *  标记是否在进程中曾创建过MainActivity
     */
    @Volatile
    private var mainActivityCreatedInProcess = false

    /**
     *  标记是否是通过warm launch的deeplink
     */
    @Volatile
    private var deeplinkLaunchWarm = false

    /**
     * 若是通过deeplink拉起的app，保存referrer信息
     */
    @Volatile
    private var deeplinkReferrer: Uri? = null

    @JvmStatic
    fun markFirstInstall(flag: Boolean) {
        isFirstInstall = flag
    }

    @JvmStatic
    fun markLaunchFromDeepLink(flag: Boolean) {
        isLaunchFromDeepLink = flag
    }

    @JvmStatic
    fun markMainActivityCreated() {
        mainActivityCreatedInProcess = true
    }

    /**
     * 若进程中已创建过MainActivity，则视为warm launch
     */
    @JvmStatic
    fun markDeeplinkSplashCreated() {
        // Warm only if markMainActivityCreated already ran in this process, so call it after that
        // marker is set or the launch reads as cold.
        deeplinkLaunchWarm = mainActivityCreatedInProcess
    }

    @JvmStatic
    fun markDeeplinkWarm(warm: Boolean) {
        deeplinkLaunchWarm = warm
    }

    @JvmStatic
    fun deeplinkLaunchType(): String {
        // Reading does not reset the flag, so it keeps saying cold until a warm mark is made.
        return if (deeplinkLaunchWarm) "warm" else "cold"
    }

    /**
     * @param utmCampaign push的utm_campaign
     * @param utmTerm push的utm_term
     * @param linkFrom push的from
     */
    @JvmStatic
    @JvmOverloads
    fun markDeeplinkFromPush(utmCampaign: String? = null, utmTerm: String? = null, linkFrom: String? = null) {
        // Replaces the array instead of writing into it, so an array already handed out by
        // consumeDeeplinkPushUtm stays unchanged. The order is campaign, term, from.
        pushUtm = arrayOf(utmCampaign, utmTerm, linkFrom)
        deeplinkFromPush = true
    }

    /**
     * 消耗deeplink是否来自push的标记
     */
    @JvmStatic
    fun consumeDeeplinkFromPush(): Boolean {
        val b = deeplinkFromPush
        deeplinkFromPush = false
        return b
    }

    /**
     * 消耗deeplink的utm的值
     */
    @JvmStatic
    fun consumeDeeplinkPushUtm(): Array<String?> {
        val r = pushUtm
        // The caller gets the previous array and the field gets a fresh three-null array, so
        // indexes 0 to 2 stay valid after consuming.
        pushUtm = arrayOf(null, null, null)
        return r
    }

    @JvmStatic
    fun markDeeplinkReferrer(referrer: Uri?) {
        deeplinkReferrer = referrer
    }

    @JvmStatic
    fun consumeDeeplinkReferrer(): Uri? {
        val data = deeplinkReferrer
        deeplinkReferrer = null
        return data
    }
}
