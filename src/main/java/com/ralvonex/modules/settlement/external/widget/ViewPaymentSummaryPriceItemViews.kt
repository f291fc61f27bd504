// View accessors for layout view_payment_summary_price_item.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of SettlementSummaryView.kt uses.
package com.ralvonex.modules.settlement.external.widget

import com.dravoro.R
import android.view.View
import android.widget.TextView
import com.dravoro.widget.price.PriceView

internal val View.mItemName: TextView
    get() = findViewById<TextView>(R.id.mItemName)!!

internal val View.mItemTips: View
    get() = findViewById<View>(R.id.mItemTips)!!

internal val View.mItemPrice: PriceView
    get() = findViewById<PriceView>(R.id.mItemPrice)!!

internal val View.mItemPriceGroup: View
    get() = findViewById<View>(R.id.mItemPriceGroup)!!

internal val View.mItemTipsPrice: View
    get() = findViewById<View>(R.id.mItemTipsPrice)!!

internal val View.mItemPrice1: PriceView
    get() = findViewById<PriceView>(R.id.mItemPrice1)!!

internal val View.mItemPrice2: PriceView
    get() = findViewById<PriceView>(R.id.mItemPrice2)!!
