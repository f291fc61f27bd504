// View accessors for layout view_ttd_activity_detail_bottom_operation.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of TTDBottomOperationView.kt uses.
package com.ralvonex.modules.activity_detail.view.widget

import com.dravoro.R
import android.widget.TextView
import android.view.View

internal val View.addShoppingCart: View
    get() = requireViewById<View>(R.id.addShoppingCart)

internal val View.bookNow: View
    get() = requireViewById<View>(R.id.bookNow)

internal val View.soldOut: TextView
    get() = requireViewById<TextView>(R.id.soldOut)
