/*
 * Turns the endless-scroll trigger into a call to fetchNextPage, but only while the hasMore flag
 * allows it. The controller updates that flag on each model build, and subclasses supply the
 * actual fetch.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.load_more

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreRecyclerViewScrollListener : EndlessRecyclerViewScrollListener, LoadMoreListener {

  /**
   * Starts true so the first trigger can fetch before any build has reported a total.
   */
  private var hasMore = true

  constructor(layoutManager: LinearLayoutManager) : super(layoutManager)

  constructor(layoutManager: GridLayoutManager) : super(layoutManager)

  constructor(layoutManager: StaggeredGridLayoutManager) : super(layoutManager)

  abstract override fun fetchNextPage()

  override fun hasMoreToLoad(): Boolean = hasMore

  /**
   * The page and count arguments are ignored, and the fetch itself decides what to load next.
   */
  override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
    if (hasMoreToLoad()) {
      fetchNextPage()
    }
  }

  fun setHasMoreToLoad(more: Boolean) {
    hasMore = more
  }
}
