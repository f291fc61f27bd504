/*
 * Stops a SwipeRefreshLayout from starting a pull-to-refresh unless the AppBarLayout is fully
 * expanded and the RecyclerView is at its top. App bar offset changes and list scrolls recompute
 * enablePullToRefresh. The child-scroll-up callback then reports that the child can scroll up
 * whenever refresh is disabled, which blocks the pull. attach first runs deattach, so one instance
 * serves one set of views at a time.
 */
package com.dravoro.widget.recyclerview.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * SwipeRefresh , coordinator, recyclerview冲突解决
 */
class SwipeRefreshWithCoordinatorConflictFix {

    private var appBarLayoutOffset: Int = 0

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var appbarLayout: AppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private var enablePullToRefresh = true

    /**
     * Returning true tells SwipeRefreshLayout the child can still scroll up, so it does not begin
     * a refresh.
     */
    private val swipeChildScrollUpCallback = SwipeRefreshLayout.OnChildScrollUpCallback { _, _ ->
        !enablePullToRefresh
    }

    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        appBarLayoutOffset = verticalOffset
        updateSwipeEnableState()
    }

    private val rvOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateSwipeEnableState()
        }
    }


    private fun updateSwipeEnableState() {
        // 首先 header未展示全时, 不能下拉
        enablePullToRefresh = true
        // verticalOffset is 0 when the bar is fully expanded and negative once it collapses. For
        // example, -40 disables refresh.
        if (appBarLayoutOffset < 0) {
            enablePullToRefresh = false
        }

        // 如果rv显示第一条item之外的item也不能刷新
        if (enablePullToRefresh && recyclerView?.canScrollVertically(-1) == true) {
            enablePullToRefresh = false
        }

    }

    fun attach(swipeRefresh: SwipeRefreshLayout, appbar: AppBarLayout, recyclerView: RecyclerView) {
        deattach()

        // enablePullToRefresh stays true from deattach until the first offset or scroll event
        // recomputes it.
        this.appBarLayoutOffset = 0
        this.swipeRefreshLayout = swipeRefresh
        this.appbarLayout = appbar
        this.recyclerView = recyclerView

        this.swipeRefreshLayout?.setOnChildScrollUpCallback(swipeChildScrollUpCallback)
        this.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)
        this.recyclerView?.addOnScrollListener(rvOnScrollListener)

    }

    fun deattach() {
        swipeRefreshLayout?.setOnChildScrollUpCallback(null)
        appbarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
        recyclerView?.removeOnScrollListener(rvOnScrollListener)

        this.swipeRefreshLayout = null
        this.appbarLayout = null
        this.recyclerView = null
        this.appBarLayoutOffset = 0
        this.enablePullToRefresh = true
    }
}
