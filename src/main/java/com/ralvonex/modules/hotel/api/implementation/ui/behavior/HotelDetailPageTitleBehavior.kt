/*
 * Sets the detail-page title style by how far the banner has scrolled away. layoutDependsOn adds
 * one scroll listener to the first RecyclerView it sees; on each scroll the listener finds the
 * BannerModel's position through the EpoxyController kept in the list's tag, reads the bottom edge
 * of that row, and maps it to a fraction for setIntermediateStateStyle.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiTitleView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.BannerModel

import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.utils.ScreenUtil

class HotelDetailPageTitleBehavior: CoordinatorLayout.Behavior<HotelApiTitleView> {
    constructor(): super()

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    private var listenerAdded = false

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: HotelApiTitleView,
        dependency: View
    ): Boolean {
        if (dependency is RecyclerView) {
            if (listenerAdded) return false
            listenerAdded = true
            dependency.addOnScrollListener(TitleScrollListener(child))
        }
        return false
    }

    companion object {
        private val titleHeightPx = CommonUtil.dp2px(ApplicationContainer.getApplication(), 56f)
        /**
         * Exposes the 56 dp title height, in pixels, to other code.
         */
        val TITLE_HEIGHT: Float
            get() = titleHeightPx
        internal val scrollStartPx = CommonUtil.dp2px(ApplicationContainer.getApplication(), 72f)
        /**
         * Scales with screen width: a 1080 px wide screen gives 1080 / 375 * 218 * 2 / 3 = 418.56
         * px.
         */
        private val scrollEndPx = ScreenUtil.getScreenWidth(ApplicationContainer.getApplication()) / 375f * 218 * 2 / 3
    }

    class TitleScrollListener(private val titleView: HotelApiTitleView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // If the tag holds no EpoxyController, the scroll event changes nothing.
            val controller = recyclerView.tag as? EpoxyController

            controller?.let { c ->
                val index = c.adapter.copyOfModels.indexOfFirst { it is BannerModel }

                // Throws if the list uses any other kind of layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val view = layoutManager.findViewByPosition(index)

                val bottom = view?.bottom

                // Linear from 0 at scrollEndPx up to 1 at scrollStartPx: with a start of 216 px at
                // density 3 and an end of 418.56 px, a bottom of 317.28 px gives 0.5.
                val scrollPercent: Float =
                    if (bottom == null || bottom <= scrollStartPx) 1f
                    else if (bottom >= scrollEndPx) 0f
                    else (1 / (scrollStartPx - scrollEndPx) * bottom + scrollEndPx / (scrollEndPx - scrollStartPx))

                LogUtil.v("TitleBehavior", "onScrolled -> percent = $scrollPercent")
                titleView.setIntermediateStateStyle(scrollPercent)
            }
        }
    }
}
