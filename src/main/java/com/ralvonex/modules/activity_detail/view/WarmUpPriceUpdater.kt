package com.ralvonex.modules.activity_detail.view

import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView

/** Shows warm-up prices on the bottom view. */
internal class WarmUpPriceUpdater(
    private val fragment: TTDActivityDetailFragment,
) {

    operator fun invoke(price: String, marketPrice: String) {
        val belt = fragment.requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView)
        // Price is passed as both from and to, so the warm-up price shows as one value, not a
        // range.
        belt?.setPrice(price, price, marketPrice)
        belt?.setAddCredits(null)
    }
}
