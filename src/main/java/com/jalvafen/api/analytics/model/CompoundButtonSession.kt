package com.jalvafen.api.analytics.model

/**
 * Both states stay null until set, so null is distinct from false (unchecked). The timestamp and
 * element_id default to 0. Since all fields are var, hashCode changes after mutation, so don't
 * mutate instances kept in hash-based collections.
 */
data class CompoundButtonSession(
    // Unique identifier for the switch click session
    var compound_button_session_id: String? = null,
    // Button title
    var compound_button_title: String? = null,
    // Tap timestamp
    var compound_button_tap_timestamp: Long = 0,
    // Initial button state (checked or unchecked)
    var initial_state: Boolean? = null,
    // Final button state (checked or unchecked)
    var current_state: Boolean? = null,
    // ID of the touched element
    var element_id: Int = 0,
    // Type of the view
    var view_type: String? = null,
    // X coordinate of the tap
    var x_coordinate: Double? = null,
    // Y coordinate of the tap
    var y_coordinate: Double? = null,
    // X coordinate on screen
    var screen_x_coordinate: Double? = null,
    // Y coordinate on screen
    var screen_y_coordinate: Double? = null,
    // Element height
    var height: Int? = null,
    // Element width
    var width: Int? = null,
)
