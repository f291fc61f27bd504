// View accessors for layout view_vertical_calendar.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of VerticalCalendarView.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import com.dravoro.R
import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal val View.recycler_view: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.recycler_view)

internal val View.week: View
    get() = requireViewById<View>(R.id.week)
