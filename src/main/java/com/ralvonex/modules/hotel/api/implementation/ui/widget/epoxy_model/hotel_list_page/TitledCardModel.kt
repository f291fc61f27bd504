/*
 * Binds the name into the reused title layout and restyles that TextView on every bind, so the
 * shared layout's own size, weight and padding are overridden for this row. Equality covers the
 * base fields and the name only, and setters store without onMutation.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil

/**
 * Title row above one of the vertical page's hotel rows (nearby / popular / recently viewed), on
 * the hotel pages' title text (tv_hotel_api_order_title): bold 18sp, 16dp side and top space.
 */
class TitledCardModel : EpoxyModel<View>() {

    private var name: String? = null

    override fun id(vararg ids: Number?): TitledCardModel = apply { super.id(*ids) }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): TitledCardModel = apply { super.id(key, *otherKeys) }

    fun name(name: String?): TitledCardModel = apply { this.name = name }

    override fun getDefaultLayout(): Int = R.layout.tv_hotel_api_order_title

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title).apply {
            text = name.orEmpty()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // Passing the current typeface keeps the layout's font family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            val side = CommonUtil.dip2px(context, 16f)
            // Bottom padding is the 8f conversion, smaller than the 16f used for the other three
            // sides.
            setPadding(side, side, side, CommonUtil.dip2px(context, 8f))
        }
    }

    override fun equals(other: Any?): Boolean = other is TitledCardModel && super.equals(other) && name == other.name

    override fun hashCode(): Int = 31 * super.hashCode() + (name?.hashCode() ?: 0)
}
