/*
 * Epoxy view that fills the row width with a solid block, colored by the color prop and as tall as
 * the verticalGap prop.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_platform.util.dp

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class GapView(context: Context) : View(context) {
    init {
        setBackgroundColor(Color.WHITE)
    }

    @ModelProp
    fun setColor(color: String?) {
        // Null resets to white; any other string goes through Color.parseColor, which throws on
        // text it cannot parse.
        color?.let { setBackgroundColor(Color.parseColor(it)) } ?: setBackgroundColor(Color.WHITE)
    }

    @ModelProp
    fun setVerticalGap(gap: Int) {
        val params = layoutParams as ViewGroup.LayoutParams
        params.height = gap.dp
        layoutParams = params
    }
}
