/*
 * Pads the cells of a RecyclerView laid out by a GridLayoutManager. getItemOffsets gathers
 * orientation, span count, adapter position and item count, and computeOffsets turns them into
 * offsets written to outRect. Neighbouring cells get mSpace between them, and the grid's outer
 * border gets mEdgeSpace.
 */
package com.ralvonex.modules.local

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.appContext

class GridViewItemDecoration : RecyclerView.ItemDecoration() {
    var mSpace: Float = CommonUtil.dp2px(appContext, 8f)
    var mEdgeSpace: Float = CommonUtil.dp2px(appContext, 12f)
    /**
     * Each cell gets eachSpace of cross-axis padding, shifted per column so the facing sides of
     * neighbours add up to mSpace. With 3 spans, mSpace 8 and mEdgeSpace 12 px, eachSpace is about
     * 13.33 and the columns get left|right of 12|1.33, 6.67|6.67 and 1.33|12.
     */
    fun computeOffsets(
        orientation: Int, spanCount: Int, outRect: Rect, childPosition: Int, itemCount: Int
    ) {
        // 每个item分摊的间距总和
        val eachSpace = (mSpace * (spanCount - 1) + 2 * mEdgeSpace) / spanCount
        var left: Float
        var right: Float
        var top: Float
        var bottom: Float
        if (orientation == LinearLayoutManager.VERTICAL) {
            // With no edge gap the outer sides get nothing, and only the row whose index equals
            // itemCount / spanCount is left without a bottom gap.
            if (mEdgeSpace == 0f) {
                //说明是平存分割，左右边距都是0
                left = (childPosition % spanCount) * eachSpace / (spanCount - 1)
                right = eachSpace - left
                if (itemCount / spanCount == childPosition / spanCount) {
                    top = 0f
                    bottom = 0f
                } else {
                    top = 0f
                    bottom = mSpace
                }
            } else {
                // The first row gets mEdgeSpace on top. A later row that holds the last item gets
                // it below, and every other row gets mSpace, so with 7 items in 3 spans only
                // position 6 gets the bottom edge.
                if (childPosition < spanCount) {
                    top = mEdgeSpace
                } else {
                    top = 0f
                }
                if (childPosition >= spanCount && (itemCount - 1) / spanCount <= childPosition / spanCount) {
                    bottom = mEdgeSpace
                } else {
                    bottom = mSpace
                }
                left =
                    (childPosition % spanCount) * (eachSpace - mEdgeSpace - mEdgeSpace) / (spanCount - 1) + mEdgeSpace
                right =
                    eachSpace - left
            }
        } else {
            // Horizontal grids follow the same rules with the axes swapped.
            if (mEdgeSpace == 0f) {
                //说明是平存分割，左右边距都是0
                top = (childPosition % spanCount) * eachSpace / (spanCount - 1)
                bottom = eachSpace - top
                if (itemCount / spanCount == childPosition / spanCount) {
                    right = 0f
                } else {
                    right = mSpace
                }
                left = 0f
            } else {
                if (childPosition < spanCount) {
                    left = mEdgeSpace
                } else {
                    left = 0f
                }
                if (childPosition >= spanCount && (itemCount - 1) / spanCount == childPosition / spanCount) {
                    right = mEdgeSpace
                } else {
                    right = mSpace
                }
                top =
                    (childPosition % spanCount) * (eachSpace - mEdgeSpace - mEdgeSpace) / (spanCount - 1) + mEdgeSpace
                bottom =
                    eachSpace - top
            }
        }
        // Rect.set receives truncated values, so 1.33 and 6.67 become 1 and 6, and that inner gap
        // ends up 7 px.
        outRect[left.toInt(), top.toInt(), right.toInt()] = bottom.toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val childPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        val manager = layoutManager as GridLayoutManager
        val orientation = manager.orientation
        val spanCount = manager.spanCount
        computeOffsets(orientation, spanCount, outRect, childPosition, itemCount)
    }
}
