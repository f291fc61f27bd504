/*
 * Title bar that swaps the base title's cart view for its own ShoppingCartView at the same child
 * index, and returns that instance from getShoppingcartView.
 */
package com.dravoro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.dravoro.base_library.R
import com.dravoro.base_library.views.DravoroTitleView

class DravoroTitleViewWithShoppingCart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DravoroTitleView(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so it is constructed before the swap below reads it through
     * shoppingcartView.
     */
    private val cartView = ShoppingCartView(context)

    override fun getShoppingcartView(): ShoppingCartView = cartView

    init {
        // Swap the base title's cart view for a ShoppingCartView at the same position
        findViewById<View>(R.id.activity_shopping_cart)?.let{ oldView ->
            (oldView.parent as? ViewGroup)?.let{ parent ->
                val index = parent.indexOfChild(oldView)
                parent.removeView(oldView)
                parent.addView(shoppingcartView, index)
            }
        }
    }
}
