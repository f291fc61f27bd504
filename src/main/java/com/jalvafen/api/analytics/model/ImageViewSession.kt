/*
 * Holds one image view tap as mutable fields: an id, timestamp, description, element and view
 * type, local and screen coordinates, and size.
 */
package com.jalvafen.api.analytics.model

/**
 * Every property has a default, so an instance can be built empty and filled in later: the
 * timestamp and element id start at 0 and the rest at null.
 */
data class ImageViewSession(var image_view_session_id: String? = null,
                            var image_view_tap_timestamp: Long = 0,
                            var image_view_description: String? = null,
                            var element_id: Int = 0,
                            var view_type: String? = null,
                            var x_coordinate: Double? = null,
                            var y_coordinate: Double? = null,
                            var screen_x_coordinate: Double? = null,
                            var screen_y_coordinate: Double? = null,
                            var height: Int? = null,
                            var width: Int? = null) {


    /**
     * Lists all eleven properties in constructor order, printing null for any left unset.
     */
    override fun toString(): String {
        return "ImageViewSession(image_view_session_id=$image_view_session_id, image_view_tap_timestamp=$image_view_tap_timestamp, image_view_description=$image_view_description, element_id=$element_id, view_type=$view_type, x_coordinate=$x_coordinate, y_coordinate=$y_coordinate, screen_x_coordinate=$screen_x_coordinate, screen_y_coordinate=$screen_y_coordinate, height=$height, width=$width)"
    }
}
