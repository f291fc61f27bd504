/*
 * Holds one saved affiliate attribution (aid, optional wid, extra aff_* parameters in
 * affiliateMap) as a Parcelable value, timed from when it was saved. Expiry is the save time plus
 * cookieDuration days, and that one rule drives checkExpired, the JSON export of the extra map and
 * the toString summary, so an expired record exports no extras.
 */
package com.dravoro.affiliate.external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

@Parcelize
data class AffiliateInfo(
    val version: Int = 1,
    val time: Long, // 保存时间，毫秒
    val aid: String, // 必须存在的字段
    var wid: String? = null,
    @Deprecated("button 项目遗留字段，已废弃，仅为 Parcelable 反序列化兼容保留")
    val affiliatePartner: String = "",
    @Deprecated("button 项目遗留字段，已废弃，仅为 Parcelable 反序列化兼容保留")
    val content: String = "",
    val affiliateMap: MutableMap<String, String> = mutableMapOf(), // key: aff_sid, aff_pid , aff_adid
    var affiliateType: String? = null,
    var cookieDuration: Int? = 30, // 30天
    val originalUrl:String?
) : Parcelable {

    val sid: String?
        get() = affiliateMap["aff_sid"]

    val pid: String?
        get() = affiliateMap["aff_pid"]

    val adid: String?
        get() = affiliateMap["aff_adid"]


    val isExpired: Boolean
        get() {
            // A null cookieDuration falls back to 30 days, giving 30 * 24 * 3600000 =
            // 2,592,000,000 ms; the L suffix makes the final multiplication happen in Long.
            val duration = (cookieDuration ?: 30) * 24 * 3600000L
            // The comparison is strict, so a record whose age equals the duration exactly still
            // counts as valid.
            return System.currentTimeMillis() - time > duration
        }

    fun checkExpired(): AffiliateInfo? {
        return if (isExpired) {
            null
        } else {
            this
        }
    }

    fun checkWidExist(): AffiliateInfo? {
        // An empty wid is treated the same as a missing one.
        return if (wid.isNullOrEmpty()) {
            null
        } else {
            this
        }
    }

    /**
     * 将 aidExtra (affiliateMap) 转换为 JSON 字符串
     */
    fun aidExtraToJsonString(): String? {
        // Returns null rather than "{}" when the map is empty, and also hides the extras once
        // expired.
        if (isExpired || affiliateMap.isEmpty()) {
            return null
        }
        return try {
            val json = JSONObject()
            affiliateMap.forEach { (key, value) ->
                json.put(key, value)
            }
            json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    override fun toString(): String {
        // Repeats the duration formula from isExpired, so the shown expiry date matches the expiry
        // check only while both stay the same.
        val expirationTime = time + (cookieDuration ?: 30) * 24 * 3600000L
        val expired = if (isExpired) "已过期" else "过期时间：${Date(expirationTime).toLocaleString()}"
        return """
            |aid = $aid
            |wid = $wid
            |affiliateMap = $affiliateMap
            |affiliateType = $affiliateType
            |cookieDuration = $cookieDuration
            |originalUrl = $originalUrl
            |aid_extra = ${aidExtraToJsonString()}
            |$expired
            """.trimMargin()
    }
}
