// View accessors for layout fragment_hotel_detail_page.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelDetailPageFragment.2.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.R
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiDetailBottomIndicatorView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiTitleView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardView

/**
 * These accessors go through requireView(), which throws IllegalStateException while the fragment
 * has no view, before onCreateView returns or after onDestroyView; requireViewById then throws
 * when the id is absent, and every read searches the tree again.
 */
internal val HotelDetailPageFragment.recycler_view: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.recycler_view)

internal val HotelDetailPageFragment.price_indicator: HotelApiDetailBottomIndicatorView
    get() = requireView().requireViewById<HotelApiDetailBottomIndicatorView>(R.id.price_indicator)

/**
 * The declared TopNavigationTabLayout type must match the class the layout uses for this id, or
 * the read fails with a cast error.
 */
internal val HotelDetailPageFragment.tab_bar: TopNavigationTabLayout
    get() = requireView().requireViewById<TopNavigationTabLayout>(R.id.tab_bar)

internal val HotelDetailPageFragment.loading_indicator: HotelLoadingIndicatorView
    get() = requireView().requireViewById<HotelLoadingIndicatorView>(R.id.loading_indicator)

internal val HotelDetailPageFragment.title_view: HotelApiTitleView
    get() = requireView().requireViewById<HotelApiTitleView>(R.id.title_view)

/**
 * The lookup covers everything under the fragment's root view; if several views share this id, the
 * first match found in the search is returned.
 */
internal val HotelDetailPageFragment.room_card_view: HotelApiRoomCardView
    get() = requireView().requireViewById<HotelApiRoomCardView>(R.id.room_card_view)
