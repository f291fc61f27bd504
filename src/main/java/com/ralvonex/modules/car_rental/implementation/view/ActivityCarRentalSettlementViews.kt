// View accessors for layout activity_car_rental_settlement.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of CarRentalSettlementActivity.kt uses.
package com.ralvonex.modules.car_rental.implementation.view

import com.dravoro.R
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dravoro.base.business.widget.account_info_view.AccountInfosViewV2
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalCarInfoView
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalPriceView
import com.ralvonex.modules.settlement.external.widget.GenerateOrderButton
import com.ralvonex.modules.settlement.external.widget.GiftCardSwitchView
import com.ralvonex.modules.settlement.external.widget.MaskView
import android.widget.TextView
import com.dravoro.ui.appbar.AppBar
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalAccountInfoView
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView

/**
 * Each property searches the activity's view tree on every read, and nothing is cached. A missing
 * id throws IllegalArgumentException, so read these only after the content view holding this
 * layout is set.
 */
internal val CarRentalSettlementActivity.oldAccountView: AccountInfosViewV2
    get() = requireViewById<AccountInfosViewV2>(R.id.oldAccountView)

/**
 * The view under this id must be a CarRentalAccountInfoView; a view of another class fails with
 * ClassCastException where the result is used.
 */
internal val CarRentalSettlementActivity.mCarRentalAccountView: CarRentalAccountInfoView
    get() = requireViewById<CarRentalAccountInfoView>(R.id.mCarRentalAccountView)

internal val CarRentalSettlementActivity.mCarSettlementSummaryView: SettlementSummaryView
    get() = requireViewById<SettlementSummaryView>(R.id.mCarSettlementSummaryView)

/**
 * Typed as NestedScrollView, so the layout must use that class, or a subclass of it, for this id.
 */
internal val CarRentalSettlementActivity.mScrollView: NestedScrollView
    get() = requireViewById<NestedScrollView>(R.id.mScrollView)

internal val CarRentalSettlementActivity.mMaskView: MaskView
    get() = requireViewById<MaskView>(R.id.mMaskView)

internal val CarRentalSettlementActivity.mCashCreditSwitchCurrencyView: GiftCardSwitchView
    get() = requireViewById<GiftCardSwitchView>(R.id.mCashCreditSwitchCurrencyView)

internal val CarRentalSettlementActivity.mCarRentalCarInfoView: CarRentalCarInfoView
    get() = requireViewById<CarRentalCarInfoView>(R.id.mCarRentalCarInfoView)

internal val CarRentalSettlementActivity.mCarRentalPriceView: CarRentalPriceView
    get() = requireViewById<CarRentalPriceView>(R.id.mCarRentalPriceView)

/**
 * Plain framework widgets are typed exactly as the layout must declare them.
 */
internal val CarRentalSettlementActivity.mConfirmIcon: ImageView
    get() = requireViewById<ImageView>(R.id.mConfirmIcon)

internal val CarRentalSettlementActivity.mConfirmDesc: TextView
    get() = requireViewById<TextView>(R.id.mConfirmDesc)

internal val CarRentalSettlementActivity.mCancellationPolicy: TextView
    get() = requireViewById<TextView>(R.id.mCancellationPolicy)

internal val CarRentalSettlementActivity.mSpecialTermsView: SpecialTermsView
    get() = requireViewById<SpecialTermsView>(R.id.mSpecialTermsView)

/**
 * The app bar is looked up by id like every other view here, with no special handling.
 */
internal val CarRentalSettlementActivity.mDravoroTitleView: AppBar
    get() = requireViewById<AppBar>(R.id.mDravoroTitleView)

/**
 * The bottom views come in two sets with suffixes 2 and 1. Each id is looked up on its own, so a
 * read returns that set's view only.
 */
internal val CarRentalSettlementActivity.mBottomLayout2: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.mBottomLayout2)

internal val CarRentalSettlementActivity.mTvCredit2: TextView
    get() = requireViewById<TextView>(R.id.mTvCredit2)

internal val CarRentalSettlementActivity.mGenerateOrderButton2: GenerateOrderButton
    get() = requireViewById<GenerateOrderButton>(R.id.mGenerateOrderButton2)

internal val CarRentalSettlementActivity.mBottomLayout1: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.mBottomLayout1)

internal val CarRentalSettlementActivity.mTvCredit1: TextView
    get() = requireViewById<TextView>(R.id.mTvCredit1)

/**
 * The last accessor; a view id added to the layout gets no property until one is written here in
 * the same form.
 */
internal val CarRentalSettlementActivity.mGenerateOrderButton1: GenerateOrderButton
    get() = requireViewById<GenerateOrderButton>(R.id.mGenerateOrderButton1)
