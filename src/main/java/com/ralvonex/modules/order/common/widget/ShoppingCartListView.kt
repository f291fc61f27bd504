/*
 * Stacks one ShoppingCartItemView per cart entry vertically, with dividers between entries and
 * animated layout changes. showItems looks up each item's view by its shoppingcart_guid and
 * creates and appends a view only for a guid it has not seen, then binds the item, currency and
 * matching OtherInfo. checkIsOtherInfoFilled asks every view whether it is complete and records
 * the first incomplete one in unfilledView.
 */
package com.ralvonex.modules.order.common.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dravoro.R
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
/**
 * 购物车列表View
 */
class ShoppingCartListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0)
    : LinearLayout(context, attrs,defStyleAttr) {

    /**
     * Insertion order follows the order views were added, so the first unfilled view found is the
     * earliest added.
     */
    private val itemViewMap = LinkedHashMap<String, ShoppingCartItemView>()

    var unfilledView: View? = null
        private set

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_shopping_cart_list)
        layoutTransition = LayoutTransition()
    }

    fun checkIsOtherInfoFilled(): Boolean {
        var isFilled = true
        // Reset first so a view left over from an earlier check never survives a passing check.
        unfilledView = null
        itemViewMap.forEach {
            if (!it.value.checkAllFilled()) {
                isFilled = false
                if (unfilledView == null) {
                    unfilledView = it.value
                }
            }
        }
        return isFilled
    }

    fun showItems(items: List<ShoppingCartItem>, currency: String, otherInfo: Map<String, OtherInfo>) {
        for (item in items) {
            var view = itemViewMap[item.shoppingcart_guid]
            if (view == null) {
                view = ShoppingCartItemView(context)
                addView(view)
                itemViewMap[item.shoppingcart_guid] = view
            }
            view.bindData(item, currency, otherInfo[item.shoppingcart_guid])
        }
    }

    fun updateOtherInfoButton(guid: String) {
        itemViewMap[guid]?.updateOtherInfoButton()
    }
}
