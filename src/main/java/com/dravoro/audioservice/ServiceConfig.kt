/*
 * Holds the settings the foreground service and its notification are set up with, built from a
 * loosely typed map or read back from JSON. fromMap fills a default for each entry that is missing
 * or of the wrong type. toJson writes each field under its property name, and fromJson reads those
 * same names. The map keys differ from the JSON keys, so a map cannot be passed to fromJson.
 */
package com.dravoro.audioservice

import org.json.JSONObject

/**
 * Everything the Android platform side needs to set up the foreground
 * service and its notification. Can be serialized to and parsed from a
 * JSON string.
 */
data class ServiceConfig(
    val notificationChannelId: String,
    val notificationChannelName: String,
    val notificationChannelDescription: String?,
    val notificationIcon: String,
    val notificationColor: Int?,
    val showNotificationBadge: Boolean,
    val notificationClickStartsActivity: Boolean,
    val notificationOngoing: Boolean,
    val stopForegroundOnPause: Boolean,
    val activityClassName: String?,
) {
    /** Serialize to a JSON string. */
    fun toJson(): String {
        val o = JSONObject()
        o.put("notificationChannelId", notificationChannelId)
        o.put("notificationChannelName", notificationChannelName)
        // JSONObject.put with a null value removes the key rather than storing JSON null, so null
        // description, color and activity class are simply absent from the output.
        o.put("notificationChannelDescription", notificationChannelDescription)
        o.put("notificationIcon", notificationIcon)
        o.put("notificationColor", notificationColor)
        o.put("showNotificationBadge", showNotificationBadge)
        o.put("notificationClickStartsActivity", notificationClickStartsActivity)
        o.put("notificationOngoing", notificationOngoing)
        o.put("stopForegroundOnPause", stopForegroundOnPause)
        o.put("activityClassName", activityClassName)
        return o.toString()
    }

    companion object {
        /** Appended to the package name to form the default channel id. */
        private const val DEFAULT_CHANNEL_SUFFIX = ".channel"

        /** Returns null when the key is missing, JSON null or an empty string. */
        private fun JSONObject.optStringOrNull(key: String): String? {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // gives null here.
            if (isNull(key)) return null
            val s = optString(key)
            return if (s.isEmpty()) null else s
        }

        fun fromJson(json: String): ServiceConfig {
            val o = JSONObject(json)
            // Missing required strings become "" from optString. Missing booleans become false,
            // except the two that default to true, matching fromMap. The isNull check on color
            // matters because optInt would turn a missing color into 0, which is indistinguishable
            // from a real 0.
            return ServiceConfig(
                notificationChannelId = o.optString("notificationChannelId"),
                notificationChannelName = o.optString("notificationChannelName"),
                notificationChannelDescription = o.optStringOrNull("notificationChannelDescription"),
                notificationIcon = o.optString("notificationIcon"),
                notificationColor = if (o.isNull("notificationColor")) null else o.optInt("notificationColor"),
                showNotificationBadge = o.optBoolean("showNotificationBadge"),
                notificationClickStartsActivity = o.optBoolean("notificationClickStartsActivity", true),
                notificationOngoing = o.optBoolean("notificationOngoing"),
                stopForegroundOnPause = o.optBoolean("stopForegroundOnPause", true),
                activityClassName = o.optStringOrNull("activityClassName"),
            )
        }

        /**
         * Build a config from a raw map, falling back to defaults for
         * missing or mistyped entries.
         */
        fun fromMap(map: Map<*, *>, packageName: String): ServiceConfig {
            val id = map["androidNotificationChannelId"] as? String
            // Only a missing or non-String id falls back, so an empty string is kept. With
            // packageName "com.example.app" the default is "com.example.app.channel".
            val channelId = id ?: "$packageName$DEFAULT_CHANNEL_SUFFIX"
            val name = map["androidNotificationChannelName"] as? String ?: "Notifications"
            val desc = map["androidNotificationChannelDescription"] as? String
            val icon = map["androidNotificationIcon"] as? String ?: "mipmap/ic_launcher"
            // Any Number is accepted and truncated by toInt. For example, a Long of 0xFF2196F3
            // (4280391411) becomes the signed ARGB int -14575885.
            val color = (map["notificationColor"] as? Number)?.toInt()
            val badge = map["androidShowNotificationBadge"] as? Boolean ?: false
            val startsActivity = map["androidNotificationClickStartsActivity"] as? Boolean ?: true
            val ongoing = map["androidNotificationOngoing"] as? Boolean ?: false
            // Both this and the click-starts-activity flag default to true when absent, unlike the
            // other flags.
            val stopOnPause = map["androidStopForegroundOnPause"] as? Boolean ?: true
            val activityClass = map["androidActivityClassName"] as? String
            return ServiceConfig(
                notificationChannelId = channelId,
                notificationChannelName = name,
                notificationChannelDescription = desc,
                notificationIcon = icon,
                notificationColor = color,
                showNotificationBadge = badge,
                notificationClickStartsActivity = startsActivity,
                notificationOngoing = ongoing,
                stopForegroundOnPause = stopOnPause,
                activityClassName = activityClass,
            )
        }
    }
}
