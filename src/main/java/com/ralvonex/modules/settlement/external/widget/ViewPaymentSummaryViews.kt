// View accessors for layout view_payment_summary.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of SettlementSummaryView.kt uses.
package com.ralvonex.modules.settlement.external.widget

import com.dravoro.R
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.dravoro.widget.price.PriceView

/**
 * Each accessor searches the receiver and its descendants on every read, with no caching, so a
 * view used many times in one pass is looked up each time; keep it in a local where that matters.
 */
internal val View.nswEntrance: View
    get() = findViewById<View>(R.id.nswEntrance)!!

/**
 * A view with this id must be a TextView; any other class fails with ClassCastException when the
 * property is read.
 */
internal val View.tvDoNotUseSrv: TextView
    get() = findViewById<TextView>(R.id.tvDoNotUseSrv)!!

/**
 * Typed as CompoundButton, so callers can read or set the checked state and listen for changes,
 * whether the layout uses a check box or a switch.
 */
internal val View.cbSrvConfirm: CompoundButton
    get() = findViewById<CompoundButton>(R.id.cbSrvConfirm)!!

internal val View.tvSrvConfirmError: View
    get() = findViewById<View>(R.id.tvSrvConfirmError)!!

internal val View.srvConfirmBorder: View
    get() = findViewById<View>(R.id.srvConfirmBorder)!!

internal val View.mUsePromoCode: View
    get() = findViewById<View>(R.id.mUsePromoCode)!!

/**
 * The credits row and the gift card row below use matching accessors: toggle, off price, balance
 * group, tips value, hint triangle and hint text.
 */
internal val View.mCbCredits: CompoundButton
    get() = findViewById<CompoundButton>(R.id.mCbCredits)!!

internal val View.mPriceCreditsOff: PriceView
    get() = findViewById<PriceView>(R.id.mPriceCreditsOff)!!

internal val View.mGroupCreditsBalance: View
    get() = findViewById<View>(R.id.mGroupCreditsBalance)!!

internal val View.mTipsCreditsValue: View
    get() = findViewById<View>(R.id.mTipsCreditsValue)!!

internal val View.mTriangleOfCreditHint: View
    get() = findViewById<View>(R.id.mTriangleOfCreditHint)!!

internal val View.mTvCreditsHint: TextView
    get() = findViewById<TextView>(R.id.mTvCreditsHint)!!

internal val View.mCbGiftCard: CompoundButton
    get() = findViewById<CompoundButton>(R.id.mCbGiftCard)!!

internal val View.mPriceGiftCardOff: PriceView
    get() = findViewById<PriceView>(R.id.mPriceGiftCardOff)!!

internal val View.mGroupGiftCardBalance: View
    get() = findViewById<View>(R.id.mGroupGiftCardBalance)!!

internal val View.mTipsGiftCardValue: View
    get() = findViewById<View>(R.id.mTipsGiftCardValue)!!

internal val View.mTriangleOfGiftCardHint: View
    get() = findViewById<View>(R.id.mTriangleOfGiftCardHint)!!

internal val View.mTvGiftCardHint: TextView
    get() = findViewById<TextView>(R.id.mTvGiftCardHint)!!

/**
 * Typed as ViewGroup so callers can add and remove child rows; the search still starts at the
 * receiver, so it must be the summary view or one of its ancestors, or !! throws.
 */
internal val View.mPriceItems: ViewGroup
    get() = findViewById<ViewGroup>(R.id.mPriceItems)!!

internal val View.mPromotionDiscount: View
    get() = findViewById<View>(R.id.mPromotionDiscount)!!

internal val View.mPromotionDiscountPrice: PriceView
    get() = findViewById<PriceView>(R.id.mPromotionDiscountPrice)!!

internal val View.mPricePromoCodeOff: PriceView
    get() = findViewById<PriceView>(R.id.mPricePromoCodeOff)!!

internal val View.mLayoutCredits: View
    get() = findViewById<View>(R.id.mLayoutCredits)!!

internal val View.mCreditTotal: TextView
    get() = findViewById<TextView>(R.id.mCreditTotal)!!

internal val View.mCreditApplicable: TextView
    get() = findViewById<TextView>(R.id.mCreditApplicable)!!

internal val View.mLayoutGiftCard: View
    get() = findViewById<View>(R.id.mLayoutGiftCard)!!

internal val View.mPriceGiftTotal: PriceView
    get() = findViewById<PriceView>(R.id.mPriceGiftTotal)!!

internal val View.mPriceGiftUsable: PriceView
    get() = findViewById<PriceView>(R.id.mPriceGiftUsable)!!

internal val View.mLineAboveTotal: View
    get() = findViewById<View>(R.id.mLineAboveTotal)!!

internal val View.mTotalSavingLayout: View
    get() = findViewById<View>(R.id.mTotalSavingLayout)!!

internal val View.mPriceTotal: PriceView
    get() = findViewById<PriceView>(R.id.mPriceTotal)!!

internal val View.srvContent: View
    get() = findViewById<View>(R.id.srvContent)!!

internal val View.nswDiscountDesc: View
    get() = findViewById<View>(R.id.nswDiscountDesc)!!

internal val View.priceNswDiscount: PriceView
    get() = findViewById<PriceView>(R.id.priceNswDiscount)!!

internal val View.nswNotUsePromoCodeErrorTv: View
    get() = findViewById<View>(R.id.nswNotUsePromoCodeErrorTv)!!

internal val View.nswLayout: View
    get() = findViewById<View>(R.id.nswLayout)!!

/**
 * findViewById returns the first match it finds, the receiver first and then children in order, so
 * if a nested layout reuses this id, the view found depends on the receiver.
 */
internal val View.mTitle: TextView
    get() = findViewById<TextView>(R.id.mTitle)!!

internal val View.srvLayout: View
    get() = findViewById<View>(R.id.srvLayout)!!

internal val View.srvDiscountDesc: View
    get() = findViewById<View>(R.id.srvDiscountDesc)!!

internal val View.priceSrvDiscount: PriceView
    get() = findViewById<PriceView>(R.id.priceSrvDiscount)!!

internal val View.srvMinorDiscountDesc: View
    get() = findViewById<View>(R.id.srvMinorDiscountDesc)!!

internal val View.priceMinorDiscount: PriceView
    get() = findViewById<PriceView>(R.id.priceMinorDiscount)!!

internal val View.srvEntrance: View
    get() = findViewById<View>(R.id.srvEntrance)!!

/**
 * Every accessor here is internal, so only code in this module can reach these views through them.
 */
internal val View.mTotalSavingPrice: PriceView
    get() = findViewById<PriceView>(R.id.mTotalSavingPrice)!!
