/*
 * When the room list arrives, updates the fragment's bottom bar with it, then jumps the list
 * without animation so the schedule filters model sits at a computed offset from the top. The
 * offset depends on whether that model has a selected tab. If there is no filters model, only the
 * bottom bar changes.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.ralvonex.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_

internal class RoomsLoadedScroller(
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (List<HotelRoomInfo>) -> Unit {

    override fun invoke(list: List<HotelRoomInfo>) {
        fragment.updateBottomBar(list, false)
        val epoxyAdapter = fragment.controller.adapter
        val models = epoxyAdapter.copyOfModels
        // Defaults to true when no filters model exists, although the scroll below is then skipped
        // anyway.
        val hasSelectedTabs = models.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull()
            ?.let { !it.selectTab().isNullOrEmpty() } ?: true
        val filtersModel = models.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull()

        if (filtersModel != null) {
            // Filters model sits below the title, shifted up by the visible part of the filters view
            val scrollY = HotelDetailPageTitleBehavior.TITLE_HEIGHT + 0f -
                if (hasSelectedTabs) {
                    // Subtracted here, unlike RoomExpandScroller, which adds it. With title 50,
                    // filters 100 and hidden 40, a selected tab gives 50 − 60 = −10. With tab
                    // height 30 and no selected tab, it gives 50 − 30 = 20.
                    HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
                } else {
                    HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
                }

            val filterModelPosition = models.indexOf(filtersModel)
            val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            val linearLayoutManager = recycler.layoutManager as LinearLayoutManager
            // The offset places the item's top that many pixels below the list's start edge, and a
            // negative value leaves it partly above. This jumps immediately, with no smooth
            // scroll.
            linearLayoutManager.scrollToPositionWithOffset(filterModelPosition, scrollY.toInt())
        }
    }
}
