// View accessors for layout view_activity_schedules.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of ActivitySchedulesView.kt uses.
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import com.dravoro.R
import android.widget.TextView
import android.view.View

internal val ActivitySchedulesView.reloadBtn: View
    get() = requireViewById<View>(R.id.reloadBtn)

internal val ActivitySchedulesView.checkAvailability: TextView
    get() = requireViewById<TextView>(R.id.checkAvailability)

internal val ActivitySchedulesView.tv_date_range: TextView
    get() = requireViewById<TextView>(R.id.tv_date_range)

internal val ActivitySchedulesView.tv_date_hint: TextView
    get() = requireViewById<TextView>(R.id.tv_date_hint)

internal val ActivitySchedulesView.shimmerLayout: View
    get() = requireViewById<View>(R.id.shimmerLayout)

internal val ActivitySchedulesView.reloadLayout: View
    get() = requireViewById<View>(R.id.reloadLayout)
