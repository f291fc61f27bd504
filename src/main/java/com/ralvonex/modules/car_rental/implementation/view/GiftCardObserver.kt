/*
 * Keeps the gift card switch currency view in step with the observed gift card list. A non-null
 * list is bound together with the view model's currency and a callback, while a null list hides
 * the view.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.view.View
import androidx.lifecycle.Observer
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.widget.GiftCardSwitchView

// Binds gift card updates to the switch currency view, hiding it when there are none.
internal class GiftCardObserver(val activity: CarRentalSettlementActivity) : Observer<List<GiftCardInfo>> {
    override fun onChanged(list: List<GiftCardInfo>?) {
        // An empty list still takes the bind path; only null reaches the hiding branch.
        if (list != null) {
            LogUtil.d("CarRentalSettlementActivity", "observe: giftcard update")
            val switchCurrencyView = activity.findViewById<GiftCardSwitchView>(R.id.mCashCreditSwitchCurrencyView)
            val currency = activity.getViewModel().currency
            // The callback holds this observer, so a currency picked in the view reaches the
            // activity's switch currency dialog.
            val callback = GiftCardCurrencyCallback(this)
            switchCurrencyView.bindData(list, currency, callback)
        } else {
            activity.findViewById<GiftCardSwitchView>(R.id.mCashCreditSwitchCurrencyView).visibility =
                View.GONE
        }
    }
}
