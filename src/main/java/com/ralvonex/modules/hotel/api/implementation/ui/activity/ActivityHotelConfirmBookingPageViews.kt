// View accessors for layout activity_hotel_confirm_booking_page.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelConfirmBookingPageActivity.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.R
import android.view.ViewGroup
import android.widget.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiTitleView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView
import android.view.View

/**
 * Each accessor looks the view up again on every read, with no caching, so it can only be read
 * after setContentView has inflated this layout; requireViewById throws IllegalArgumentException
 * when no view has the id.
 */
internal val HotelConfirmBookingPageActivity.loading_indicator: HotelLoadingIndicatorView
    get() = requireViewById<HotelLoadingIndicatorView>(R.id.loading_indicator)

internal val HotelConfirmBookingPageActivity.layout_failed: View
    get() = requireViewById<View>(R.id.layout_failed)

/**
 * Kotlin casts the found view to the declared type at the read, so a layout view of another class
 * under this id fails there with ClassCastException.
 */
internal val HotelConfirmBookingPageActivity.txt_refresh: TextView
    get() = requireViewById<TextView>(R.id.txt_refresh)

/**
 * The layout must declare this id with HotelApiTitleView or a subclass of it.
 */
internal val HotelConfirmBookingPageActivity.txt_title: HotelApiTitleView
    get() = requireViewById<HotelApiTitleView>(R.id.txt_title)

internal val HotelConfirmBookingPageActivity.img_discount_left: KImageView
    get() = requireViewById<KImageView>(R.id.img_discount_left)

internal val HotelConfirmBookingPageActivity.txt_discount_title: TextView
    get() = requireViewById<TextView>(R.id.txt_discount_title)

internal val HotelConfirmBookingPageActivity.layout_discount_promotion: View
    get() = requireViewById<View>(R.id.layout_discount_promotion)

internal val HotelConfirmBookingPageActivity.divider_bottom: View
    get() = requireViewById<View>(R.id.divider_bottom)

/**
 * Typed as plain View, so only View members such as visibility and click listeners are reachable
 * without a cast.
 */
internal val HotelConfirmBookingPageActivity.loading_mask: View
    get() = requireViewById<View>(R.id.loading_mask)

internal val HotelConfirmBookingPageActivity.des_content: View
    get() = requireViewById<View>(R.id.des_content)

internal val HotelConfirmBookingPageActivity.price_des: TextView
    get() = requireViewById<TextView>(R.id.price_des)

internal val HotelConfirmBookingPageActivity.people_and_room_count_des: TextView
    get() = requireViewById<TextView>(R.id.people_and_room_count_des)

/**
 * Each read repeats the search through the view tree; keep the result in a local when it is used
 * several times in one method.
 */
internal val HotelConfirmBookingPageActivity.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)

internal val HotelConfirmBookingPageActivity.view_prices: View
    get() = requireViewById<View>(R.id.view_prices)

internal val HotelConfirmBookingPageActivity.confirm_booking_action: View
    get() = requireViewById<View>(R.id.confirm_booking_action)

internal val HotelConfirmBookingPageActivity.txt_failed: TextView
    get() = requireViewById<TextView>(R.id.txt_failed)

/**
 * Typing it as View lets the actual widget class in the layout change without touching this
 * accessor.
 */
internal val HotelConfirmBookingPageActivity.img_back: View
    get() = requireViewById<View>(R.id.img_back)

