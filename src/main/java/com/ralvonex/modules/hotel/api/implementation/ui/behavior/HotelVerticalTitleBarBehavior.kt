/*
 * Styles the vertical page's title bar by how far its RecyclerView has scrolled. layoutDependsOn
 * attaches a single scroll listener to the first RecyclerView it meets and always returns false,
 * so the list never becomes a layout dependency; the listener turns the list's total scroll offset
 * into a fraction of top_title_content_height.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.dravoro.R
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiTitleView

import com.dravoro.base_library.ApplicationContainer

class HotelVerticalTitleBarBehavior: CoordinatorLayout.Behavior<HotelApiTitleView> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var listenerAdded = false

    companion object {

    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: HotelApiTitleView,
        dependency: View
    ): Boolean {
        if (dependency is RecyclerView) {

            if (listenerAdded) return false

            listenerAdded = true
            // 需要再添加一下监听了
            dependency.addOnScrollListener(TitleBarScrollListener(child))
        }
        return false
    }


    class TitleBarScrollListener(private val titleView: HotelApiTitleView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scroll events are skipped while the list has no layout manager.
            if (recyclerView.layoutManager != null){

                // The offset is read through the RecyclerView so that its own layout State is used.
                val dy: Int? = recyclerView.computeVerticalScrollOffset()

                // Read in pixels on every scroll event.
                val topTitleContentHeight = ApplicationContainer.getApplication().resources
                    .getDimension(R.dimen.top_title_content_height)

                // If top_title_content_height were 150 px, offsets of 0, 75 and 200 would give 0,
                // 0.5 and 1.
                val scrollPercent: Float = if (null != dy && dy > 0) { // 有否定的情况
                    if (dy >= topTitleContentHeight) 1f
                    else (dy/topTitleContentHeight)
                } else 0f

                LogUtil.v("HotelTitleBarBehavior", "onScrolled -> percent = $scrollPercent")
                titleView.setIntermediateStateStyle(scrollPercent)
            }
        }
    }
}
