/*
 * Parcelable vote record tying a room id and vote id to a question and its option list.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoteData(
    val roomId: Long,
    val questionName: String,
    val voteId: Long,
    val options: List<VoteOption>
):Parcelable
