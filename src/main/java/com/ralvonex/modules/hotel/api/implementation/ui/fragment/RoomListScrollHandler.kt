package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.ralvonex.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_HIDDEN_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_TAB_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardViewModel_

/**
 * Handle the scroll event of room list.
 */
internal class RoomListScrollHandler(
    private val view: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (List<HotelRoomInfo>) -> Unit {
    override fun invoke(rooms: List<HotelRoomInfo>) {
        // Update the room list before scrolling.
        fragment.updateBottomBar(rooms, false)

        // Find position of the first filters model in the list of epoxy models.
        val models = fragment.controller.adapter.copyOfModels
        // With no HotelApiScheduleFiltersViewModel_ the flag defaults to true, but the next line then
        // returns early anyway.
        val hasSelectTab =
            models.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull()?.let { !it.selectTab().isNullOrEmpty() } ?: true
        // With no HotelApiScheduleFiltersViewModel_ among the models the list is updated but no scroll happens.
        val filtersModel: EpoxyModel<*> = models.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull() ?: return
        // The index is the adapter position passed to scrollToPositionWithOffset.
        val finalPosition = models.indexOf(filtersModel)
        // The filtersModel is always a HotelApiScheduleFiltersViewModel_ here, so the
        // HotelApiRoomCardViewModel_ branch applies only if a model is both types.
        val delta = HotelDetailPageTitleBehavior.TITLE_HEIGHT + when (filtersModel) {
            is HotelApiRoomCardViewModel_ -> if (hasSelectTab) {
                FILTERS_VIEW_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT
            } else {
                FILTERS_VIEW_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT - FILTERS_VIEW_TAB_HEIGHT
            }
            is HotelApiScheduleFiltersViewModel_ -> -(if (hasSelectTab) {
                FILTERS_VIEW_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT
            } else {
                FILTERS_VIEW_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT - FILTERS_VIEW_TAB_HEIGHT
            })
            else -> 0f
        }
        // Looks up the list by id in the fragment's view instead of using the view field, and
        // casts its layout manager to the app's LinearLayoutManager.
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        (recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(finalPosition, delta.toInt())
    }
}
