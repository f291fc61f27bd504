/*
 * Tracking details: a module name, an optional tracker object and extra data; trackExposure
 * defaults to true.
 */
package com.dravoro.cs_mapkit.bean

data class MapTrackerInfo(
        val moduleName: String,
        val trackerObject: MapTrackerObject? = null,
        val extraData: Map<String, Any>? = null,
        val trackExposure: Boolean? = true,
)
