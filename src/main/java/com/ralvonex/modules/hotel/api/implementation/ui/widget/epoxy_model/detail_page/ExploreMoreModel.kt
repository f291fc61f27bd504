package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.SearchAssociateInfo

/** "More hotels in <city>" at the end of the page: a tap searches the hotels of that destination ([clickListener]). */
class ExploreMoreModel : CodeBuiltModel<ExploreMoreModel>() {

    private var searchAssociateInfo: SearchAssociateInfo? = null
    private var clickListener: View.OnClickListener? = null

    fun searchAssociateInfo(searchAssociateInfo: SearchAssociateInfo): ExploreMoreModel = apply { this.searchAssociateInfo = searchAssociateInfo }

    fun clickListener(clickListener: View.OnClickListener?): ExploreMoreModel = apply { this.clickListener = clickListener }

    override fun createView(context: Context): View = context.rowBox(16f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(context.rowText(16f, bold = true), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply { setText(R.string.hotel_api_vertical_view_more) })
    }

    override fun bind(view: View) {
        super.bind(view)
        val info = searchAssociateInfo
        ((view as LinearLayout).getChildAt(0) as TextView).text = info?.title?.takeIf { it.isNotBlank() } ?: info?.name.orEmpty()
        view.setOnClickListener(clickListener)
    }

    override fun props(): List<Any?> = listOf(searchAssociateInfo)
}
