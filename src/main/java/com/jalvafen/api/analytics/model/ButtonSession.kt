package com.jalvafen.api.analytics.model

/**
 * Timestamps and element_id default to 0, not null, so unset reads as 0. is_long_pressed starts
 * false yet stays nullable. Mutating any var field changes equals and hashCode.
 */
data class ButtonSession(
    // Unique identifier for the tap session
    var button_session_id: String? = null,
    // Tap timestamp
    var button_tap_begin_timestamp: Long = 0,
    // Release timestamp
    var button_tap_end_timestamp: Long = 0,
    // Button title
    var button_title: String? = null,
    // ID of the touched element
    var element_id: Int = 0,
    // Long press flag
    var is_long_pressed: Boolean? = false,
    // X coordinate of the tap
    var x_coordinate: Double? = null,
    // Y coordinate of the tap
    var y_coordinate: Double? = null,
    // Element height
    var height: Int? = null,
    // Element width
    var width: Int? = null,
)
