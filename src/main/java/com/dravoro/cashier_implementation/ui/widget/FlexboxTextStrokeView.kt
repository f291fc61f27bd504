/*
 * Shows a wrapping row of small bordered text chips for a payment method, with a divider drawable
 * between neighbours. setStrokeItems rebuilds the chips from the model's item list, or from its
 * plain content when that list is empty, and returns the visibility the caller should apply.
 * addItem builds each chip and picks its colour from the item's style. isMoreTwoItems lets callers
 * check the item count without building any views.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.dravoro.base_platform.util.getDp
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean

class FlexboxTextStrokeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    /**
     * Children wrap onto new lines from the start edge, and the divider is drawn only between
     * children, never before the first or after the last.
     */
    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
        setShowDivider(SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_supported_card_types_view))
    }

    /**
     * Returns VISIBLE or GONE instead of setting it, so the caller decides; on GONE the existing
     * children are left in place. Items take priority over content: a model with two items and
     * non-empty content shows only the two item chips.
     */
    fun setStrokeItems(model: CheckoutResultBean.MethodModelItemBean): Int {
        if (model.items.isNullOrEmpty().not()) {
            removeAllViews()
            model.items?.forEach {
                addItem(it)
            }
            return View.VISIBLE
        } else if (model.content?.isNotEmpty() == true) {
            //no items but has content
            removeAllViews()
            // The style "default" is not "green", so this content chip gets the orange text and
            // border.
            val textItems = CheckoutResultBean.TextStyleLinkItems().apply {
                text = model.content
                style = "default"
            }
            addItem(textItems)
            return View.VISIBLE
        } else {
            return View.GONE
        }
    }

    /**
     * Any style other than exactly "green", including null, gives the orange look. Each chip stays
     * on one line and is cut with an ellipsis once it passes 90dp.
     */
    private fun addItem(item: CheckoutResultBean.TextStyleLinkItems) {
        TextView(context).apply {
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(this, layoutParams)
            maxLines = 1
            maxWidth = getDp(90)
            ellipsize = TextUtils.TruncateAt.END
            setPadding(getDp(4), getDp(2), getDp(4), 0)
            textSize = 10f
            text = item.text
            this.setTextColor(
                Color.parseColor(
                    if (item.style == "green") "#00B371" else "#FF5722"
                )
            )
            this.setBackgroundResource(
                if (item.style == "green") R.drawable.shape_border_corner_green_bg
                else R.drawable.shape_border_corner_orange_bg
            )
        }
    }

    companion object {
        /**
         * True only for a non-null list of three or more items; a null list gives false.
         */
        fun isMoreTwoItems(model: CheckoutResultBean.MethodModelItemBean): Boolean {
            return model.items?.let { it.size > 2 } == true
        }
    }
}
