package com.ralvonex.modules.checkout_orderdetail.ttd_detail

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.ralvonex.modules.checkout_orderdetail.view.widget.CheckoutShoppingCartItemView
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

/**
 * Epoxy model that draws one shopping cart item in a view it builds in code, with no layout
 * resource.
 */
class TTDDetailItemModel(
        var item: ShoppingCartItem,
        var currency: String?
): EpoxyModelWithView<CheckoutShoppingCartItemView>() {

    override fun bind(view: CheckoutShoppingCartItemView) {
        super.bind(view)

        // Each bind passes the current item and currency to the view, and a null currency is
        // passed on unchanged.
        view.bindData(item, currency)
    }

    override fun buildView(parent: ViewGroup): CheckoutShoppingCartItemView {
        val context = parent.context
        // Only the parent's context is used, so the view is built without being added to the
        // parent.
        return CheckoutShoppingCartItemView(context)
    }
}
