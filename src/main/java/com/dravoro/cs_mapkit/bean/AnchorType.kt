package com.dravoro.cs_mapkit.bean

/**
 *
 * @param u x (value from 0 to 1)
 * @param v y (value from 0 to 1)
 * @param iconAnchor iOS string anchor
 */
enum class AnchorType(val u: Float,
                      val v: Float,
                      val iconAnchor: String) {
    /**
     * Anchors are fractions of the icon size; CENTER at 0.5, 0.5 puts the point mid-icon.
     */
    CENTER(0.5f , 0.5f , ""),
    LEFT(0.0f, 0.5f, ""),
    RIGHT(1.0f, 0.5f, ""),
    TOP(0.5f, 0.0f, ""),
    /**
     * A value of 1 puts the anchor on the bottom edge.
     */
    BOTTOM(0.5f, 1f, ""),

    TOP_LEFT(0.0f , 0.0f, ""),
    TOP_RIGHT(1.0f , 0.0f, ""),
    BOTTOM_LEFT(0.0f , 1.0f, ""),
    BOTTOM_RIGHT(1.0f , 1.0f, ""),
}
