/*
 * Holds one recommendation banner that Gson parses from snake_case keys. It is Parcelable and
 * Serializable, so it can travel in a Bundle or Intent. Missing strings default to empty, and
 * tracking defaults to a TrackInfo built from two nulls.
 */
package com.ralvonex.view.recommend_banner

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralvonex.modules.ad_activity.model.TrackInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendBannerBean(
        @SerializedName("title")
        @JvmField
        var title: String? = "",

        @SerializedName("banner_url")
        @JvmField
        var bannerUrl: String? = "",

        @SerializedName("deep_link")
        @JvmField
        var deepLink: String? = "",

        @SerializedName("description")
        @JvmField
        var description: String? = "",

        @SerializedName("track_info")
        @JvmField
        var trackInfo: TrackInfo = TrackInfo(null, null)
) : Parcelable, Serializable
