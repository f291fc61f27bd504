/*
 * Parcelable message carrying a numeric type, a room id and an optional nested game record, whose
 * own optional tracing data holds two string fields.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinWheelMsg(
    val type: Long,
    val roomId: Long,
    val game: Game?
) : Parcelable {

    @Parcelize
    data class Game(
        val action: Long,
        val countdown: Long,
        val url: String,
        val tips: String,
        val iconTitle: String,
        val tracingData: TracingData?
    ) : Parcelable

    /**
     * Nullable where used, so a game may arrive without it.
     */
    @Parcelize
    data class TracingData(
        val game_uuid: String,
        val game_type: String
    ) : Parcelable

}
