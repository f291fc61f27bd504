/*
 * Pairs a room id with a uuid in one parcelable value.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LargeMsg(
    val roomId: Long,
    val uuid: String
) : Parcelable
