/*
 * Builds a row of equal-width filter tabs from a list of item entities, inflating one child view
 * per item. Disabled items are drawn gray and ignore taps, while enabled ones report their list
 * index to the caller's listener. updateSelectedTag later shows or hides one tab's selected
 * marker, using that same child index.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.ralvonex.R

class HotelMapFilterTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        background = AppCompatResources.getDrawable(context, R.drawable.bg_circle_corner_all_round_white_12dp)
    }

    fun setTabItems(items: List<HotelMapFilterTabItemEntity>, listener: (Int) -> Unit) {
        items.forEachIndexed { index, item ->
            LayoutInflater.from(context).inflate(R.layout.item_hotel_map_filter_tab, null).apply {
                this.tag = items
                findViewById<TextView>(R.id.tv_tab_item).let {
                    it.text = item.text
                    it.setTextColor(Color.parseColor(if (item.isEnabled) "#212121" else "#A8A8A8"))
                }

                findViewById<ImageView>(R.id.iv_triangle_down_filled).let {
                    it.setImageResource(if (item.isEnabled) R.drawable.icon_triangle_down_filled else R.drawable.icon_triangle_down_filled_gray)
                }

                // A tap on a disabled item does nothing, because notifyIfEnabled calls the
                // listener only when isEnabled is true, passing the position from forEachIndexed.
                setOnClickListener { item.notifyIfEnabled(listener, index, it) }
                findViewById<ImageView>(R.id.iv_tab_item_selected).let {
                    it.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                }
                // A width of 0 with weight 1 splits the row evenly, so three items each get a
                // third of it. Earlier children are not cleared, so each call appends after them.
                addView(this, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    private fun HotelMapFilterTabItemEntity.notifyIfEnabled(listener: (Int) -> Unit, index: Int, view: View) {
        if (this.isEnabled) {
            listener.invoke(index)
        }
    }

    fun updateSelectedTag(index: Int, isShow: Boolean) {
        // The index counts children of this layout, so it matches an item's list index only when
        // setTabItems ran once on an empty layout. An index with no child makes getChildAt return
        // null, and this line then throws.
        getChildAt(index).findViewById<ImageView>(R.id.iv_tab_item_selected).visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
