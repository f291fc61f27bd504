// View accessors for layout view_activity_detail_horizontal_calendar.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HorizontalCalendarView.kt uses.
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import com.dravoro.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal val View.miniCalendar: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.miniCalendar)

internal val View.resetLayout: View
    get() = requireViewById<View>(R.id.resetLayout)

internal val View.dateTv: TextView
    get() = requireViewById<TextView>(R.id.dateTv)

internal val View.shimmerLayout: View
    get() = requireViewById<View>(R.id.shimmerLayout)

internal val View.reloadLayout: View
    get() = requireViewById<View>(R.id.reloadLayout)

internal val View.checkAvailability: View
    get() = requireViewById<View>(R.id.checkAvailability)

internal val View.reloadBtn: View
    get() = requireViewById<View>(R.id.reloadBtn)

internal val View.reset: View
    get() = requireViewById<View>(R.id.reset)

internal val View.root: View
    get() = requireViewById<View>(R.id.root)
