package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelDiscountPromotion

/** The discount promotion banner above the rooms: icon, title, description and its button ([onClickListener]). */
class DiscountPromotionAdsModel : CodeBuiltModel<DiscountPromotionAdsModel>() {

    private var hotelDiscountPromotion: HotelDiscountPromotion? = null
    private var onClickListener: View.OnClickListener? = null

    fun hotelDiscountPromotion(promotion: HotelDiscountPromotion): DiscountPromotionAdsModel = apply { hotelDiscountPromotion = promotion }

    fun onClickListener(onClickListener: View.OnClickListener?): DiscountPromotionAdsModel = apply { this.onClickListener = onClickListener }

    override fun createView(context: Context): View = context.rowBox(12f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(context.rowIcon(32f))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(context.dp(8f), 0, context.dp(8f), 0)
            addView(context.rowText(14f, bold = true))
            addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(context.rowText(12f, bold = true, colorAttr = R.attr.color_brand_primary))
    }

    override fun bind(view: View) {
        super.bind(view)
        val promotion = hotelDiscountPromotion ?: return
        val box = view as LinearLayout
        (box.getChildAt(0) as android.widget.ImageView).loadUrl(promotion.icon)
        val texts = box.getChildAt(1) as LinearLayout
        (texts.getChildAt(0) as TextView).text = promotion.title
        (texts.getChildAt(1) as TextView).text = promotion.desc
        (box.getChildAt(2) as TextView).text = promotion.buttonText
        view.setOnClickListener(onClickListener)
    }

    override fun props(): List<Any?> = listOf(hotelDiscountPromotion)
}
