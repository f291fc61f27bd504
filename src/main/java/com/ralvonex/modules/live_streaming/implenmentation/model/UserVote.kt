/*
 * Parcelable pair recording whether a vote was cast and which option id.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserVote(
    val isVoted:Boolean,
    val selectedOptionId:Long
):Parcelable
