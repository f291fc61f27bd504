/*
 * Defines a full-width, wrap-height Epoxy row view whose content is a single spacer layout.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView
import com.ralvonex.R

/**
 * 详情可重复view
 * 上下 10dp 的空白间距
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class FnbActivityItemSpaceView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,attrs,defStyleAttr){
    init {
        // Passing this as the root attaches the inflated layout as a child, so the row's height
        // comes from that layout.
        inflate(context, R.layout.item_activity_top_bottom_ten_space, this)
    }
}
