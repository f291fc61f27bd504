// View accessors for layout fragment_ttd_edit_package.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of TtdEditPackageFragment.kt uses.
package com.ralvonex.modules.booking_module.view.ttd.fragment

import com.dravoro.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView

internal val TtdEditPackageFragment.close_btn: View
    get() = requireView().findViewById<View>(R.id.close_btn)!!

internal val TtdEditPackageFragment.recycler_view: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

internal val TtdEditPackageFragment.bottom_view: TtdActivityDetailBottomView
    get() = requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottom_view)!!
