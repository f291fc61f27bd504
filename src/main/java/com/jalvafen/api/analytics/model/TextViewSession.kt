/*
 * Records one tap on a text element with its title, view type, position, size, and an initial and
 * a current boolean state.
 */
package com.jalvafen.api.analytics.model

/**
 * Fields default to null or zero, so instances can start empty.
 */
data class TextViewSession(
    var text_session_id: String? = null,
    var text_title: String? = null,
    var text_tap_timestamp: Long = 0,
    var element_id: Int = 0,
    var view_type: String? = null,
    var initial_state: Boolean? = null,
    var current_state: Boolean? = null,
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,
    var height: Int? = null,
    var width: Int? = null,
)
