package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dravoro.R

/** The thin line between the facility labels and the supplementary facilities (inset by the page's 16 dp margins). */
class FacilityDividerModel : CodeBuiltModel<FacilityDividerModel>() {

    override fun createView(context: Context): View = FrameLayout(context).apply {
        setPadding(context.dp(16f), context.dp(8f), context.dp(16f), context.dp(8f))
        addView(View(context).apply { setBackgroundColor(context.themeColor(R.attr.color_divider_solid_normal)) },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.dp(0.5f).coerceAtLeast(1)))
    }
}
