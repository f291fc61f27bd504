/*
 * Pushes each section header except the first down by sectionSpacing dp, converted to pixels on
 * each call, so the card groups of the debug list stand apart.
 */
package com.ralvonex.activity.test.debugui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.activity.test.debugui.adapter.DebugUIAdapter
import com.ralvonex.activity.test.debugui.model.SectionHeaderItem

/**
 * DebugUI - 分组间距装饰
 *
 * 在每个章节标题（第一个除外）上方留出 sectionSpacing dp 的间距，把卡片组分开。
 */
class DebugUISectionDecoration(
    private val sectionSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // This skips the first row and NO_POSITION (-1), which is given for a view that has no
        // adapter position.
        if (position <= 0) return
        val item = (parent.adapter as? DebugUIAdapter)?.getItem(position)
        if (item is SectionHeaderItem) {
            // For example, 10 dp at density 2.625 gives 26.25, which is truncated to 26 px.
            outRect.top = (sectionSpacing * view.resources.displayMetrics.density).toInt()
        }
    }
}
