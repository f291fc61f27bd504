/*
 * Mutable record of one touch sample: a timestamp, x and y, and a height and width.
 */
package com.jalvafen.api.analytics.model

data class TouchCoordinate(
    var timeStamp: Long = 0,
    var x: Double? = null,
    var y: Double? = null,
    var height: Int? = null,
    var width: Int? = null
)
