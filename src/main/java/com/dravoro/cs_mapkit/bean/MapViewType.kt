/*
 * Map engines, each with a type key and a report name.
 */
package com.dravoro.cs_mapkit.bean

enum class MapViewType(val type: String, val reportName: String) {
    GOOGLE("google_map", "google"),
    MAPBOX("mapbox_map", "mapbox"),
    AMAP("amap", "amap");

    companion object {
        fun parse(value: String?): MapViewType {
            // Matches on type, so parse("amap") gives AMAP; null or unknown input falls back to
            // MAPBOX.
            return values().firstOrNull { item -> item.type == value } ?: MAPBOX
        }
    }
}
