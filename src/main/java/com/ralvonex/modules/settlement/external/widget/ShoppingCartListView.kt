/*
 * Keeps one item view per shopping cart guid. A guid seen for the first time gets a new view
 * appended to the layout, and a known guid has its existing view bound again.
 * checkIsOtherInfoFilled asks every item view whether its other info is complete. It records the
 * first incomplete view, in insertion order, in unfilledView for callers to read.
 */
package com.ralvonex.modules.settlement.external.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dravoro.R
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

class ShoppingCartListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * linkedMapOf keeps insertion order, so the check visits items in the same order their views
     * were added to the layout.
     */
    private val itemViews = linkedMapOf<String, ShoppingCartItemView>()
    var unfilledView: View? = null
        private set
    fun showItems(items: List<ShoppingCartItem>, currency: String, otherInfo: Map<String, OtherInfo>) {
        for (shoppingCartItem in items) {
            // If one list contains the same guid twice, both items bind to the same view and the
            // last one wins.
            val itemView = itemViews[shoppingCartItem.shoppingcart_guid] ?: ShoppingCartItemView(context).also {
                addView(it)
                itemViews[shoppingCartItem.shoppingcart_guid] = it
            }
            itemView.bindData(shoppingCartItem, currency, otherInfo[shoppingCartItem.shoppingcart_guid])
        }
    }

    fun updateOtherInfoButton(guid: String) {
        itemViews[guid]?.updateOtherInfoButton()
    }

    fun checkIsOtherInfoFilled() : Boolean {
        // Cleared on each call so a view found by an earlier check is not reported again.
        unfilledView = null
        var allClear = true
        // Checks every view rather than stopping at the first failure. With no item views, the
        // method returns true.
        itemViews.values.forEach {
            if (!it.checkAllFilled()) {
                allClear = false
                if (unfilledView == null) {
                    unfilledView = it
                }
            }
        }
        return allClear
    }

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_shopping_cart_list)
        // Animates the item views that showItems appends.
        layoutTransition = LayoutTransition()
    }
}
