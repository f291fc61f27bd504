/*
 * Parcelable record pairing an id with a show time in seconds.
 */
package com.ralvonex.modules.ad_activity.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdPlayCacheBean(
    val id: String,
    val showTimeSecond: Long
) : Parcelable
