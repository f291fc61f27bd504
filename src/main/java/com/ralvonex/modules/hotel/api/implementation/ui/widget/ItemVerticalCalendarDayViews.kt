// View accessors for layout item_vertical_calendar_day.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of VerticalCalendarView.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import com.dravoro.R
import android.widget.TextView
import android.view.View

internal val View.content: TextView
    get() = requireViewById<TextView>(R.id.content)

internal val View.left_indicator: View
    get() = requireViewById<View>(R.id.left_indicator)

internal val View.right_indicator: View
    get() = requireViewById<View>(R.id.right_indicator)
