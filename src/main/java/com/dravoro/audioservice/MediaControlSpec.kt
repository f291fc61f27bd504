/*
 * Describes one control button and converts it between a loosely typed map, which nests the custom
 * action name under customAction, and a flat JSON object that toJson and fromJson read back.
 */
package com.dravoro.audioservice

import org.json.JSONObject

data class MediaControlSpec(
    val androidIcon: String,
    val label: String,
    val action: Int,
    val customActionName: String?
) {
    companion object {
        /**
         * Missing or wrongly typed entries become empty strings, action becomes -1, and a number
         * such as 2.0 truncates to 2.
         */
        fun fromMap(map: Map<*, *>): MediaControlSpec =
            MediaControlSpec(
                androidIcon = map["androidIcon"] as? String ?: "",
                label = map["label"] as? String ?: "",
                action = (map["action"] as? Number)?.toInt() ?: -1,
                customActionName = (map["customAction"] as? Map<*, *>)?.get("name") as? String
            )

        fun fromJson(obj: JSONObject): MediaControlSpec =
            MediaControlSpec(
                androidIcon = obj.optString("androidIcon"),
                label = obj.optString("label"),
                action = obj.optInt("action", -1),
                customActionName = obj.optString("customActionName").takeIf { it.isNotEmpty() }
            )
    }

    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("androidIcon", androidIcon)
        obj.put("label", label)
        obj.put("action", action)
        // The key is left out when null, so fromJson's optString sees an empty string and turns it
        // back into null.
        if (customActionName != null) {
            obj.put("customActionName", customActionName)
        }
        return obj
    }
}
