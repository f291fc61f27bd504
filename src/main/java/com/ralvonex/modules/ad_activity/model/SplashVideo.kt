/*
 * Holds one splash video entry, filled by Gson from the JSON keys named in each SerializedName and
 * passed between Android components as a Parcelable; every field except id may be null.
 */
package com.ralvonex.modules.ad_activity.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Start and expiration times are strings, not numbers, so they must be parsed before any numeric
 * comparison.
 */
@Parcelize
data class SplashVideo(
    @SerializedName("id")
    val id: String,
    @SerializedName("video_url")
    var videoUrl: String?,
    @SerializedName("volume")
    var volume: Int?,
    @SerializedName("static_image_url")
    var staticImageUrl: String?,
    @SerializedName("deep_link")
    var deepLink: String?,
    @SerializedName("button_text")
    var buttonText: String?,
    @SerializedName("start_time_second")
    var startTimeSecond: String?,
    @SerializedName("expiration_time_second")
    var expirationTimeSecond: String?,
    @SerializedName("interval")
    var interval: Int?,
    @SerializedName("image_countdown_time")
    var imageCountdownTime: Int?,
    @SerializedName("tracking_info")
    val trackingInfo: TrackInfo?,
) : Parcelable
