/*
 * Response envelope that extends BaseResponseBean and whose result wraps an optional splash video.
 */
package com.ralvonex.modules.ad_activity.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoConfigBean(
    @SerializedName("result")
    val result: Result?
) : BaseResponseBean(), Parcelable {
    /**
     * Both result and splashVideo may be null, so callers must check each level before reading the
     * video.
     */
    @Parcelize
    data class Result(
        @SerializedName("splash_video")
        var splashVideo: SplashVideo? = null
    ) : Parcelable
}
