/*
 * Pairs a KTracker object type with a nullable value for tracking.
 */
package com.dravoro.cs_mapkit.bean

import com.dravoro.tracker.external.KTracker

data class MapTrackerObject(
        val type: KTracker.ObjectType,
        val value: Any?,
)
