// View accessors for layout model_hotel_sell_list.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelSellListModel.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import com.dravoro.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

/**
 * Every read looks the view up again in containerView with no caching, and requireViewById throws
 * instead of returning null when the layout bound to the holder lacks the id.
 */
internal val ContainerHolder.txt_title: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_title)

internal val ContainerHolder.txt_desc: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_desc)

internal val ContainerHolder.txt_single_tab: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_single_tab)

internal val ContainerHolder.txt_view_all: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_view_all)

internal val ContainerHolder.txt_view_more: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_view_more)

/**
 * Code that touches a recycler several times in one bind pays a lookup each time; holding the
 * result in a local avoids that.
 */
internal val ContainerHolder.tab_recycler_view: RecyclerView
    get() = containerView.requireViewById<RecyclerView>(R.id.tab_recycler_view)

internal val ContainerHolder.content_recycler_view: RecyclerView
    get() = containerView.requireViewById<RecyclerView>(R.id.content_recycler_view)

/**
 * Typed as a plain View, so only View members are reachable without a cast.
 */
internal val ContainerHolder.view_tab_gradient: View
    get() = containerView.requireViewById<View>(R.id.view_tab_gradient)
