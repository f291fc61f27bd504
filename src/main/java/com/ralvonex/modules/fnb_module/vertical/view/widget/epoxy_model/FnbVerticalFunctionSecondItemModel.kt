/*
 * Half-width variant of the function item. It reuses the parent's fields, bind and holder with its
 * own layout.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R

@EpoxyModelClass
abstract class FnbVerticalFunctionSecondItemModel : FnbVerticalFunctionFirstItemModel() {

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_function_second_item_layout
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Integer division, so a grid of 5 spans gives this item 2.
        return totalSpanCount / 2
    }
}
