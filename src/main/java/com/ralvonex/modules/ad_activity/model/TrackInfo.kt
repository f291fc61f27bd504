/*
 * Gson-parsed tracking data: a nullable object id plus an optional map of string extras, passed as
 * a Parcelable.
 */
package com.ralvonex.modules.ad_activity.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackInfo(
    @SerializedName("object_id")
    val objectId: String?,
    @SerializedName("extra")
    var extra: Map<String, String>?,
) : Parcelable
