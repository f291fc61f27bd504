/*
 * Per-tab state read by HotelMapFilterTab: the label, the selected marker, and whether taps count.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

class HotelMapFilterTabItemEntity(
    val text: String,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
)
