/*
 * Turns a deep link's query parameters into a traffic channel label and keeps it in a lazily
 * created key-value cache, which getChannel reads back. A value exists only after refresh has
 * stored one, and getChannel returns null again once that entry is older than the cache's
 * threshold.
 */
package com.dravoro.base.business.traffic_channel

import android.net.Uri
import kotlin.jvm.JvmStatic

object TrafficChannelHelper {

    private val cache by lazy {
        TrafficChannelKvCache()
    }

    /**
     * 获取本地缓存的渠道信息
     *
     * @return 渠道信息，没有缓存或缓存数据已过期时为null
     */
    @JvmStatic
    fun getChannel() = cache.getChannel()

    /**
     * Checks run in order and the first match wins: any gclid parameter gives "google_sem", a
     * campaign containing "_sem_" also gives "google_sem", otherwise a non-empty aid of 42 gives
     * "aid_42", and anything else gives null.
     */
    private fun parse(uri: Uri): String? {
        val gclid = uri.getQueryParameter("gclid")
        if (gclid != null) {
            return "google_sem"
        }
        //filter google sem channels
        val utm_campaign = uri.getQueryParameter("utm_campaign")
        if (utm_campaign?.contains("_sem_") == true) {
            return "google_sem"
        }
        val aid = uri.getQueryParameter("aid")
        if (aid.isNullOrEmpty()) {
            return null
        }
        return "aid_$aid"
    }

    /**
     * 根据deep link刷新渠道
     *
     * @param uri 包含渠道信息的uri
     */
    @JvmStatic
    fun refresh(uri: Uri) {
        // Opaque URIs such as "mailto:x" have no query part, and Uri.getQueryParameter throws on
        // them, so they are skipped before parsing.
        if (uri.isOpaque) {
            return
        }
        // Only a non-null result overwrites the cache, so a link without channel parameters keeps
        // the earlier channel and its timestamp.
        parse(uri)?.takeIf { it.isNotEmpty() }?.let {
            cache.setChannel(it)
        }
    }
}
