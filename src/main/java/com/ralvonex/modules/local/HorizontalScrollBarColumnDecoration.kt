package com.ralvonex.modules.local

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.appContext

/**
 * HorizontalScrollBarDecoration for a single-row horizontal list (LinearLayoutManager) of [count]
 * items: the same 8dp gap between items and 16dp edges (first item's left, last item's right,
 * top and bottom), and the same scroll indicator drawn over the list.
 */
class HorizontalScrollBarColumnDecoration(private val count: Int) : RecyclerView.ItemDecoration() {
    private val space: Float = CommonUtil.dp2px(appContext, 8f)
    private val edgeSpace: Float = CommonUtil.dp2px(appContext, 16f)
    private val scrollBar = HorizontalScrollBarDecoration()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val left = if (position == 0) edgeSpace else 0f
        val right = if (position == count - 1) edgeSpace else space
        outRect.set(left.toInt(), edgeSpace.toInt(), right.toInt(), edgeSpace.toInt())
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        scrollBar.onDrawOver(c, parent, state)
    }
}
