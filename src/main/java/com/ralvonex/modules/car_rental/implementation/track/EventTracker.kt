/*
 * Sends the payment page's Mixpanel events. Each call goes through track, which copies the page's
 * base properties when given, adds the fixed page name and vertical type, then lets the event add
 * its own fields, and sends the result. A JSONException is logged and that event is not sent. The
 * alert events pass no base properties, so they carry only the fixed fields and the alert fields.
 */
package com.ralvonex.modules.car_rental.implementation.track

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.ralvonex.modules.settlement.external.bean.PromoCode
import org.json.JSONException
import org.json.JSONObject

/**
 * Mixpanel events of the car rental payment (settlement) page. settlementInfo is the page's base
 * properties that every page event carries; the car-rental alert events name the alert type (why
 * the dialog showed, e.g. "Price Changed") and the action the user was offered.
 */
object EventTracker {

    /**
     * Log tag for failures of track.
     */
    private const val TAG = "CarRentalEventTracker"
    private const val PAGE_NAME = "Payment Page"
    private const val VERTICAL_TYPE = "Car Rental"

    @JvmStatic
    fun trackPaymentPage(settlementInfo: JSONObject?, carRental: CarRental?, refinedSearch: Boolean) {
        track("Payment Page", settlementInfo) {
            put("Settlement Type", "Book Now")
            put("Refined Search", refinedSearch)
            // Car fields are added only with a car; a missing field is sent as "", so all three
            // keys are present whenever a car is.
            carRental?.let {
                put("Car Name", it.car_name ?: "")
                put("Supplier", it.supplier ?: "")
                put("Package Name", it.package_name ?: "")
            }
        }
    }

    @JvmStatic
    fun trackPaymentPageClickToPay(settlementInfo: JSONObject?, promoCode: PromoCode?, useCredits: Int) {
        track("PaymentPage_ClickToPay", settlementInfo) {
            putPromo(promoCode, useCredits)
        }
    }

    @JvmStatic
    fun trackPaymentPageProcessToPayConfirmed(settlementInfo: JSONObject?, orderNo: String?, promoCode: PromoCode?, useCredits: Int) {
        track("PaymentPage_ProcessToPay_Confirmed", settlementInfo) {
            put("Order ID", orderNo ?: "")
            putPromo(promoCode, useCredits)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackCarRentalPayInfoBackToSearchButtonClick(alertType: String, alertAction: String? = null) {
        track("CarRentalPayInfo_BackToSearch_Button_Click") {
            putAlert(alertType, alertAction)
        }
    }

    @JvmStatic
    fun trackCarRentalPayInfoKeepBookingButtonClick(alertType: String, alertAction: String?) {
        track("CarRentalPayInfo_KeepBooking_Button_Click") {
            putAlert(alertType, alertAction)
        }
    }

    @JvmStatic
    fun trackDriverAgeChangeDialogPositiveButtonClick() = track("CarRentalPayInfo_AlertChange_Button_Click") {
        putAlert("Age Edit", "Age Edit")
    }

    @JvmStatic
    fun trackDriverAgeChangeDialogNegativeButtonClick() = track("CarRentalPayInfo_AlertCancel_Button_Click") {
        putAlert("Age Edit", "Age Edit")
    }

    /**
     * No fill and no base, so only page name and vertical type are sent.
     */
    @JvmStatic
    fun trackAskDravoroAskDravoroClick() = track("PaymentPage_AskDravoro_Click")

    private fun JSONObject.putPromo(promoCode: PromoCode?, useCredits: Int) {
        // A null promo sends "" for both promo keys; credits are sent in every case.
        put("Promo Code", promoCode?.code ?: "")
        put("Promo Code Type", promoCode?.discount_category ?: "")
        put("Credits Used", useCredits)
    }

    private fun JSONObject.putAlert(alertType: String, alertAction: String?) {
        put("Alert Type", alertType)
        // A missing action is sent as "NA" rather than being left out.
        put("Alert Action", alertAction ?: "NA")
    }

    /**
     * fill is optional; both base and fill default to null.
     */
    private fun track(event: String, base: JSONObject? = null, fill: (JSONObject.() -> Unit)? = null) {
        try {
            // A copy, so the page's base properties are not changed by one event.
            val properties = if (base != null) JSONObject(base.toString()) else JSONObject()
            // Put after the copy, so these values replace any same-named keys in the base
            // properties.
            properties.put("Page Name", PAGE_NAME)
            properties.put("Vertical Type", VERTICAL_TYPE)
            // Runs after the fixed keys, so a fill could overwrite them; none of the fills shown
            // here use those keys.
            fill?.invoke(properties)
            MixpanelTracker.track(event, properties)
        } catch (e: JSONException) {
            // Logged only; the caller gets no sign that the event was dropped.
            LogUtil.e(TAG, e)
        }
    }
}
