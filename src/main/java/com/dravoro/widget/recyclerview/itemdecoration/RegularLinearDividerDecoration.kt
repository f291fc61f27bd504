/*
 * Draws straight divider lines over a RecyclerView's attached children, along the vertical or
 * horizontal axis chosen at construction. Callers register a DividerRuleSet per exact ViewHolder
 * class with addRule. onDrawOver walks the children in child order with a previous/current/next
 * window and, for each child that has a rule, hands that window to the draw routine for the axis.
 * For each edge, the routine checks whether the neighbour touches the item within strokeWidth. If
 * it does, one shared line is drawn between them from the dividerNoGaps styles; if not, a line is
 * drawn just outside the item from dividerHaveGaps when there is free space on that side. The
 * routines return the number of the last divider slot drawn, and the loop feeds it back in so the
 * next item can tell whether the shared edge was already handled. All lines use one Paint whose
 * color and width come from dividerColor and strokeWidth.
 */
package com.dravoro.widget.recyclerview.itemdecoration

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.log.LogUtil
import kotlin.math.min

/**
 * 分割线规则：分为上下(左右)连接项两种分割线，以及包含item间距的分割线
 *
 */
class RegularLinearDividerDecoration @JvmOverloads constructor(
    private val isVertical: Boolean = true,
) : RecyclerView.ItemDecoration() {

    private companion object {
        private const val TAG = "RegularLinearDividerDecoration"
        /**
         * Default divider thickness in pixels, used as the starting value of strokeWidth.
         */
        private const val DEFAULT_DIVIDER_WIDTH_PX = 1f
    }

    /**
     * Rules keyed by the exact runtime ViewHolder class; findRuleForViewHolder does a plain map
     * lookup, so a subclass of a registered class gets no rule and its items draw nothing of their
     * own.
     */
    private val ruleMap: MutableMap<Class<out RecyclerView.ViewHolder>, DividerRuleSet> =
        mutableMapOf()

    /**
     * Shared by every line this decoration draws; the two property setters below push color and
     * width into it.
     */
    private val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }

    var dividerColor: ColorStateList? = null
        set(value) {
            field = value
            // Only the default color of the state list is applied, so view states are ignored;
            // setting null also sets the paint color to 0, and onDrawOver then returns before
            // drawing.
            paint.color = value?.defaultColor ?: 0
        }

    var strokeWidth: Float = DEFAULT_DIVIDER_WIDTH_PX
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    fun addRule(
        viewHolderClazz: Class<out RecyclerView.ViewHolder>,
        rule: DividerRuleSet
    ): RegularLinearDividerDecoration {
        // A later call for the same class overwrites the earlier rule; returning this lets calls
        // be chained.
        ruleMap[viewHolderClazz] = rule
        return this
    }

    private fun findRuleForViewHolder(holder: RecyclerView.ViewHolder): DividerRuleSet? {
        return ruleMap[holder::class.java]
    }

    /**
     * Works only on the children attached at draw time, from index 0 upward, so items scrolled out
     * of view are never considered.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Nothing is drawn without a color, with zero width, or with no attached children.
        dividerColor ?: return
        if (strokeWidth == 0f) {
            return
        }
        val itemCount = parent.childCount
        if (itemCount == 0) {
            return
        }
        // Number of the last divider slot drawn; -1 means none yet, so item 0's top or left edge
        // is never treated as already drawn.
        var prevItemIndex = -1
        var prevItemView: View? = null
        var prevItemRule: DividerRuleSet? = null
        var currItemView: View = parent.getChildAt(0)
        // Seed the window with children 0 and 1; the second is null when only one child is
        // attached.
        var nextItemView: View? = if (itemCount > 1) parent.getChildAt(1) else null
        val currViewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(currItemView)
        var nextViewHolder: RecyclerView.ViewHolder? =
            nextItemView?.let { parent.getChildViewHolder(it) }
        var currItemRule: DividerRuleSet? = findRuleForViewHolder(currViewHolder)
        var nextItemRule: DividerRuleSet? =
            nextViewHolder?.let { findRuleForViewHolder(it) }

        for (i in 0 until itemCount) {
            // An item whose holder class has no rule draws nothing and leaves prevItemIndex
            // unchanged, but it still serves as the previous or next neighbour, with a null rule,
            // for the items around it.
            if (currItemRule != null) {
                prevItemIndex = if (isVertical) {
                    drawCurrVerticalItemDivider(
                        c,
                        parent,
                        prevItemIndex,
                        i,
                        currItemView,
                        currItemRule,
                        prevItemView,
                        prevItemRule,
                        nextItemView,
                        nextItemRule,
                    )
                } else {
                    drawCurrHorizontalItemDivider(
                        c,
                        parent,
                        prevItemIndex,
                        i,
                        currItemView,
                        currItemRule,
                        prevItemView,
                        prevItemRule,
                        nextItemView,
                        nextItemRule,
                    )
                }
            }

            // prepare to update previous, current and next item views, rules, etc
            if (i + 1 < itemCount) {
                // Ends the whole pass for this frame, so the children after this point get no
                // dividers.
                if (nextItemView == null) {
                    LogUtil.w(TAG, "onDrawOver -> return because nextItemView is null.")
                    return
                }
                if (nextViewHolder == null) {
                    LogUtil.w(TAG, "onDrawOver -> return because nextViewHolder is null.")
                    return
                }

                // Shift the window one step: current becomes previous, next becomes current, and
                // child i + 2 (null past the end) becomes the new next, with its rule looked up
                // once here.
                prevItemView = currItemView
                prevItemRule = currItemRule
                // update next
                currItemView = nextItemView
                currItemRule = nextItemRule
                val nextNextItemView =
                    if (i + 2 < itemCount) parent.getChildAt(i + 2) else null
                nextItemView = nextNextItemView
                val nextNextViewHolder =
                    nextNextItemView?.let { parent.getChildViewHolder(it) }
                nextViewHolder = nextNextViewHolder
                val nextNextItemRule = if (nextNextViewHolder != null) {
                    findRuleForViewHolder(nextNextViewHolder)
                } else null
                nextItemRule = nextNextItemRule
            }
        }
    }

    /**
     * Draws the left and right edges of one item in a horizontal list and returns the updated slot
     * number. Item i owns slot 2i for its left edge and 2i + 1 for its right; e.g. item 3 uses
     * slots 6 and 7, and an incoming value of 5 means the previous item already drew the line they
     * share.
     */
    private fun drawCurrHorizontalItemDivider(
        c: Canvas,
        parent: RecyclerView,
        prevItemIndex: Int,
        currItemIndex: Int,
        currItemView: View,
        currItemRule: DividerRuleSet,
        prevItemView: View?,
        prevItemRule: DividerRuleSet?,
        nextItemView: View?,
        nextItemRule: DividerRuleSet?,
    ): Int {
        val halfStrokeWidth = strokeWidth / 2f
        // 每个 item 对应两条分割线编号：左侧为 currItemIndex * 2，右侧为 currItemIndex * 2 + 1
        val currLeftDividerNo = currItemIndex * 2
        var prevItemIndex1 = prevItemIndex

        // 实现当前 divider 的左分割线绘制
        val leftItemViewStart =
            currLeftDividerNo > 0 && prevItemIndex1 == currLeftDividerNo - 1
        // 前一项已绘制右分割线、没有前一项或未与前一项相连时，绘制带间距的分割线；否则绘制连接分割线
        if (leftItemViewStart || prevItemView == null || !isHorizontalConnectedItem(
                prevItemView,
                currItemView
            )
        ) {
            // Gapped branch: draws only when the item has free space on its left and its rule has
            // a gapped style; otherwise the slot number stays as it came in.
            if (hasExtraSpaceLeft(parent, currItemView, prevItemView) &&
                currItemRule.dividerHaveGaps != null
            ) {
                currItemRule.dividerHaveGaps?.also {
                    // Placed half a stroke outside the item so the line does not cover it: with
                    // left = 50 and strokeWidth = 2, x = 49 and the stroke spans 48 to 50.
                    val x = currItemView.left - halfStrokeWidth
                    // Gapped lines run the full content height of the RecyclerView minus the
                    // style's margins, not just the item's own height.
                    val y1 = parent.paddingTop + it.startMarginPx
                    val y2 = parent.height - parent.paddingBottom - it.endMarginPx
                    // NOTE:
                    // 当前 item 并不知道没有与上个连接的项是否是左侧有占位空间(即存在多列的情况)

                    c.drawLine(x, y1, x, y2, paint)
                    prevItemIndex1 = currLeftDividerNo
                }
            }
        } else {
            // The items touch, meaning next.left - view.right <= strokeWidth; with width 1, a 1px
            // gap or any overlap counts as touching and a 2px gap does not. One line is drawn in
            // the gap, styled by both neighbours' no-gap rules.
            drawHorizontalConnectionItemDivider(
                c,
                parent,
                prevItemView,
                prevItemRule,
                currItemView,
                currItemRule,
            )
            prevItemIndex1 = currLeftDividerNo
        }

        // 实现当前 divider 的右分割线绘制
        if (nextItemView == null ||
            !isHorizontalConnectedItem(currItemView, nextItemView)
        ) {
            if (hasExtraSpaceRight(parent, currItemView, nextItemView) &&
                currItemRule.dividerHaveGaps != null
            ) {
                currItemRule.dividerHaveGaps?.also {
                    // Mirror of the left edge: half a stroke past the item's right side.
                    val x = currItemView.right + halfStrokeWidth
                    val y1 = parent.paddingTop + it.startMarginPx
                    val y2 = parent.height - parent.paddingBottom - it.endMarginPx
                    c.drawLine(x, y1, x, y2, paint)
                    prevItemIndex1 = currLeftDividerNo + 1
                }
            }
        } else {
            // Drawing the shared line here records slot 2i + 1, so the next item's left edge takes
            // the gapped branch instead of drawing the same connection again.
            drawHorizontalConnectionItemDivider(
                c,
                parent,
                currItemView,
                currItemRule,
                nextItemView,
                nextItemRule,
            )
            prevItemIndex1 = currLeftDividerNo + 1
        }
        // Slot of the last line drawn here, or the incoming value if nothing was drawn.
        return prevItemIndex1
    }

    /**
     * Draws the single vertical line between two touching neighbours in a horizontal list.
     */
    private fun drawHorizontalConnectionItemDivider(
        canvas: Canvas,
        recyclerView: RecyclerView,
        leftSideView: View,
        leftSideRule: DividerRuleSet?,
        rightSideView: View,
        rightSideRule: DividerRuleSet?,
    ) {
        val leftSideDivider = leftSideRule?.dividerNoGaps
        val rightSideDivider = rightSideRule?.dividerNoGaps

        // Uses the smaller start margin when both sides have a no-gap style, else whichever
        // exists; e.g. margins 8 and 12 give 8, so the line is as long as the longer of the two
        // would be.
        val topY = if (leftSideDivider != null && rightSideDivider != null) {
            min(leftSideDivider.startMarginPx, rightSideDivider.startMarginPx)
        } else {
            leftSideDivider?.startMarginPx ?: rightSideDivider?.startMarginPx
        }

        var bottomY: Float? = null
        if (leftSideDivider == null) {
            bottomY = rightSideDivider?.endMarginPx
        } else if (rightSideDivider == null) {
            bottomY = leftSideDivider.endMarginPx
        } else {
            bottomY = min(leftSideDivider.endMarginPx, rightSideDivider.endMarginPx)
        }

        // If neither side has a no-gap style, both bounds are null and nothing is drawn.
        if (topY != null && bottomY != null) {
            // Midpoint of the gap, including translationX so the line follows moving items; e.g.
            // right = 100 and left = 102 with no translation give x = 101.
            val x =
                (leftSideView.right + leftSideView.translationX + rightSideView.left + rightSideView.translationX) / 2
            val y1 = recyclerView.paddingTop + topY!!
            val y2 = recyclerView.height - recyclerView.paddingBottom - bottomY!!
            canvas.drawLine(
                x,
                y1,
                x,
                y2,
                paint
            )
        }
    }

    /**
     * 当前项左侧是否有额外空间：与前一项之间有间隙，且不紧贴父布局的左内边距。
     */
    private fun hasExtraSpaceLeft(
        parent: RecyclerView,
        view: View,
        prev: View?,
    ): Boolean {
        // With no previous view only the padding test applies; e.g. left = 16 with paddingLeft =
        // 16 gives false, so the first item flush with the padding gets no left line.
        return prev?.let {
            view.left > it.right && view.left > parent.paddingLeft
        } ?: (view.left > parent.paddingLeft)
    }

    /**
     * 当前项右侧是否有额外空间：与后一项之间有间隙，且不紧贴父布局的右内边距。
     */
    private fun hasExtraSpaceRight(
        parent: ViewGroup,
        view: View,
        next: View?,
    ): Boolean {
        // With no next view only the padding test applies, against the parent's width minus its
        // right padding.
        return if (next != null) {
            view.right < next.left && view.right < parent.width - parent.paddingRight
        } else {
            view.right < parent.width - parent.paddingRight
        }
    }

    /**
     * 此项是否与下一项水平相连,通过计算 strokeWidth 判断是否相连.
     *
     * 产生的结果会影响分割线的绘制
     */
    private fun isHorizontalConnectedItem(
        view: View,
        next: View
    ): Boolean = next.left - view.right <= strokeWidth


    /**
     * Vertical counterpart of drawCurrHorizontalItemDivider: slot 2i is the item's top edge and 2i
     * + 1 its bottom. The same gapped-or-connected choice is made against the items above and
     * below, and it returns the last slot drawn the same way.
     */
    private fun drawCurrVerticalItemDivider(
        c: Canvas,
        parent: RecyclerView,
        prevItemIndex: Int,
        currItemIndex: Int,
        currItemView: View,
        currItemRule: DividerRuleSet,
        prevItemView: View?,
        prevItemRule: DividerRuleSet?,
        nextItemView: View?,
        nextItemRule: DividerRuleSet?,
    ): Int {
        val halfStrokeWidth = strokeWidth / 2f
        // 每个 item 对应两条分割线编号：上侧为 currItemIndex * 2，下侧为 currItemIndex * 2 + 1
        val currTopDividerNo = currItemIndex * 2
        var prevItemIndex1 = prevItemIndex

        // 实现当前 divider 的上侧分割线绘制
        val leftItemViewStart =
            currTopDividerNo > 0 && prevItemIndex1 == currTopDividerNo - 1
        // 前一项已绘制下侧分割线、没有前一项或未与前一项垂直相连时，绘制带间距的分割线；否则绘制连接分割线
        if (leftItemViewStart || prevItemView == null || !isVerticalConnectedItem(
                prevItemView,
                currItemView
            )
        ) {
            if (hasExtraSpaceTop(parent, currItemView, prevItemView) &&
                currItemRule.dividerHaveGaps != null
            ) {
                currItemRule.dividerHaveGaps?.also {
                    // e.g. top = 200 with strokeWidth = 2 puts the line at y = 199, just above the
                    // item; it spans the parent's content width minus the style's margins.
                    val y = currItemView.top - halfStrokeWidth
                    val x1 = parent.paddingLeft + it.startMarginPx
                    val x2 = parent.width - parent.paddingRight - it.endMarginPx
                    c.drawLine(x1, y, x2, y, paint)
                    prevItemIndex1 = currTopDividerNo
                }
            }
        } else {
            // Touching means next.top - view.bottom <= strokeWidth, tested by
            // isVerticalConnectedItem.
            drawVerticalConnectionItemDivider(
                c,
                parent,
                prevItemView,
                prevItemRule,
                currItemView,
                currItemRule
            )
            prevItemIndex1 = currTopDividerNo
        }

        // 实现当前 divider 的下侧分割线绘制
        if (nextItemView == null ||
            !isVerticalConnectedItem(currItemView, nextItemView)
        ) {
            if (hasExtraSpaceBottom(parent, currItemView, nextItemView) &&
                currItemRule.dividerHaveGaps != null
            ) {
                currItemRule.dividerHaveGaps?.also {
                    val y = currItemView.bottom + halfStrokeWidth
                    val x1 = parent.paddingLeft + it.startMarginPx
                    val x2 = parent.width - parent.paddingRight - it.endMarginPx
                    c.drawLine(x1, y, x2, y, paint)
                    prevItemIndex1 = currTopDividerNo + 1
                }
            }
        } else {
            drawVerticalConnectionItemDivider(
                c,
                parent,
                currItemView,
                currItemRule,
                nextItemView,
                nextItemRule,
            )
            // Records the bottom slot so the item below skips its own connection line to this one.
            prevItemIndex1 = currTopDividerNo + 1
        }
        return prevItemIndex1
    }

    /**
     * Draws the horizontal line between two touching items in a vertical list. Each margin is the
     * smaller of the two no-gap values when both exist, else the one present, and nothing is drawn
     * if neither item has a no-gap style.
     */
    private fun drawVerticalConnectionItemDivider(
        canvas: Canvas,
        recyclerView: RecyclerView,
        topSideView: View,
        topSideRule: DividerRuleSet?,
        bottomSideView: View,
        bottomSideRule: DividerRuleSet?,
    ) {
        val topSideDivider = topSideRule?.dividerNoGaps
        val bottomSideDivider = bottomSideRule?.dividerNoGaps

        var leftX: Float? = null
        if (topSideDivider == null) {
            leftX = bottomSideDivider?.startMarginPx
        } else if (bottomSideDivider == null) {
            leftX = topSideDivider.startMarginPx
        } else {
            leftX = min(topSideDivider.startMarginPx, bottomSideDivider.startMarginPx)
        }

        var rightX: Float? = null
        if (topSideDivider == null) {
            rightX = bottomSideDivider?.endMarginPx
        } else if (bottomSideDivider == null) {
            rightX = topSideDivider.endMarginPx
        } else {
            rightX = min(topSideDivider.endMarginPx, bottomSideDivider.endMarginPx)
        }

        if (leftX != null && rightX != null) {
            val x1 =
                recyclerView.paddingLeft + leftX!!
            val x2 =
                recyclerView.width - recyclerView.paddingRight - rightX!!
            // Midpoint of the gap including translationY; e.g. bottom = 300 and top = 301 give y =
            // 300.5.
            val y =
                (topSideView.bottom + topSideView.translationY + bottomSideView.top + bottomSideView.translationY) / 2
            canvas.drawLine(
                x1,
                y,
                x2,
                y,
                paint
            )
        }
    }

    /**
     * 当前项下方是否有额外空间：与后一项之间有间隙，且不紧贴父布局的下内边距。
     */
    private fun hasExtraSpaceBottom(
        parent: ViewGroup,
        view: View,
        next: View?,
    ): Boolean {
        // With no next view only the padding test applies, so the last attached item gets a bottom
        // line only if it ends above the bottom padding.
        return if (next != null) {
            view.bottom < next.top && view.bottom < parent.height - parent.paddingBottom
        } else {
            view.bottom < parent.height - parent.paddingBottom
        }
    }

    /**
     * 当前项上方是否有额外空间：与前一项之间有间隙，且不紧贴父布局的上内边距。
     */
    private fun hasExtraSpaceTop(
        parent: RecyclerView,
        view: View,
        prev: View?,
    ): Boolean {
        // With no previous view only the top padding is compared, as in hasExtraSpaceLeft.
        return prev?.let {
            view.top > it.bottom && view.top > parent.paddingTop
        } ?: (view.top > parent.paddingTop)
    }

    /**
     * 此项是否与下一项垂直相连,通过计算 strokeWidth 判断是否相连.
     *
     * 产生的结果会影响分割线的绘制
     */
    private fun isVerticalConnectedItem(
        view: View,
        next: View
    ): Boolean = next.top - view.bottom <= strokeWidth

    /**
     * A wrapper of divider rule
     *
     */
    class DividerRuleSet(
        /**
         * 有间距的分割线的样式
         */
        var dividerHaveGaps: DividerStyle? = null,

        /**
         * 无间距的分割线的样式
         */
        var dividerNoGaps: DividerStyle? = null
    )

    /**
     * Pixel margins trimmed from each end of a line, measured inward from the parent's padding
     * edges: start from the top or left, end from the bottom or right, depending on the line's
     * direction.
     */
    class DividerStyle(
        var startMarginPx: Float = 0f,
        var endMarginPx: Float = 0f
    )

}
