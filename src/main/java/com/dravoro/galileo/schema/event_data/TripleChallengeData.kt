/*
 * Carries stage level, stage status and game status strings as an immutable event payload with a
 * fixed schema id and JSON output from toJsonDisableHtmlEscaping. Instances come from Builder,
 * whose chained setters each return that same builder.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class TripleChallengeData private constructor(
    @SerializedName("stage_level")
    val stageLevel: String?,
    @SerializedName("stage_level_status")
    val stageLevelStatus: String?,
    @SerializedName("game_status")
    val gameStatus: String?
) : Serializable {
    /**
     * The getter returns the same constant literal on every read, so all instances report one id
     * whatever their field values.
     */
    override val schema: String
        get() = "com.dravoro.galileo.TripleChallengeData:1.0.0"

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var stageLevel: String? = null

        private var stageLevelStatus: String? = null

        private var gameStatus: String? = null

        fun stageLevel(stageLevel: String?) = apply { this.stageLevel = stageLevel }

        fun stageLevelStatus(stageLevelStatus: String?) =
            apply { this.stageLevelStatus = stageLevelStatus }

        fun gameStatus(gameStatus: String?) = apply { this.gameStatus = gameStatus }

        fun build() = TripleChallengeData(
            stageLevel,
            stageLevelStatus,
            gameStatus
        )
    }
}
