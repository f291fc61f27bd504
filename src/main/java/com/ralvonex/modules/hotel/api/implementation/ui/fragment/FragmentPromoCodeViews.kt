// View accessors for layout fragment_promo_code.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelApiPromoCodeFragment.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.R
import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal val HotelApiPromoCodeFragment.mDravoroTitleView: View
    get() = requireView().requireViewById<View>(R.id.mDravoroTitleView)

internal val HotelApiPromoCodeFragment.mPromoList: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.mPromoList)
