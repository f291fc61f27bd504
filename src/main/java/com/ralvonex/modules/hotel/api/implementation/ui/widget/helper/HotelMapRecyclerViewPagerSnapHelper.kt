/*
 * Snaps a RecyclerView one item at a time like PagerSnapHelper, but moves where the item comes to
 * rest by fixed dp offsets and reports page changes. Attaching records the first completely
 * visible position as the current page. It also adds a scroll listener that, on every scroll-state
 * change, compares the new first fully visible position with the stored one. When they differ it
 * calls the registered callback with the old and new index. While no callback is set, page changes
 * are neither reported nor recorded, so a callback set later first sees the index recorded at
 * attach time.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.helper

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.dravoro.cs_mapkit.utils.MapHelper

class HotelMapRecyclerViewPagerSnapHelper(private val widthOffsetDp: Float = 0f, private val heightOffsetDp: Float = 0f) :
    PagerSnapHelper() {

    /**
     * Stays -1 until attached, and can become -1 (RecyclerView.NO_POSITION) when no item is fully
     * visible.
     */
    var currentPageIndex: Int = -1
    private var pagerChangeCallback: PagerChangeCallBack? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Passing null throws here, after super has already run.
        recyclerView!!.run {
            // The cast fails unless a LinearLayoutManager or a subclass is installed.
            val layoutManager = getLayoutManager() as LinearLayoutManager
            currentPageIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val newPageIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                    pagerChangeCallback?.run {
                        // A fling fires several state changes (dragging, settling, idle), so
                        // comparing with the stored index reports each move once.
                        if (newPageIndex != currentPageIndex) {
                            onPageChange(currentPageIndex, newPageIndex)
                            currentPageIndex = newPageIndex
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    // Shifts the snap position by the configured dp offsets
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Subtracting the offset in pixels shortens the scroll. For example, with a default
        // distance of 200px and an offset of 48px, the view scrolls 152px and the target rests
        // 48px past the centre along that axis.
        val out = super.calculateDistanceToFinalSnap(layoutManager, targetView)
        if (layoutManager.canScrollHorizontally()) {
            out!![0] -= MapHelper.dip2px(targetView.context, widthOffsetDp)
        }
        if (layoutManager.canScrollVertically()) {
            out!![1] -= MapHelper.dip2px(targetView.context, heightOffsetDp)
        }
        return out
    }

    fun setPagerChangeCallback(callback: PagerChangeCallBack?) {
        pagerChangeCallback = callback
    }

    interface PagerChangeCallBack {
        fun onPageChange(oldPageIndex: Int, newPageIndex: Int)
    }
}
