// View accessors for layout view_payment_summary.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of SettlementSummaryView.kt uses.
package com.ralvonex.modules.settlement.external.widget

import com.dravoro.R
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.dravoro.widget.price.PriceView

internal val View.nswEntrance: View
    get() = findViewById(R.id.nswEntrance)

internal val View.tvDoNotUseSrv: TextView
    get() = findViewById(R.id.tvDoNotUseSrv)

internal val View.cbSrvConfirm: CompoundButton
    get() = findViewById(R.id.cbSrvConfirm)

internal val View.tvSrvConfirmError: View
    get() = findViewById(R.id.tvSrvConfirmError)

internal val View.srvConfirmBorder: View
    get() = findViewById(R.id.srvConfirmBorder)

internal val View.mUsePromoCode: View
    get() = findViewById(R.id.mUsePromoCode)

internal val View.mCbCredits: CompoundButton
    get() = findViewById(R.id.mCbCredits)

internal val View.mPriceCreditsOff: PriceView
    get() = findViewById(R.id.mPriceCreditsOff)

internal val View.mGroupCreditsBalance: View
    get() = findViewById(R.id.mGroupCreditsBalance)

internal val View.mTipsCreditsValue: View
    get() = findViewById(R.id.mTipsCreditsValue)

internal val View.mTriangleOfCreditHint: View
    get() = findViewById(R.id.mTriangleOfCreditHint)

internal val View.mTvCreditsHint: TextView
    get() = findViewById(R.id.mTvCreditsHint)

internal val View.mCbGiftCard: CompoundButton
    get() = findViewById(R.id.mCbGiftCard)

internal val View.mPriceGiftCardOff: PriceView
    get() = findViewById(R.id.mPriceGiftCardOff)

internal val View.mGroupGiftCardBalance: View
    get() = findViewById(R.id.mGroupGiftCardBalance)

internal val View.mTipsGiftCardValue: View
    get() = findViewById(R.id.mTipsGiftCardValue)

internal val View.mTriangleOfGiftCardHint: View
    get() = findViewById(R.id.mTriangleOfGiftCardHint)

internal val View.mTvGiftCardHint: TextView
    get() = findViewById(R.id.mTvGiftCardHint)

internal val View.mPriceItems: ViewGroup
    get() = findViewById(R.id.mPriceItems)

internal val View.mPromotionDiscount: View
    get() = findViewById(R.id.mPromotionDiscount)

internal val View.mPromotionDiscountPrice: View
    get() = findViewById(R.id.mPromotionDiscountPrice)

internal val View.mPricePromoCodeOff: View
    get() = findViewById(R.id.mPricePromoCodeOff)

internal val View.mLayoutCredits: View
    get() = findViewById(R.id.mLayoutCredits)

internal val View.mCreditTotal: TextView
    get() = findViewById(R.id.mCreditTotal)

internal val View.mCreditApplicable: TextView
    get() = findViewById(R.id.mCreditApplicable)

internal val View.mLayoutGiftCard: View
    get() = findViewById(R.id.mLayoutGiftCard)

internal val View.mPriceGiftTotal: PriceView
    get() = findViewById(R.id.mPriceGiftTotal)

internal val View.mPriceGiftUsable: PriceView
    get() = findViewById(R.id.mPriceGiftUsable)

internal val View.mLineAboveTotal: View
    get() = findViewById(R.id.mLineAboveTotal)

internal val View.mTotalSavingLayout: View
    get() = findViewById(R.id.mTotalSavingLayout)

internal val View.mPriceTotal: PriceView
    get() = findViewById(R.id.mPriceTotal)

internal val View.srvContent: View
    get() = findViewById(R.id.srvContent)

internal val View.nswDiscountDesc: View
    get() = findViewById(R.id.nswDiscountDesc)

internal val View.priceNswDiscount: PriceView
    get() = findViewById(R.id.priceNswDiscount)

internal val View.nswNotUsePromoCodeErrorTv: View
    get() = findViewById(R.id.nswNotUsePromoCodeErrorTv)

internal val View.nswLayout: View
    get() = findViewById(R.id.nswLayout)

internal val View.mTitle: TextView
    get() = findViewById(R.id.mTitle)

internal val View.srvLayout: View
    get() = findViewById(R.id.srvLayout)

internal val View.srvDiscountDesc: View
    get() = findViewById(R.id.srvDiscountDesc)

internal val View.priceSrvDiscount: PriceView
    get() = findViewById(R.id.priceSrvDiscount)

internal val View.srvMinorDiscountDesc: View
    get() = findViewById(R.id.srvMinorDiscountDesc)

internal val View.priceMinorDiscount: PriceView
    get() = findViewById(R.id.priceMinorDiscount)
