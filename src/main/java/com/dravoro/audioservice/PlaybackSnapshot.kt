/*
 * Holds one immutable view of playback state and converts it between a loosely typed map, a JSON
 * string and field-by-field comparisons. fromMap and fromJson give every missing or mistyped field
 * a default, so partial input still produces a snapshot. The two differs methods let a caller
 * decide separately whether the notification or the session state needs refreshing, and each
 * treats a null previous snapshot as changed.
 */
package com.dravoro.audioservice

import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PlaybackSnapshot(
    val processingState: ProcessingState,
    val playing: Boolean,
    val controls: List<MediaControlSpec>,
    val compactActionIndices: List<Int>,
    val systemActions: List<Int>,
    val updatePositionMs: Long,
    val bufferedPositionMs: Long,
    val speed: Float,
    val updateTimeMs: Long,
    val queueIndex: Int?,
    val mediaItem: MediaItemSnapshot?,
) {
    /**
     * True for every state except IDLE, including COMPLETED and ERROR.
     */
    val requiresForegroundService: Boolean
        get() = processingState != ProcessingState.IDLE

    /**
     * Compares only the fields a notification shows, so a change in position, speed, queue index
     * or system actions alone returns false.
     */
    fun notificationDiffers(other: PlaybackSnapshot?): Boolean {
        if (other == null) {
            return true
        }
        return playing != other.playing ||
            processingState != other.processingState ||
            controls != other.controls ||
            compactActionIndices != other.compactActionIndices ||
            mediaItem != other.mediaItem
    }

    fun sessionStateDiffers(other: PlaybackSnapshot?): Boolean {
        if (other == null) {
            return true
        }
        if (
            playing != other.playing ||
            processingState != other.processingState ||
            speed != other.speed ||
            queueIndex != other.queueIndex ||
            mediaItem != other.mediaItem
        ) {
            return true
        }
        // Positions move constantly during playback, so only a gap above SEEK_THRESHOLD_MS counts:
        // 5000 against 5800 returns false, while 5000 against 6200 returns true.
        return abs(updatePositionMs - other.updatePositionMs) > SEEK_THRESHOLD_MS
    }

    @Throws(JSONException::class)
    fun toJson(): String {
        val json = JSONObject()
        json.put("processingState", processingState.index)
        json.put("playing", playing)
        json.put("controls", JSONArray(controls.map { it.toJson() }))
        json.put("compactActionIndices", JSONArray(compactActionIndices))
        json.put("systemActions", JSONArray(systemActions))
        json.put("updatePosition", updatePositionMs)
        json.put("bufferedPosition", bufferedPositionMs)
        json.put("speed", speed)
        json.put("updateTime", updateTimeMs)
        // When queueIndex and mediaItem are null they are left out, and fromJson reads a missing
        // key back as null.
        if (queueIndex != null) {
            json.put("queueIndex", queueIndex)
        }
        if (mediaItem != null) {
            json.put("mediaItem", mediaItem.toJson())
        }
        return json.toString()
    }

    companion object {
        /**
         * A gap of exactly 1000 ms still counts as unchanged, because the comparison is strictly
         * greater.
         */
        private const val SEEK_THRESHOLD_MS = 1000L

        @Throws(JSONException::class)
        fun fromJson(json: String): PlaybackSnapshot {
            val source = JSONObject(json)
            // A missing controls array gives an empty list, but an element that is not an object
            // makes getJSONObject throw JSONException.
            val controlsArray = source.optJSONArray("controls")
            val controls = controlsArray?.let { array ->
                (0 until array.length()).map { index ->
                    MediaControlSpec.fromJson(array.getJSONObject(index))
                }
            }.orEmpty()

            // An unknown state becomes IDLE through fromIndex, speed defaults to 1.0, positions
            // default to 0, and a missing updateTime takes the current clock time.
            return PlaybackSnapshot(
                processingState = ProcessingState.fromIndex(source.optInt("processingState", 0)),
                playing = source.optBoolean("playing", false),
                controls = controls,
                compactActionIndices = source.optJSONArray("compactActionIndices")?.toIntList().orEmpty(),
                systemActions = source.optJSONArray("systemActions")?.toIntList().orEmpty(),
                updatePositionMs = source.optLong("updatePosition", 0L),
                bufferedPositionMs = source.optLong("bufferedPosition", 0L),
                speed = source.optDouble("speed", 1.0).toFloat(),
                updateTimeMs = source.optLong("updateTime", System.currentTimeMillis()),
                queueIndex = if (source.isNull("queueIndex")) null else source.optInt("queueIndex"),
                mediaItem = source.optJSONObject("mediaItem")?.let { MediaItemSnapshot.fromJson(it) },
            )
        }

        /**
         * Accepts any Number type and converts it, and drops non-numeric list entries and non-map
         * controls without failing. The compact indices are read from androidCompactActionIndices,
         * not from the key that toJson writes.
         */
        fun fromMap(map: Map<*, *>): PlaybackSnapshot {
            return PlaybackSnapshot(
                processingState = ProcessingState.fromIndex((map["processingState"] as? Number)?.toInt() ?: 0),
                playing = map["playing"] as? Boolean ?: false,
                controls = (map["controls"] as? List<*>)
                    ?.filterIsInstance<Map<*, *>>()
                    ?.map { MediaControlSpec.fromMap(it) }
                    .orEmpty(),
                compactActionIndices = (map["androidCompactActionIndices"] as? List<*>)
                    ?.filterIsInstance<Number>()
                    ?.map { it.toInt() }
                    .orEmpty(),
                systemActions = (map["systemActions"] as? List<*>)
                    ?.filterIsInstance<Number>()
                    ?.map { it.toInt() }
                    .orEmpty(),
                updatePositionMs = (map["updatePosition"] as? Number)?.toLong() ?: 0L,
                bufferedPositionMs = (map["bufferedPosition"] as? Number)?.toLong() ?: 0L,
                speed = (map["speed"] as? Number)?.toFloat() ?: 1.0f,
                updateTimeMs = (map["updateTime"] as? Number)?.toLong() ?: System.currentTimeMillis(),
                queueIndex = (map["queueIndex"] as? Number)?.toInt(),
                mediaItem = (map["mediaItem"] as? Map<*, *>)?.let { MediaItemSnapshot.fromMap(it) },
            )
        }

        /**
         * getInt throws JSONException for an element it cannot read as an int, and fromJson passes
         * this on to its caller.
         */
        private fun JSONArray.toIntList(): List<Int> {
            return (0 until length()).map { getInt(it) }
        }
    }
}
