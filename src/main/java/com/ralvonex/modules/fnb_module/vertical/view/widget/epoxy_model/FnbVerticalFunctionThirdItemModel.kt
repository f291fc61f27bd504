/*
 * Third-width variant of the function item. It reuses the parent's bind and holder with its own
 * layout.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R

@EpoxyModelClass
abstract class FnbVerticalFunctionThirdItemModel : FnbVerticalFunctionFirstItemModel() {
    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_function_third_item_layout
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Integer division: 6 spans give 2, and 4 give 1.
        return totalSpanCount / 3
    }
}
