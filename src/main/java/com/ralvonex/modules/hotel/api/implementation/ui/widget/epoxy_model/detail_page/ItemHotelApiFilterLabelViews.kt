// View accessors for layout item_hotel_api_filter_label.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelApiScheduleFiltersView.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import com.dravoro.R
import android.widget.TextView
import com.dravoro.widget.image.KImageView
import android.view.View

internal val HotelApiScheduleFiltersView.LabelAdapter.LabelViewHolder.txt_label: TextView
    get() = containerView.requireViewById<TextView>(R.id.txt_label)

internal val HotelApiScheduleFiltersView.LabelAdapter.LabelViewHolder.img_label: KImageView
    get() = containerView.requireViewById<KImageView>(R.id.img_label)

internal val HotelApiScheduleFiltersView.LabelAdapter.LabelViewHolder.layout_label: View
    get() = containerView.requireViewById<View>(R.id.layout_label)
