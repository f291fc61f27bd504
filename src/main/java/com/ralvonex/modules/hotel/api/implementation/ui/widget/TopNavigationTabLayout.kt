package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.ui.color.KUIColors

/**
 * The row of section tabs of the hotel pages (detail page, info sheet, photo album): one tab per name given to [setupTabs],
 * the selected one in the brand colour with an underline and scrolled into view. A tap selects a tab and reports its name
 * to the callback of [setTabSelectedCallback]; [selectTab] selects one from code and reports it only when asked to. The
 * expand button at the end lists all tabs to pick from.
 */
class TopNavigationTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val scrollView = HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
    private val tabContainer = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val expandButton = ImageView(context).apply {
        setImageResource(R.drawable.icon_down)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setOnClickListener { showAllTabs() }
    }

    private var tabNames: List<String> = emptyList()
    private var selectedIndex = -1
    private var tabSelectedCallback: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(KUIColors.getColor(context, R.attr.color_common_white))
        scrollView.addView(tabContainer)
        addView(scrollView, LayoutParams(0, dp(44f), 1f))
        addView(expandButton, LayoutParams(dp(44f), dp(44f)))
    }

    /** Replaces the tabs; the selected tab stays selected when its name is still there, else the first one is. */
    fun setupTabs(names: List<String>) {
        val selectedName = tabNames.getOrNull(selectedIndex)
        if (names == tabNames) return
        tabNames = ArrayList(names)
        tabContainer.removeAllViews()
        tabNames.forEachIndexed { index, name ->
            tabContainer.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(dp(12f), 0, dp(12f), 0)
                setOnClickListener { selectTab(index, true) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        selectedIndex = -1
        val keep = tabNames.indexOf(selectedName)
        if (tabNames.isNotEmpty()) selectTab(if (keep >= 0) keep else 0, false)
    }

    fun selectTab(name: String, notify: Boolean = false) {
        val index = tabNames.indexOf(name)
        if (index >= 0) selectTab(index, notify)
    }

    fun selectTab(index: Int, notify: Boolean = false) {
        if (index !in tabNames.indices) return
        selectedIndex = index
        for (i in 0 until tabContainer.childCount) {
            (tabContainer.getChildAt(i) as TextView).apply {
                val selected = i == index
                setTextColor(KUIColors.getColor(context, if (selected) R.attr.color_brand_primary else R.attr.color_text_primary))
                setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                paintFlags = if (selected) paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                else paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
        tabContainer.getChildAt(index)?.let { tab ->
            scrollView.post { scrollView.smoothScrollTo((tab.left - (scrollView.width - tab.width) / 2).coerceAtLeast(0), 0) }
        }
        if (notify) tabSelectedCallback?.invoke(tabNames[index])
    }

    fun setTabSelectedCallback(callback: ((String) -> Unit)?) {
        tabSelectedCallback = callback
    }

    fun setExpandButtonVisible(visible: Boolean) {
        expandButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showAllTabs() {
        if (tabNames.isEmpty()) return
        ListPopupWindow(context).apply {
            anchorView = this@TopNavigationTabLayout
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, tabNames))
            setOnItemClickListener { _, _, position, _ ->
                selectTab(position, true)
                dismiss()
            }
            isModal = true
        }.show()
    }

    private fun dp(value: Float): Int = CommonUtil.dip2px(context, value)
}
