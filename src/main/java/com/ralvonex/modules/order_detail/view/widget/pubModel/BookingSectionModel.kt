/*
 * Draws a plain full-width spacer of configurable height and side margin between order detail
 * sections. bind applies the size through Paris layout styling, so a recycled view takes this
 * model's values.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewStyleApplier
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutMarginLeftDp
import com.airbnb.paris.extensions.layoutMarginRightDp
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.proxies.ViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class BookingSectionModel : EpoxyModelWithHolder<BookingSectionModel.ViewHolder>() {
    var marginLeftDp = 0
    var marginRightDp = 0
    var heightDp = 8

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_section
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        ViewStyleApplier(holder.itemView).apply(ExtendableStyleBuilder<android.view.View>().also {
            // The default of 8 gives an 8dp strip, converted to pixels for the device density.
            it.layoutHeightDp(heightDp)
            it.layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            // 使用左边值实现左右都有值
            it.layoutMarginLeftDp(marginLeftDp)
            it.layoutMarginRightDp(marginLeftDp)
        }.build())
    }

    class ViewHolder : BaseEpoxyHolder()
}
