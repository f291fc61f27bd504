// View accessors for layout view_hotel_api_schedule_filters.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelApiScheduleFiltersView.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import com.dravoro.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

/**
 * Each accessor works on any View and calls requireViewById on every read, with no caching. It
 * searches the receiver and its descendants and throws IllegalArgumentException when no view has
 * that id.
 */
internal val View.date_range: TextView
    get() = requireViewById<TextView>(R.id.date_range)

internal val View.date_count: TextView
    get() = requireViewById<TextView>(R.id.date_count)

/**
 * Typed as TextView, unlike area_1 below, which is a plain View.
 */
internal val View.area_2: TextView
    get() = requireViewById<TextView>(R.id.area_2)

internal val View.txt_all_room: TextView
    get() = requireViewById<TextView>(R.id.txt_all_room)

internal val View.indicator_all_room: View
    get() = requireViewById<View>(R.id.indicator_all_room)

internal val View.line_all_room: View
    get() = requireViewById<View>(R.id.line_all_room)

internal val View.txt_room_plus: TextView
    get() = requireViewById<TextView>(R.id.txt_room_plus)

internal val View.indicator_room_plus: View
    get() = requireViewById<View>(R.id.indicator_room_plus)

internal val View.line_room_plus: View
    get() = requireViewById<View>(R.id.line_room_plus)

internal val View.layout_room_plus: View
    get() = requireViewById<View>(R.id.layout_room_plus)

internal val View.layout_all_room: View
    get() = requireViewById<View>(R.id.layout_all_room)

internal val View.area_1: View
    get() = requireViewById<View>(R.id.area_1)

/**
 * The type comes from the generic argument, so a labels view of another type fails with
 * ClassCastException when used.
 */
internal val View.labels: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.labels)
