/*
 * Click listener that only dismisses the popup window it was given, whichever view was clicked.
 * Unlike the coupon copy listener, it neither copies text nor shows a toast.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.text.SpannableString
import android.view.View
import android.widget.PopupWindow
import com.ralvonex.modules.hotel.api.external.model.HotelDiscountCoupon

internal class PopupDismissListener(private val window: PopupWindow, string: SpannableString?, activity: HotelBookingPlaceOrderPageActivity, coupon: HotelDiscountCoupon?, private val view: View?) : View.OnClickListener {
	override fun onClick(view: View) {
		window.dismiss()
	}
}
