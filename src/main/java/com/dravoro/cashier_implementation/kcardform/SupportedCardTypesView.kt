/*
 * Flexbox layout that wraps onto new lines and shows one icon per supported card type, with a
 * divider drawable between items. setSupportedIcons rebuilds all children on each call, loading
 * each icon with Glide at its original size. It shows a disabled overlay for types marked disable.
 */
package com.dravoro.cashier_implementation.kcardform

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.databinding.ItemCardIconBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean

class SupportedCardTypesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START

        setShowDivider(SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_supported_card_types_view))
    }

    fun setSupportedIcons(cardTypes: List<CheckoutResultBean.TypesBean>?) {
        // Clearing first keeps repeated calls from stacking icons; a null list leaves the view
        // empty.
        removeAllViews()
        cardTypes?.forEach {
            val iconBinding = ItemCardIconBinding.inflate(LayoutInflater.from(context))
            addView(iconBinding.root)
            // A missing icon is passed to Glide as an empty string rather than null.
            val icon = it.icon ?: ""

            Glide.with(iconBinding.ivCardIcon).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).load(icon).into(iconBinding.ivCardIcon)

            // Null counts as enabled, so the overlay shows only for an explicit true.
            iconBinding.mDisableView.isVisible = it.disable == true
        }
    }
}
