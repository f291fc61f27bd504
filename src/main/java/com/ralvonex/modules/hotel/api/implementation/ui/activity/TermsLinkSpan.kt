/*
 * Makes a clickable span drawn without an underline; a tap sends a router request, with the
 * activity as its context, to the in-app webview route, passing the supplier's terms link as the
 * url extra.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.ralvonex.modules.hotel.api.external.model.SupplierTermsInfo

class TermsLinkSpan(
    text: String,
    private val activity: HotelBookingPlaceOrderPageActivity,
    private val termsInfo: SupplierTermsInfo
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(view: View) {
        Cable.get().openInternal(RouterRequest
                .create(activity, "dravoro-h5://webview") {
                    extraParams(mutableMapOf("url" to termsInfo.termsLink))
                })
    }
}
