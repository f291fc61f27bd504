/*
 * Parcelable pair of an object id and optional string extra data.
 */
package com.dravoro.cs_share.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShareTrackInfo(
    val objectId: String?,
    val extraData: HashMap<String, String>?
): Parcelable
