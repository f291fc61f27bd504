/*
 * Holds an exposure time threshold and an exposure ratio as immutable settings.
 */
package com.dravoro.eventtracker.config

data class TrackingConfig(
    val exposureTimeThreshold: Int,
    val exposureRatio: Float
)
