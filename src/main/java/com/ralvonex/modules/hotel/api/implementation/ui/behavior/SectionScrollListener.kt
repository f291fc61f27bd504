/*
 * Keeps the selected tab in TopNavigationTabLayout matching the section the user has scrolled to.
 * On each scroll it finds the first laid-out row whose bottom lies below the title and tab bar. It
 * maps that row to a section title: the row itself, or the nearest title above it. That title's
 * index among all section titles is the tab index. A tab is selected only when this index changes
 * and only while the list is not idle.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTitleBehavior.Companion.TITLE_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.behavior.HotelDetailPageTopNavigationBehavior.Companion.TOP_NAVIGATION_HEIGHT
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel

internal class SectionScrollListener(private val layout: TopNavigationTabLayout) : RecyclerView.OnScrollListener() {
    /**
     * Driven by scroll-state changes, so onScrolled calls that arrive while idle, such as after a
     * layout pass, don't switch tabs.
     */
    private var isScrolling = false
    /**
     * -1 until a section is first seen. It is updated even when idle, so a change seen then is not
     * applied on a later scroll.
     */
    private var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val controller = (recyclerView.tag as? EpoxyController) ?: return
        val models = controller.adapter.copyOfModels
        with(recyclerView.layoutManager as LinearLayoutManager) {
            val firstVisiblePosition = findFirstVisibleItemPosition()
            // Only rows with a view count. A bottom edge below TITLE_HEIGHT +
            // TOP_NAVIGATION_HEIGHT means part of the row shows beneath the tab bar. The result is
            // null if no row qualifies.
            val firstVisibleModel = models.filterIndexed { i, _ -> i >= firstVisiblePosition && (findViewByPosition(i) ?: return@filterIndexed false).bottom > TITLE_HEIGHT + TOP_NAVIGATION_HEIGHT }
                    .firstOrNull()

            val sections = models.filterIsInstance<SectionTitleModel>()
            val currentModel = if (firstVisibleModel is SectionTitleModel) {
                LogUtil.v("TopNavigationBehavior", "onScrolled -> first visible model is section title model with name = ${firstVisibleModel.name}")
                firstVisibleModel
            } else {
                // If this is not a section title, the nearest section title above it gives the
                // current section. Nothing changes when no section title comes before it.
                var position = models.indexOf(firstVisibleModel)
                (models.filterIndexed { i, model -> i < position && model is SectionTitleModel }
                        .lastOrNull() as? SectionTitleModel ?: return).also { model -> LogUtil.v("TopNavigationBehavior", "onScrolled -> last section title model's name = ${model.name}") }
            }

            // The index among section titles is used directly as the tab index, so tabs must
            // follow the same order as section titles.
            val currentPosition = sections.indexOf(currentModel)
            LogUtil.v("TopNavigationBehavior", "onScrolled -> currentPosition = $currentPosition, lastPosition = $lastPosition")
            if (currentPosition != lastPosition) {
                lastPosition = currentPosition
                if (isScrolling) layout.selectTab(currentPosition, false)
            }
        }
    }
}
