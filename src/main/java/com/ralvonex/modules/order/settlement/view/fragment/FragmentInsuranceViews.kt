// View accessors for layout fragment_insurance.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of InsuranceFragment.kt uses.
package com.ralvonex.modules.order.settlement.view.fragment

import com.dravoro.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.views.DravoroTitleView

internal val InsuranceFragment.mDravoroTitleView: DravoroTitleView
    get() = requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView)!!

internal val InsuranceFragment.mRecyclerView: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
