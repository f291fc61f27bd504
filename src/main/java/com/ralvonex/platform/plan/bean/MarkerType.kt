package com.ralvonex.platform.plan.bean

/**
 * How a product's map marker is drawn, by the product's `marker_type`: an activity marker shows the
 * product image, a text marker shows `marker_text`.
 */
enum class MarkerType(val type: String) {
    ACTIVITY("activity"),
    Text("text")
}
