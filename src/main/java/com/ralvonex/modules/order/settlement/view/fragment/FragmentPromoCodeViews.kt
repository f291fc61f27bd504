// View accessors for layout fragment_promo_code.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of PromoCodeFragment.kt uses.
package com.ralvonex.modules.order.settlement.view.fragment

import com.dravoro.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.views.DravoroTitleView

internal val PromoCodeFragment.mDravoroTitleView: DravoroTitleView
    get() = requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView)!!

internal val PromoCodeFragment.mPromoList: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.mPromoList)!!
