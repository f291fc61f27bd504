package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.ui.color.KUIColors

/**
 * A full-width 1 dp line between the sections of the hotel detail page and its dialogs, in the
 * theme's solid divider colour. Callers only give it an id.
 */
class DividerModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.v_hotel_api_order_line_space

    override fun bind(view: View) {
        super.bind(view)
        view.layoutParams = view.layoutParams.apply { height = CommonUtil.dip2px(view.context, 1f) }
        view.setBackgroundColor(KUIColors.getColor(view.context, R.attr.color_divider_solid_normal))
    }
}
