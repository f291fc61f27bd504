/*
 * Adapts the fragment's room-info refresh to a no-argument function so it can be passed around as
 * a callback.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView

internal class RefreshAction(
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshRoomInfo2()
    }
}
