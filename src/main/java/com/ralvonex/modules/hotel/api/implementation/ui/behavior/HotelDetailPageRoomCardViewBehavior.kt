/*
 * Pins the card of the currently expanded room just below the title and filters bar while the
 * hotel detail list scrolls, like a sticky header. The first time the coordinator offers a
 * RecyclerView sibling, the behavior adds scroll and layout-change listeners to it, and every
 * event runs handleUpdate. handleUpdate reads the Epoxy models from the controller stored in the
 * list's tag, refreshes the card with the expanded room's data and recomputes the filters offset.
 * It then calls showRoomCard, hideRoomCard or moveTo, which only set the card's translationY and
 * progress, so roomCardView and filtersOffset must already be set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.ApplicationContainer
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_HIDDEN_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageFiltersViewBehavior.Companion.FILTERS_VIEW_TAB_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior.Companion.TITLE_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.RoomPackageModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardViewModel_

class HotelDetailPageRoomCardViewBehavior : CoordinatorLayout.Behavior<HotelApiRoomCardView> {

    constructor() : super()
    /**
     * The two-argument constructor is the one the coordinator uses when the behavior is named in
     * layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        // Half a dp in pixels, computed once from the application context; showRoomCard raises the
        // pinned card by this amount.
        private val hairlineWidthPx = CommonUtil.dp2px(ApplicationContainer.getApplication(), 0.5f)
    }

    /**
     * Keeps the listeners from being added twice, since the coordinator calls layoutDependsOn for
     * every sibling on each layout pass.
     */
    private var listenerAttached = false
    /**
     * Distance below the title at which the card is pinned; handleUpdate writes it before any show
     * or move, and showRoomCard reads it.
     */
    private var filtersOffset: Int = 0
    private lateinit var roomCardView: HotelApiRoomCardView

    override fun layoutDependsOn(parent: CoordinatorLayout, child: HotelApiRoomCardView, dependency: View): Boolean {
        val recyclerView = dependency as? RecyclerView
        // Only the first RecyclerView seen is wired up; later lists and views of other types are
        // ignored.
        if (recyclerView != null && !listenerAttached) {
            listenerAttached = true
            roomCardView = child
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    handleUpdate(recyclerView, child)
                }
            })
            // Re-runs the update after the list lays out again, even when it has not scrolled.
            recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                LogUtil.v("RoomCardViewBehavior", "onLayoutChange")
                handleUpdate(recyclerView, child)
            }
        }
        // the listeners drive the position; no layout dependency is declared
        return false
    }

    private fun handleUpdate(recyclerView: RecyclerView, child: HotelApiRoomCardView) {
        // Without an Epoxy controller in the tag there are no models to inspect, so the card keeps
        // its current position.
        val controller = recyclerView.tag as? EpoxyController ?: return
        val models = controller.adapter.copyOfModels
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // Only the first expanded room is tracked; when no room is expanded, the card is moved out
        // of view.
        val expandedRoom = models
            .filterIsInstance<HotelApiRoomCardViewModel_>()
            .firstOrNull { it.packagesExpanded() }

        if (expandedRoom == null) {
            LogUtil.v("RoomCardViewBehavior", "handleUpdate -> hide view when no room expanded")
            hideRoomCard()
            return
        }
        roomCardView.updateState(
            expandedRoom.roomInfo(),
            expandedRoom.packagesExpanded(),
            expandedRoom.callback()
        )

        val filtersModel = models
            .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
            .firstOrNull()
        val selectedTabStringId = filtersModel?.selectTab()
        // When a filters model exists but no tab is selected, the tab row is left out of the
        // visible height; with no filters model, the full height is used.
        val filtersVisibleHeight = if (filtersModel != null && selectedTabStringId.isNullOrEmpty()) {
            FILTERS_VIEW_HEIGHT - FILTERS_VIEW_TAB_HEIGHT
        } else {
            FILTERS_VIEW_HEIGHT
        }
        val filtersHiddenHeight = FILTERS_VIEW_HIDDEN_HEIGHT
        // For example, a visible height of 100 and a hidden height of 40 give an offset of 60, so
        // the card pins at TITLE_HEIGHT + 60.
        this.filtersOffset = (filtersVisibleHeight - filtersHiddenHeight).toInt()

        val expandedRoomIndex = models.indexOf(expandedRoom)
        // The expanded room's row is at or above the first visible position, so the room's package
        // rows decide where the card goes.
        if (layoutManager.findFirstVisibleItemPosition() >= expandedRoomIndex) {
            // expanded room card has reached the top of the list

            val lastPackageOfExpandedRoom = models.findLast {
                // The last package row whose roomId matches this room type marks the end of the
                // room's section.
                it is RoomPackageModel && it.roomPackageInfo.roomId == expandedRoom.roomInfo().roomType.id
            }
            if (lastPackageOfExpandedRoom == null) {
                LogUtil.w("RoomCardViewBehavior", "handleUpdate -> no package found with id = ${expandedRoom.roomInfo().roomType.id}")
                showRoomCard()
                return
            }
            val lastPackageIndex = models.indexOf(lastPackageOfExpandedRoom)
            val lastPackageView = layoutManager.findViewByPosition(lastPackageIndex)
            // A null view means the row is not attached: if its index is past the last visible
            // one, it is still below the screen; otherwise it has scrolled above it.
            if (lastPackageView == null) {
                val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemIndex < lastPackageIndex) {
                    LogUtil.v("RoomCardViewBehavior", "handleUpdate -> last package is not visible yet")
                    showRoomCard()
                } else {
                    LogUtil.v("RoomCardViewBehavior", "handleUpdate -> last package has moved outside")
                    hideRoomCard()
                }
                return
            } else {
                val lastPackageBottom = lastPackageView.bottom
                // Bottom edge of the card when it is pinned under the title and filters.
                val destBottom = (HotelDetailPageTitleBehavior.TITLE_HEIGHT + filtersOffset + roomCardView.height).toInt()

                    // While the section ends below that edge the card stays pinned; once the
                    // section ends higher, the card is pushed up with it.
                    if (lastPackageBottom > destBottom) {
                        LogUtil.v("RoomCardViewBehavior", "handleUpdate -> last package's bottom will reach the room card view's bottom")
                        showRoomCard()
                        return
                    } else {
                        // the last package's bottom pushes the room card view in and out
                        val translateY = (
                                lastPackageBottom
                                        - child.height).toFloat()
                        LogUtil.v("RoomCardViewBehavior", "handleUpdate -> last package' bottom is moving around of room card view, move it in/out with y = $translateY")
                        moveTo(translateY, 1f)
                        return
                    }
            }
        } else {
            // show once the expanded room's top goes under the filters view, hide otherwise
            val expandedRoomView : View? by lazy {
                layoutManager.findViewByPosition(expandedRoomIndex)
            }
            if ( expandedRoomView?.let {it.top < (TITLE_HEIGHT + filtersOffset).toInt() }?:false) {
                LogUtil.v("RoomCardViewBehavior", "handleUpdate -> show view when expanded room card is under the filters view")
                showRoomCard()
                return
            } else {
                LogUtil.v("RoomCardViewBehavior", "handleUpdate -> hide view before reaching the bottom of filters view")
                hideRoomCard()
                return
            }
        }
    }

    private fun showRoomCard() {
        // Places the card under the title and filters, raised by the hairline width.
        roomCardView.translationY = HotelDetailPageTitleBehavior.TITLE_HEIGHT + filtersOffset - hairlineWidthPx
        roomCardView.setProgress(1f)
    }

    private fun hideRoomCard() {
        // Moves the card up by its own height, out of the area it was laid out in.
        roomCardView.translationY = -roomCardView.height.toFloat()
        roomCardView.setProgress(1f)
    }

    /**
     * Used for the pushed-out case, where the translation follows the package row exactly.
     */
    private fun moveTo(translationY: Float, progress: Float) {
        roomCardView.translationY = translationY
        roomCardView.setProgress(progress)
    }
}
