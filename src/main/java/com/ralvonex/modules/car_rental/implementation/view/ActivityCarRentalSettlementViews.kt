// View accessors for layout activity_car_rental_settlement.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of CarRentalSettlementActivity.kt uses.
package com.ralvonex.modules.car_rental.implementation.view

import com.dravoro.R
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.dravoro.ui.appbar.AppBar
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalAccountInfoView
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import android.view.View

internal val CarRentalSettlementActivity.oldAccountView: View
    get() = requireViewById<View>(R.id.oldAccountView)

internal val CarRentalSettlementActivity.mCarRentalAccountView: CarRentalAccountInfoView
    get() = requireViewById<CarRentalAccountInfoView>(R.id.mCarRentalAccountView)

internal val CarRentalSettlementActivity.mCarSettlementSummaryView: SettlementSummaryView
    get() = requireViewById<SettlementSummaryView>(R.id.mCarSettlementSummaryView)

internal val CarRentalSettlementActivity.mScrollView: ScrollView
    get() = requireViewById<ScrollView>(R.id.mScrollView)

internal val CarRentalSettlementActivity.mMaskView: View
    get() = requireViewById<View>(R.id.mMaskView)

internal val CarRentalSettlementActivity.mCashCreditSwitchCurrencyView: View
    get() = requireViewById<View>(R.id.mCashCreditSwitchCurrencyView)

internal val CarRentalSettlementActivity.mCarRentalCarInfoView: View
    get() = requireViewById<View>(R.id.mCarRentalCarInfoView)

internal val CarRentalSettlementActivity.mCarRentalPriceView: View
    get() = requireViewById<View>(R.id.mCarRentalPriceView)

internal val CarRentalSettlementActivity.mConfirmIcon: ImageView
    get() = requireViewById<ImageView>(R.id.mConfirmIcon)

internal val CarRentalSettlementActivity.mConfirmDesc: TextView
    get() = requireViewById<TextView>(R.id.mConfirmDesc)

internal val CarRentalSettlementActivity.mCancellationPolicy: TextView
    get() = requireViewById<TextView>(R.id.mCancellationPolicy)

internal val CarRentalSettlementActivity.mSpecialTermsView: View
    get() = requireViewById<View>(R.id.mSpecialTermsView)

internal val CarRentalSettlementActivity.mDravoroTitleView: AppBar
    get() = requireViewById<AppBar>(R.id.mDravoroTitleView)

internal val CarRentalSettlementActivity.mBottomLayout2: View
    get() = requireViewById<View>(R.id.mBottomLayout2)

internal val CarRentalSettlementActivity.mTvCredit2: View
    get() = requireViewById<View>(R.id.mTvCredit2)

internal val CarRentalSettlementActivity.mGenerateOrderButton2: View
    get() = requireViewById<View>(R.id.mGenerateOrderButton2)

internal val CarRentalSettlementActivity.mBottomLayout1: View
    get() = requireViewById<View>(R.id.mBottomLayout1)

internal val CarRentalSettlementActivity.mTvCredit1: View
    get() = requireViewById<View>(R.id.mTvCredit1)

internal val CarRentalSettlementActivity.mGenerateOrderButton1: View
    get() = requireViewById<View>(R.id.mGenerateOrderButton1)
