package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Handles click events for floating tabs.
 */
internal class TabSelectHandler(
    private val view: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (String?) -> Unit {
    override fun invoke(tabName: String?) {
        // A null tab name is stored as an empty string, but clearRoomLabels still receives the raw
        // nullable value.
        fragment.controller.selectTab = tabName ?: ""
        // reset all room labels
        fragment.controller.clearRoomLabels(tabName)
        // The selected tab and labels take effect only once the models are rebuilt.
        fragment.controller.requestModelBuild()
    }
}
