package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil

/*
 * One fee row of the booking fee sheet (model_hotel_api_booking_fee_item): description on the left, its second line below,
 * the amount on the right. Rows sit on a white card; the first row of a group rounds the card's top corners, the total
 * row its bottom corners.
 */

internal fun bindFeeRow(row: View, main: String?, sub: String?, price: String?, bold: Boolean) {
    row.findViewById<TextView>(R.id.tv_left).apply {
        text = main.orEmpty()
        typeface = Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
    row.findViewById<TextView>(R.id.tv_right).apply {
        text = price.orEmpty()
        typeface = Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
    row.findViewById<TextView>(R.id.content_desc).apply {
        text = sub.orEmpty()
        visibility = if (sub.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

/** White card background, with 8 dp rounded top and/or bottom corners. */
internal fun feeCard(row: View, topCorner: Boolean, bottomCorner: Boolean) {
    val r = CommonUtil.dip2px(row.context, 8f).toFloat()
    val top = if (topCorner) r else 0f
    val bottom = if (bottomCorner) r else 0f
    row.background = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
    }
}

internal fun View.setPaddingDp(top: Int, bottom: Int) {
    val side = CommonUtil.dip2px(context, 16f)
    setPadding(side, CommonUtil.dip2px(context, top.toFloat()), side, CommonUtil.dip2px(context, bottom.toFloat()))
}
