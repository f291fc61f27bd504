/*
 * A click listener that opens an event's deep link outside the app through the router, and does
 * nothing when the link is empty.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.view.View
import com.dravoro.hotel_external.bean.EventDetail
import com.dravoro.router.Cable
internal class DeepLinkClickListener(
    private val detail: EventDetail,
    private val activity: HotelVoucherBookingPlaceOrderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (detail.deepLink.isNotEmpty()) {
            Cable.get().openExternal(activity.context, detail.deepLink)
        }
    }
}
