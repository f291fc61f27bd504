/*
 * Base Epoxy model for views that expose a shadow-and-background target view. On each bind it
 * styles that target from hasShadow and backgroundColor, so subclasses set these fields before
 * binding and call super.bind. The elevation is 2dp with a shadow and 0 without.
 */
package com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.paris.extensions.background
import com.airbnb.paris.extensions.elevationDp
import com.airbnb.paris.extensions.style
import com.ralvonex.modules.voucher.new_voucher.implementation.IShadowAndBackground

/**
 * Description: 包含View的基类 ，EpoxyModel
 */
abstract class BaseVoucherModeWithView<T> : EpoxyModel<T>() where T : View, T : IShadowAndBackground {
    var hasShadow = false
    var backgroundColor: String? = "#ffffff"
    override fun bind(view: T) {
        super.bind(view)
        //设置背景和阴影
        view.getShadowAndBackgroundView()?.let { view1 ->
            view1.style {
                elevationDp(if (hasShadow) 2 else 0)
                // A null or blank color leaves the existing background untouched. Otherwise the
                // string, for example the default "#ffffff", becomes a solid ColorDrawable.
                backgroundColor?.takeIf { it.isNotBlank() }?.let {
                    background(ColorDrawable(Color.parseColor(it)))
                }
            }
        }
    }
}
