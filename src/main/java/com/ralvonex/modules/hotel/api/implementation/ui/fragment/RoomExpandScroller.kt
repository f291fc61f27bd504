/*
 * Smooth-scrolls the detail list to the room card matching a room type id, then expands that room,
 * or passes -1 when expand is false. The card stops below the title bar and the visible part of
 * the filters view. One BooleanRef is shared by ExpandOnceAction, the scroll listener and the
 * smooth scroller, so the expand call runs once whichever path fires first. Nothing happens when
 * no card matches.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardViewModel_
import kotlin.jvm.internal.Ref

internal class RoomExpandScroller(
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment,
) : (Long, Boolean) -> Unit {

    // Expands the room at most once, whichever of scroll-stop or no-scroll-needed comes first
    class ExpandOnceAction(
        private val callbackTriggered: Ref.BooleanRef,
        private val fragment: HotelDetailPageFragment,
        private val expand: Boolean,
        private val roomTypeId: Long
    ) : () -> Unit {
        override fun invoke() {
            if (!callbackTriggered.element) {
                callbackTriggered.element = true
                // When expand is false, -1 is passed in place of the room type id.
                fragment.controller.expandRoomOf(if (expand) roomTypeId else -1)
            }
        }
    }

    class ScrollStopListener(private val onStopped: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onStopped.invoke()
                // Removing itself after the first idle state keeps later, unrelated scrolls from
                // reaching this action.
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    class OffsetSmoothScroller(
        fragment: HotelDetailPageFragment,
        private val offset: Float,
        private val onStopped: () -> Unit,
        context: Context?
    ) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Snapping to start aligns the card's top with the list's top, before calculateDtToFit
            // adds the offset.
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Milliseconds per pixel scale inversely with density, e.g. 100 / 400 dpi = 0.25 ms,
            // so 1000 px takes about 250 ms. A null DisplayMetrics divides by 1, giving 100 ms per
            // pixel.
            return 100f / (displayMetrics?.densityDpi ?: 1)
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Adding the offset moves the card that many pixels further down, so the overlaid
            // title and filters do not cover it.
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset.toInt()
        }

        override fun calculateTimeForDeceleration(dx: Int): Int {
            return super.calculateTimeForDeceleration(dx).also {
                // A zero deceleration time means no distance is left to cover, so the action runs
                // here instead of waiting for the listener.
                if (it == 0) {
                    onStopped.invoke()
                }
            }
        }
    }

    override fun invoke(roomTypeId: Long, expand: Boolean) {
        val epoxyAdapter = fragment.controller.adapter
        val models = epoxyAdapter.copyOfModels
        // Defaults to true when no schedule filters model is present, which picks the larger
        // offset.
        val hasSelectedTabs = models.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull()?.let {
            !it.selectTab().isNullOrEmpty()
        } ?: true

        val roomCardModel = models.filterIsInstance<HotelApiRoomCardViewModel_>().find {
            it.roomInfo().roomType.id == roomTypeId
        }
        if (roomCardModel != null) {
            // The + 0f makes the sum Float. For example, with title 50, filters 100 and hidden 40,
            // a selected tab gives 50 + 60 = 110. With tab height 30 and no selected tab, it gives
            // 50 + 30 = 80.
            val offset = HotelDetailPageTitleBehavior.TITLE_HEIGHT + 0f + if (hasSelectedTabs) {
                HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT
            } else {
                HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_HIDDEN_HEIGHT - HotelDetailPageFiltersViewBehavior.FILTERS_VIEW_TAB_HEIGHT
            }
            // The model's index in copyOfModels serves as the adapter position the scroller
            // targets.
            val roomCardModelPosition = models.indexOf(roomCardModel)

            // Starts false, and whichever of the listener or scroller path fires first flips it.
            val callbackTriggered = Ref.BooleanRef().apply { element = false }
            val expandOnceAction = ExpandOnceAction(callbackTriggered, fragment, expand, roomTypeId)

            val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // The listener is attached before the scroll starts so that it sees the idle state at
            // its end.
            recycler.addOnScrollListener(ScrollStopListener(expandOnceAction))
            val smoothScroller = OffsetSmoothScroller(fragment, offset, expandOnceAction, fragment.context)
            smoothScroller.targetPosition = roomCardModelPosition

            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
