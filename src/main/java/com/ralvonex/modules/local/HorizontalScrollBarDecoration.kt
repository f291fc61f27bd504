/*
 * Pads the cells of a GridLayoutManager-backed RecyclerView and draws a small scroll indicator
 * over it. getItemOffsets feeds orientation, span count, adapter position and item count to
 * computeOffsets, which writes space between neighbours and edgeSpace at the border into outRect.
 * onDrawOver runs after the items are drawn and paints a grey track near the bottom centre, plus
 * an orange thumb that follows the horizontal scroll offset.
 */
package com.ralvonex.modules.local

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.appContext

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {
    private var space: Float = CommonUtil.dp2px(appContext, 8f)
    private var edgeSpace: Float = CommonUtil.dp2px(appContext, 16f)

    /**
     * Cross-axis padding per cell totals eachSpace, shifted per column so the facing sides of
     * neighbours sum to space. With 3 spans, space 8 and edgeSpace 16 px, eachSpace is 16 and the
     * columns get left|right of 16|0, 8|8 and 0|16.
     */
    private fun computeOffsets(
        orientation: Int, spanCount: Int, outRect: Rect, childPosition: Int, itemCount: Int
    ) {
        // 每个item分摊的间距总和
        val eachSpace = (space * (spanCount - 1) + 2 * edgeSpace) / spanCount
        var left: Float
        var right: Float
        var top: Float
        var bottom: Float
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Without an edge gap, only the row whose index equals itemCount / spanCount gets no
            // bottom gap.
            if (edgeSpace == 0f) {
                //说明是平存分割，左右边距都是0
                left = (childPosition % spanCount) * eachSpace / (spanCount - 1)
                right = eachSpace - left
                if (itemCount / spanCount == childPosition / spanCount) {
                    top = 0f
                    bottom = 0f
                } else {
                    top = 0f
                    bottom = space
                }
            } else {
                // The first row gets edgeSpace on top; a later row that holds the last item gets
                // it below, and every other row gets space.
                if (childPosition < spanCount) {
                    top = edgeSpace
                } else {
                    top = 0f
                }
                // The last-row test matches the item's row index against the last item's row.
                if (childPosition >= spanCount && (itemCount - 1) / spanCount == childPosition / spanCount) {
                    bottom = edgeSpace
                } else {
                    bottom = space
                }
                left =
                    (childPosition % spanCount) * (eachSpace - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace
                right =
                    eachSpace - left
            }
        } else {
            // Horizontal grids swap the axes: with 2 spans, space 8 and edgeSpace 16 px, eachSpace
            // is 20, so row 0 gets top|bottom 16|4 and row 1 gets 4|16.
            if (edgeSpace == 0f) {
                //说明是平存分割，左右边距都是0
                top = (childPosition % spanCount) * eachSpace / (spanCount - 1)
                bottom = eachSpace - top
                if (itemCount / spanCount == childPosition / spanCount) {
                    right = 0f
                } else {
                    right = space
                }
                left = 0f
            } else {
                if (childPosition < spanCount) {
                    left = edgeSpace
                } else {
                    left = 0f
                }
                if (childPosition >= spanCount && (itemCount - 1) / spanCount == childPosition / spanCount) {
                    right = edgeSpace
                } else {
                    right = space
                }
                top =
                    (childPosition % spanCount) * (eachSpace - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace
                bottom =
                    eachSpace - top
            }
        }
        outRect[left.toInt(), top.toInt(), right.toInt()] = bottom.toInt()
    }

    /**
     * Throws unless the layout manager is a GridLayoutManager and the adapter is non-null.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val childPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        val manager = layoutManager as GridLayoutManager
        val orientation = manager.orientation
        val spanCount = manager.spanCount
        computeOffsets(orientation, spanCount, outRect, childPosition, itemCount)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val lineWidth = CommonUtil.dp2px(appContext, 4f)
        val lineWidthLong = CommonUtil.dp2px(appContext, 32f)
        val lineWidthLongOn = CommonUtil.dp2px(appContext, 16f)
        val lineBottom = CommonUtil.dp2px(appContext, 6f)
        //先画32dp长、4dp粗的灰色底条，再在上面画16dp长的橙色滑块
        val left = parent.width / 2 - lineWidthLong / 2
        val top = parent.height - lineBottom - lineWidth

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#E0E0E0")
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = lineWidth
        c.drawLine(left, top, left + lineWidthLong, top, paint)

        var currentDx: Float
        val totalScroll = parent.computeHorizontalScrollExtent()//用来表示当前在容器中可见的item总长度
        val maxScroll = parent.computeHorizontalScrollRange()//表示容器中所有item的长度总和
        val currentWidth = parent.computeHorizontalScrollOffset()//表示已经移过的item长度

        // dx is the total scrollable distance, and the thumb crosses the 16dp left over on the
        // track in proportion to offset / dx. Range 2000, extent 1000 and offset 500 give dx 1000
        // and currentDx 8dp, placing the thumb from 8 to 24dp along the track.
        val  dx: Float = (maxScroll - totalScroll).toFloat()
        if (dx > 0) {
            //可以滑动
            currentDx = (lineWidthLong - lineWidthLongOn) * (currentWidth / dx)
            paint.color = Color.parseColor("#FA632D")
            c.drawLine(
                left + currentDx,
                top,
                left + lineWidthLongOn + currentDx,
                top,
                paint
            )
        } else {
            // When the content cannot scroll, the whole track is painted orange over the grey one.
            paint.color = Color.parseColor("#FA632D")
            c.drawLine(left, top, left + lineWidthLong, top, paint)
        }
    }
}
