/*
 * Epoxy view that lists selected properties as name and content rows inflated from a layout,
 * followed by a single thin divider line, all rebuilt on each bind.
 */
package com.ralvonex.modules.package_detail.implementation.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_platform.util.DimenUtils
import com.ralvonex.R
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PackagePropertiesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    @ModelProp
    fun setPropertyList(list: ArrayList<SelectedPropertyBean>) {
        // Rows are removed each bind so a rebind with a new list does not accumulate old rows.
        removeAllViews()
        list.forEach {
            // Inflated with a null root, so the item is added with this LinearLayout's default
            // layout params.
            val itemView = View.inflate(context, R.layout.view_booking_ttd_selected_sku_item, null)
            (itemView.findViewById<TextView>(R.id.tv1)).text = it.name
            (itemView.findViewById<TextView>(R.id.tv2)).text = it.content
            addView(itemView)
        }
        // The divider is added even when the list is empty: full width, 0.5dp high, with 16dp
        // margins on every side.
        View(context).apply {
            setBackgroundColor(Color.parseColor("#33000000"))
        }.also {
            addView(it, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDp(0.5f)).apply {
                setMargins(DimenUtils.getDp(16), DimenUtils.getDp(16), DimenUtils.getDp(16), DimenUtils.getDp(16))
            })
        }
    }
}
