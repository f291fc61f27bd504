/*
 * Handles a click on a coupon popup by dismissing the popup window, copying the coupon's
 * hotelCouponCode to the clipboard and showing a short toast.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.text.SpannableString
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import com.dravoro.R
import com.dravoro.base.business.util.ClipUtils
import com.ralvonex.modules.hotel.api.external.model.HotelDiscountCoupon

internal class CouponCopyClickListener(private val view: View?,
								private val window: PopupWindow, string: SpannableString?,
								activity: HotelBookingPlaceOrderPageActivity?, private val coupon: HotelDiscountCoupon?, anchor: View
) : View.OnClickListener {

	override fun onClick(v: View?) {
		window.dismiss()
		// Both view and coupon must be non-null when clicked, since the !! unwraps throw
		// otherwise.
		ClipUtils.copyText(view!!.context, coupon!!.hotelCouponCode)
		Toast.makeText(view.context, view.context.getText(R.string._17069).toString(), Toast.LENGTH_SHORT).show()
	}

}
