// View accessors for layout fragment_hotel_detail_page.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelDetailPageFragment.2.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.R
import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal val HotelDetailPageFragment.recycler_view: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.recycler_view)

internal val HotelDetailPageFragment.price_indicator: View
    get() = requireView().requireViewById<View>(R.id.price_indicator)

internal val HotelDetailPageFragment.tab_bar: View
    get() = requireView().requireViewById<View>(R.id.tab_bar)

internal val HotelDetailPageFragment.loading_indicator: View
    get() = requireView().requireViewById<View>(R.id.loading_indicator)

internal val HotelDetailPageFragment.title_view: View
    get() = requireView().requireViewById<View>(R.id.title_view)

internal val HotelDetailPageFragment.room_card_view: View
    get() = requireView().requireViewById<View>(R.id.room_card_view)
