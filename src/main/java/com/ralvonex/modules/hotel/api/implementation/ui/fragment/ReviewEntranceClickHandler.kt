/*
 * Opens the Flutter review list for the current hotel with an empty review filter. When that page
 * pops, its result is handled here, and a GA click event is logged with the given position string
 * as its label.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

/**
 * Handles click events for hotel review entrance buttons.
 */
internal class ReviewEntranceClickHandler(
    private val view: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (String) -> Unit {
    override fun invoke(position: String) {
        val context = view.context
        // An absent hotel info or id becomes an empty string, used for both the route parameter
        // and the event category.
        val id = fragment.hotelInfo?.hotelId?.toString().orEmpty()
        RouterUtils.jumpToPage(
            context,
            "dravoro-flutter://hotels/review_list",
            mutableMapOf(
                "hotelId" to id,
                "review_filter" to ""
            ),
            flutterPopResultCallback = { result ->
                when (result.toString()) {
                    "from_hotel_review_list" -> {
                        // Only the pop result "from_hotel_review_list" triggers the scroll to the
                        // rooms section.
                        fragment.activityViewModel.requestScrollToRoomSection()
                    }
                    else -> Unit
                }
            }
        )
        GaEventTracker.pushEvent(
            "Hotel Detail Page (ID $id)",
            "Hotel Review Entrance Click",
            position
        )
    }
}
