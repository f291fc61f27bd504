// View accessors for layout dialog_hotel_api_person_and_room_filter.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelApiPersonAndRoomFilterFragment.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.R
import com.airbnb.epoxy.EpoxyRecyclerView
import android.view.View

internal val HotelApiPersonAndRoomFilterFragment.recycler_view: EpoxyRecyclerView
    get() = requireView().requireViewById<EpoxyRecyclerView>(R.id.recycler_view)

internal val HotelApiPersonAndRoomFilterFragment.close: View
    get() = requireView().requireViewById<View>(R.id.close)

internal val HotelApiPersonAndRoomFilterFragment.confirm_container: View
    get() = requireView().requireViewById<View>(R.id.confirm_container)
