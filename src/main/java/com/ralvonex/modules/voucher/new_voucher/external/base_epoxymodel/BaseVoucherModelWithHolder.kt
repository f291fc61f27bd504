/*
 * Applies the same shadow and background styling as the view-based base, but for holder-based
 * Epoxy models. The styled view comes from getShadowAndBackgroundView, which returns null by
 * default, so bind changes nothing until a subclass overrides it to return a view from the holder.
 */
package com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.extensions.background
import com.airbnb.paris.extensions.elevationDp
import com.airbnb.paris.extensions.style
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * Description: 用于关联Holder的基类 EpoxyModelWithHolder
 */
abstract class BaseVoucherModelWithHolder<T : BaseEpoxyHolder> : EpoxyModelWithHolder<T>() {
    var hasShadow = false
    var backgroundColor: String? = "#ffffff"

    open fun getShadowAndBackgroundView(holder: T): View? = null

    override fun bind(holder: T) {
        super.bind(holder)
        //设置背景和阴影
        getShadowAndBackgroundView(holder)?.let { view ->
            view.style {
                elevationDp(if (hasShadow) 2 else 0)
                // A blank or null color skips the background, but the elevation set above still
                // applies: 2dp with hasShadow and 0 without.
                backgroundColor?.takeIf { it.isNotBlank() }?.let {
                    background(ColorDrawable(Color.parseColor(it)))
                }
            }
        }
    }
}
