/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager and draws a small
 * capsule-shaped scroll indicator centred near the bottom of the list. The indicator is redrawn
 * over the children on every draw pass. It follows the list's horizontal scroll offset, so it only
 * moves when the list scrolls horizontally.
 */
package com.ralvonex.country.index.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.util.getDp

class CustomScrollBarDecoration : RecyclerView.ItemDecoration() {

    /**
     * Needs a GridLayoutManager, and the cast throws with any other manager. With spanCount 2,
     * positions 0, 2 and 4 get no top gap while 1, 3 and 5 get 16dp. Positions 0 and 1 get no left
     * gap and every later position gets 8dp.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager as GridLayoutManager
        val spanCount = manager.spanCount
        val position = parent.getChildAdapterPosition(view)
        var top = getDp(16)
        if (position % spanCount == 0){
           top = 0
        }
        val left = if (position < spanCount) 0 else getDp(8)
        outRect.set(left, top, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val context = getAppContext()
        // 1. 定义尺寸（单位：px）
        val strokeWidth = CommonUtil.dp2px(context, 4f) // 轨道粗细
        val totalLineWidth = CommonUtil.dp2px(context, 32f) // 轨道总长
        val indicatorWidth = CommonUtil.dp2px(context, 16f) // 滑块长度
        val bottomMargin = CommonUtil.dp2px(context, 6f) // 距离底部间距

        // 2. 计算居中位置
        val startX = (parent.width / 2) - (totalLineWidth / 2)
        // The stroke is centred on y, so its lower edge sits 8dp above the bottom: the 6dp margin
        // plus half of the 4dp stroke.
        val y = parent.height - bottomMargin - (strokeWidth)

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#E0E0E0") // 背景灰色
            strokeCap = Paint.Cap.ROUND // 【关键】设置变成圆角矩形（胶囊状）
            this.strokeWidth = strokeWidth
        }

        // A. 绘制底色轨道
        c.drawLine(startX, y, startX + totalLineWidth, y, paint)

        // 3. 计算滑块逻辑
        val scrollExtent = parent.computeHorizontalScrollExtent()
        val scrollRange = parent.computeHorizontalScrollRange()
        val scrollOffset = parent.computeHorizontalScrollOffset()
        // Example: a range of 1000, an extent of 400 and an offset of 300 give 600 px of
        // scrollable distance and a progress of 0.5. The 16dp indicator then starts 8dp into the
        // 32dp track.
        val scrollableDistance = (scrollRange - scrollExtent).toFloat()

        if (scrollableDistance > 0) {
            // 当前进度 (0.0 到 1.0)
            val progress = scrollOffset / scrollableDistance

            // 计算滑块在当前视图上的位置
            // 可移动距离 = 总长 - 滑块长
            val moveDistance = totalLineWidth - indicatorWidth
            val indicatorOffsetX = progress * moveDistance

            // B. 绘制高亮滑块
            paint.color = Color.parseColor("#FA632D") // 品牌橙

            // 直接画一条与底色平行的线段来代表滑块
            // 确保 cap 依然是 ROUND
            c.drawLine(
                startX + indicatorOffsetX, y, // 起点
                startX + indicatorOffsetX + indicatorWidth, y, // 终点
                paint
            )
        } else {
            // With nothing to scroll, the orange line covers the whole track and hides the grey
            // one.
            paint.color = Color.parseColor("#FA632D") // 品牌橙
            c.drawLine(startX, y, startX + totalLineWidth, y, paint)
        }
    }
}
