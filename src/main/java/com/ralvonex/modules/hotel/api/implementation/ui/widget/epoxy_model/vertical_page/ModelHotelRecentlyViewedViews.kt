// View accessors for layout model_hotel_recently_viewed.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelRecentlyViewedListModel.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import com.dravoro.R
import com.airbnb.epoxy.EpoxyRecyclerView

internal val HotelRecentlyViewedListModel.Holder.recycler_view: EpoxyRecyclerView
    get() = containerView.requireViewById<EpoxyRecyclerView>(R.id.recycler_view)
