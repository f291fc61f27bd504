/*
 * Opens the special-offer description dialog for the given content on each click. It takes the
 * context from the anchor view rather than from the clicked view.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.dravoro.hotel_external.bean.SpecialOfferContent
import com.ralvonex.biz.HotelApiBookingBiz

internal class SpecialOfferClickListener(
    private val anchorView: View,
    private val content: SpecialOfferContent,
    layout: LinearLayout,
) : View.OnClickListener {

    override fun onClick(view: View) {
        HotelApiBookingBiz.showSpecialOfferDesDialog(anchorView.context, content)
    }
}
