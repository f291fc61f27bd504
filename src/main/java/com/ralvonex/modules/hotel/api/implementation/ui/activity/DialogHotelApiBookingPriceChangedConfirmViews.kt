// View accessors for layout dialog_hotel_api_booking_price_changed_confirm.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelConfirmBookingPageActivity.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.R
import android.view.View
import android.widget.TextView

internal val View.old_price: TextView
    get() = requireViewById<TextView>(R.id.old_price)

internal val View.new_price: TextView
    get() = requireViewById<TextView>(R.id.new_price)

internal val View.confirm: TextView
    get() = requireViewById<TextView>(R.id.confirm)

internal val View.cancel: TextView
    get() = requireViewById<TextView>(R.id.cancel)

