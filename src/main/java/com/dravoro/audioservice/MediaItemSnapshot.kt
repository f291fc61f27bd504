/*
 * Holds the metadata of one media item, built from a loosely typed map or from JSON, written back
 * to JSON, and read through fallbacks for notification text.
 */
package com.dravoro.audioservice

import org.json.JSONObject

data class MediaItemSnapshot(
    val id: String,
    val title: String,
    val album: String?,
    val artist: String?,
    val durationMs: Long?,
    val artUri: String?,
    val displayTitle: String?,
    val displaySubtitle: String?,
    val displayDescription: String?
) {
    companion object {
        /**
         * Only id and title fall back to empty strings; other entries stay null when missing or of
         * another type, and duration takes any Number, so 1500.9 becomes 1500.
         */
        fun fromMap(map: Map<*, *>): MediaItemSnapshot =
            MediaItemSnapshot(
                id = map["id"] as? String ?: "",
                title = map["title"] as? String ?: "",
                album = map["album"] as? String,
                artist = map["artist"] as? String,
                durationMs = (map["duration"] as? Number)?.toLong(),
                artUri = map["artUri"] as? String,
                displayTitle = map["displayTitle"] as? String,
                displaySubtitle = map["displaySubtitle"] as? String,
                displayDescription = map["displayDescription"] as? String
            )

        fun fromJson(obj: JSONObject): MediaItemSnapshot {
            // Treats an absent key, JSON null or an empty string alike as null, so empty optional
            // fields never come back as empty strings.
            fun JSONObject.optStringOrNull(key: String): String? {
                if (isNull(key)) return null
                val value = optString(key)
                return if (value.isEmpty()) null else value
            }
            return MediaItemSnapshot(
                id = obj.optString("id"),
                title = obj.optString("title"),
                album = obj.optStringOrNull("album"),
                artist = obj.optStringOrNull("artist"),
                durationMs = if (obj.isNull("duration")) null else obj.optLong("duration"),
                artUri = obj.optStringOrNull("artUri"),
                displayTitle = obj.optStringOrNull("displayTitle"),
                displaySubtitle = obj.optStringOrNull("displaySubtitle"),
                displayDescription = obj.optStringOrNull("displayDescription")
            )
        }
    }

    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("title", title)
        // Putting a null value removes the key in org.json, so null fields are simply absent from
        // the output.
        obj.put("album", album)
        obj.put("artist", artist)
        obj.put("duration", durationMs)
        obj.put("artUri", artUri)
        obj.put("displayTitle", displayTitle)
        obj.put("displaySubtitle", displaySubtitle)
        obj.put("displayDescription", displayDescription)
        return obj
    }

    val notificationTitle: String
        get() = displayTitle ?: title

    /**
     * Falls back from displaySubtitle to artist to album; with only album set the subtitle is the
     * album, and with none it is null.
     */
    val notificationSubtitle: String?
        get() = displaySubtitle ?: artist ?: album
}
