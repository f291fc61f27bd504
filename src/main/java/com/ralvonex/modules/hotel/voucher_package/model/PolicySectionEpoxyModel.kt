package com.ralvonex.modules.hotel.voucher_package.model

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R

/**
 * Bold section title of a voucher policy sheet (the hotel policy sheets' title row,
 * model_dialog_hotel_api_detail_classify_title), with [sectionPaddingBottom] dp below it.
 */
class PolicySectionEpoxyModel : EpoxyModel<View>() {

    private var title: String? = null
    private var sectionPaddingBottom: Float = 0f

    fun title(title: String?) = apply { this.title = title }

    /** Space under the title in dp. */
    fun sectionPaddingBottom(sectionPaddingBottom: Float) = apply { this.sectionPaddingBottom = sectionPaddingBottom }

    /** Same, in whole dp (the voucher policy sheet's header). */
    fun paddingBottom(dp: Int) = sectionPaddingBottom(dp.toFloat())

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_classify_title

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title_tv).apply {
            text = title.orEmpty()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(paddingLeft, paddingTop, paddingRight, CommonUtil.dip2px(context, sectionPaddingBottom))
        }
    }

    override fun equals(other: Any?): Boolean =
        other is PolicySectionEpoxyModel && super.equals(other) && title == other.title && sectionPaddingBottom == other.sectionPaddingBottom

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (title?.hashCode() ?: 0)) + sectionPaddingBottom.hashCode()
}
