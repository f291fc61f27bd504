/*
 * Pins a floating copy of the schedule filters bar under the page title while the hotel detail
 * list scrolls. The first time layoutDependsOn sees a RecyclerView, it hides the floating view and
 * wires its expand callback. If the list's tag holds an EpoxyController, it also adds a
 * model-build listener and scroll and layout-change listeners. The build listener copies the
 * in-list filters model's state into the floating view after each rebuild. Scroll and layout
 * events run updateFiltersVisibility, which sets the view's translationY and progress from where
 * the in-list filters row and the section after the room section sit.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior.Companion.TITLE_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersViewModel_
import com.dravoro.base_library.ApplicationContainer
class HotelDetailPageFiltersViewBehavior : CoordinatorLayout.Behavior<HotelApiScheduleFiltersView> {
    companion object {
        private const val TAG = "FiltersViewBehavior"

        val FILTERS_VIEW_HEIGHT = CommonUtil.dp2px(ApplicationContainer.getApplication(), 142.5f);
        val FILTERS_VIEW_HIDDEN_HEIGHT = DisplayUtils.getDp(57);
        val FILTERS_VIEW_TAB_HEIGHT = DisplayUtils.getDp(42);
        /**
         * Moves the view up by FILTERS_VIEW_HEIGHT plus one dp, so a view of that height sits
         * wholly above the parent's top edge.
         */
        private val HIDDEN_TRANSLATION_Y = -(FILTERS_VIEW_HEIGHT + CommonUtil.dp2px(ApplicationContainer.getApplication(), 1f));
    }

    /**
     * Set on the first RecyclerView dependency and never reset. CoordinatorLayout calls
     * layoutDependsOn repeatedly, so without this flag the listeners would be added again on every
     * call.
     */
    private var callbacksAttached = false

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * If a rebuild has no filters model, updateState is skipped and the floating view keeps its
     * previous state.
     */
    private class FiltersModelBuildListener(
            private val controller: EpoxyController,
            private val view: HotelApiScheduleFiltersView
    ) : OnModelBuildFinishedListener {
        override fun onModelBuildFinished(result: DiffResult) {
            val filtersModel = controller
                    .adapter
                    .copyOfModels
                    .filterIsInstance<HotelApiScheduleFiltersViewModel_>()
                    .firstOrNull()
            if (filtersModel != null) {
                view.updateState(
                        filtersModel.date(),
                        filtersModel.peopleAndRoom(),
                        filtersModel.labelList(),
                        filtersModel.checkedLabels(),
                        filtersModel.selectTab(),
                        filtersModel.callback()
                )
            }
        }

    }

    /**
     * Has two strategies. If the in-list filters row is laid out, its top decides the result.
     * Otherwise the position of the section title after the room section decides it. Returns
     * without change if the list's tag is not an EpoxyController.
     */
    private fun updateFiltersVisibility(recyclerView: RecyclerView, child: HotelApiScheduleFiltersView) {
        val controller = recyclerView.tag as? EpoxyController ?: return

        val modelList = controller.adapter.copyOfModels
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val filtersViewIndex = modelList.indexOfFirst { it is HotelApiScheduleFiltersViewModel_ }
        if (filtersViewIndex == -1) {
            LogUtil.w(TAG, "handleUpdate -> filters view not exist")
            return
        }

        val filtersView = layoutManager.findViewByPosition(filtersViewIndex)
        LogUtil.v(TAG, "handleUpdate filtersView.top -> ${filtersView?.top?.toFloat()}")


        if (filtersView != null) {
            // The in-list row is still at or below the title, so it is visible itself and the
            // floating copy stays hidden.
            if (filtersView.top.toFloat() >= TITLE_HEIGHT) {
                LogUtil.v(TAG, "handleUpdate -> not reach title, invisible")
                child.translationY = HIDDEN_TRANSLATION_Y
                child.setProgress(1f)
            } else if (filtersView.top.toFloat() >= TITLE_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT &&
                    filtersView.top.toFloat() <= TITLE_HEIGHT) {
                // The progress is 0 when the row's top is at TITLE_HEIGHT and 1 when the top is
                // FILTERS_VIEW_HIDDEN_HEIGHT above it. A row halfway between the two gives 0.5.
                val progress = (TITLE_HEIGHT - filtersView.top.toFloat()) / FILTERS_VIEW_HIDDEN_HEIGHT
                LogUtil.v(TAG, "handleUpdate -> in scale progress with value of $progress")
                child.translationY = TITLE_HEIGHT
                child.setProgress(progress)
            } else {
                // The row has scrolled more than FILTERS_VIEW_HIDDEN_HEIGHT above the title, so
                // the floating copy is fully shown under the title.
                LogUtil.v(TAG, "handleUpdate -> always visible")
                child.translationY = TITLE_HEIGHT
                child.setProgress(1f)
            }
            LogUtil.v(TAG, "handleUpdate child.translationY -> ${child.translationY}")
            return
        }


        // The in-list row is not laid out at this point. The room section is found by comparing
        // each section title's name with the localized string resource.
        val roomSectionTitle = modelList.filterIsInstance<SectionTitleModel>()
        val roomIndex = roomSectionTitle.indexOfFirst { it.name ==
                AppContextHolder.getAppContext()
                        .getString(R.string.hotel_api_detail_section_title_select_room) }
        // A section must follow the room section to mark where the sticky range ends. Without one,
        // translationY is left as it was.
        if (roomIndex == -1 ||
                roomIndex == roomSectionTitle.size - 1) {
            // room section not exist. Or room section is the last
            return
        }
        // Is true when the filters model has a non-empty selectTab, and also when no filters model
        // exists.
        val hasTab = modelList.filterIsInstance<HotelApiScheduleFiltersViewModel_>().firstOrNull()
                ?.let { !it.selectTab().isNullOrEmpty() } ?: true

        val nextSectionTitle = roomSectionTitle[roomIndex + 1]
        val nextSectionTitleIndex = modelList.indexOf(nextSectionTitle)

        // The next section title is at or above the first visible item, so the room list has
        // scrolled away.
        if (layoutManager.findFirstVisibleItemPosition() >= nextSectionTitleIndex) {
            LogUtil.v(TAG, "handleUpdate -> hide view when rooms are not visible")
            child.translationY = HIDDEN_TRANSLATION_Y
            child.setProgress(1f)
        } else if (layoutManager.findLastVisibleItemPosition() < filtersViewIndex) {
            LogUtil.v(TAG, "handleUpdate -> hide view when filter view is not visible")
            child.translationY = HIDDEN_TRANSLATION_Y
            child.setProgress(1f)
        } else {
            val nextSectionTitleView = layoutManager.findViewByPosition(nextSectionTitleIndex)
            if (nextSectionTitleView != null) {
                val from = if (hasTab) {
                    FILTERS_VIEW_HEIGHT
                } else {
                    FILTERS_VIEW_HEIGHT - FILTERS_VIEW_HIDDEN_HEIGHT
                }
                val to = if (hasTab) {
                    FILTERS_VIEW_HIDDEN_HEIGHT
                } else {
                    FILTERS_VIEW_TAB_HEIGHT
                }
                // With a tab, the trigger point is TITLE_HEIGHT + (142.5dp - 57dp) = TITLE_HEIGHT
                // + 85.5dp. Without a tab, it is TITLE_HEIGHT + ((142.5dp - 57dp) - 42dp) =
                // TITLE_HEIGHT + 43.5dp.
                val triggerSectionPoint = TITLE_HEIGHT + (from - to)
                if (nextSectionTitleView.top <= triggerSectionPoint.toInt()) {
                    // move it in/out when next section title are moving around title
                    val y = nextSectionTitleView.top - child.height
                    LogUtil.v(TAG, "handleUpdate -> move it in/out with y = $y, when next section title are moving around title")
                    child.translationY = y.toFloat()
                    child.setProgress(1f)
                    return
                }
            }

            // show before next section title is first visible item
            LogUtil.v(TAG, "handleUpdate -> show before next section title is first visible item")
            // Used when the next title's view is not laid out, or when it is still below the
            // trigger point.
            child.translationY = TITLE_HEIGHT
            child.setProgress(1f)
        }
    }

    /**
     * Scrolls so the in-list filters row's top lands TITLE_HEIGHT pixels below the list's top,
     * just under the title.
     */
    private fun scrollToFiltersView(
            recyclerView: RecyclerView
    ) {
        val controller = recyclerView.tag as? EpoxyController ?: return
        val modelList = controller.adapter.copyOfModels
        val position = modelList.indexOfFirst { it is HotelApiScheduleFiltersViewModel_ }
        if (position == -1) {
            LogUtil.w(TAG, "scrollToExpandedFiltersView -> filters view not exist")
            return
        }

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, TITLE_HEIGHT.toInt())
    }

    /**
     * Is used only as a hook to get the RecyclerView once. It always returns false, so
     * CoordinatorLayout never treats the RecyclerView as a dependency.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: HotelApiScheduleFiltersView, dependency: View): Boolean {
        val recyclerView = dependency as? RecyclerView
        if (recyclerView != null &&
                !callbacksAttached) {
            callbacksAttached = true
            // initial setup
            child.translationY = HIDDEN_TRANSLATION_Y
            // Hides the floating copy after the jump. A later scroll or layout update recomputes
            // its position.
            child.expandedCallback = {
                scrollToFiltersView(recyclerView)
                child.translationY = HIDDEN_TRANSLATION_Y

                GaEventTracker.pushEvent("Hotel Detail Page", " Shortcut Bar Section Shortcut Click")
            }

            // If the tag is not an EpoxyController, callbacksAttached is already true. In that
            // case, no listeners are ever wired for this behavior instance.
            val controller = recyclerView.tag as? EpoxyController

            if (controller != null) {
                controller.addModelBuildListener(FiltersModelBuildListener(controller, child))

                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        updateFiltersVisibility(recyclerView, child)
                    }
                })

                // Layout changes, such as rebuilt rows with new heights, move items without a
                // scroll event, so the position is recomputed here too.
                recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    LogUtil.v(TAG, "onLayoutChange")
                    updateFiltersVisibility(recyclerView, child)
                }
            }


        }
        return false
    }
}
