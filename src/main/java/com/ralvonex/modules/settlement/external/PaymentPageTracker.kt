/*
 * Sends the payment page's Mixpanel events. Every public tracker goes through the private track,
 * which copies the optional base properties into a new object, adds the page name, lets a fill
 * block add the event's own keys, and passes the result to MixpanelTracker. putPromo adds the
 * shared promo and credits keys, and the SRV events write their id arrays through putArray. A
 * JSONException is logged and that event is not sent, so tracking never throws into the page.
 */
package com.ralvonex.modules.settlement.external

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.ralvonex.modules.settlement.external.bean.PromoCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Mixpanel events of the payment (settlement) page. settlementInfo is the page's base properties
 * (activity, category and package ids, currency, amounts) that every page event carries.
 */
object PaymentPageTracker {

    private const val TAG = "PaymentPageTracker"
    /**
     * Written under "Page Name" into every event, including the SRV and fill-in events that have
     * no base properties.
     */
    private const val PAGE_NAME = "Payment Page"

    /**
     * A null array is written as an empty JSON array, so the key is always present; a
     * JSONException is logged here and not rethrown, so the calling event is still sent, just
     * without this key.
     */
    @JvmStatic
    fun putArray(properties: JSONObject, key: String, array: JSONArray?) {
        try {
            properties.put(key, array ?: JSONArray())
        } catch (e: JSONException) {
            LogUtil.e(TAG, e)
        }
    }

    @JvmStatic
    fun trackPaymentPage(settlementInfo: JSONObject?, insuranceVisible: Boolean, settlementType: Int) {
        track("Payment Page", settlementInfo) {
            put("Dravoro Flex Available", insuranceVisible)
            // Only 0 maps to "Shopping Cart"; every other value, including unknown ones, is
            // reported as "Book Now".
            put("Settlement Type", if (settlementType == 0) "Shopping Cart" else "Book Now")
        }
    }

    @JvmStatic
    fun trackPaymentPageClickToPay(settlementInfo: JSONObject?, stayTimeSeconds: Long, promoCode: PromoCode?, useCredits: Int, useSrv: Boolean) {
        track("PaymentPage_ClickToPay", settlementInfo) {
            put("Time Length", stayTimeSeconds)
            putPromo(promoCode, useCredits, useSrv)
        }
    }

    @JvmStatic
    fun trackPaymentPageProcessToPayConfirmed(settlementInfo: JSONObject?, orderTimeLengthSeconds: Long, orderNo: String?,
                                             insuranceVisible: Boolean, promoCode: PromoCode?, useCredits: Int, useSrv: Boolean) {
        track("PaymentPage_ProcessToPay_Confirmed", settlementInfo) {
            // A null order number is sent as an empty string, so the key is still present.
            put("Order ID", orderNo ?: "")
            put("Time Length", orderTimeLengthSeconds)
            put("Dravoro Flex Available", insuranceVisible)
            putPromo(promoCode, useCredits, useSrv)
        }
    }

    @JvmStatic
    fun trackPromotionChangePopOut(settlementInfo: JSONObject?, countDownFinished: Boolean) {
        track("PaymentPage_PromotionChange_PopOut", settlementInfo) {
            put("Promotion Ended", countDownFinished)
        }
    }

    /**
     * No base is given, so these events carry only the "Page Name" property.
     */
    @JvmStatic
    fun trackPaymentPageTravellersInfoTitleFillin() = track("PaymentPage_TravellersInfo_Title_Fillin")

    @JvmStatic
    fun trackPaymentPageTravellersInfoEmailFillin() = track("PaymentPage_TravellersInfo_Email_Fillin")

    @JvmStatic
    fun trackPaymentPageTravellersInfoMobileFillin() = track("PaymentPage_TravellersInfo_Mobile_Fillin")

    @JvmStatic
    fun trackPaymentPageCouponInfoPopout() = track("PaymentPage_CouponInfo_Popout")

    @JvmStatic
    fun trackPaymentPageCreditInfoPopout() = track("PaymentPage_CreditInfo_Popout")

    @JvmStatic
    fun trackPaymentPageCreditcardInfoPopout() = track("PaymentPage_CreditcardInfo_Popout")

    /**
     * SRV events take no settlementInfo and carry only ids, e.g. arrayOf("12", "34") is sent as
     * ["12","34"] and a null array as [].
     */
    @JvmStatic
    fun trackSrvAppear(activityIds: Array<String>?, categoryIds: Array<String>?) = trackSrv("PaymentPage_SRV_Appear", activityIds, categoryIds)

    @JvmStatic
    fun trackSrvClicked(activityIds: Array<String>?, categoryIds: Array<String>?) = trackSrv("PaymentPage_SRV_Clicked", activityIds, categoryIds)

    @JvmStatic
    fun trackSrvRedeemClicked(activityIds: Array<String>?, categoryIds: Array<String>?) = trackSrv("PaymentPage_SRV_Redeem_Clicked", activityIds, categoryIds)

    private fun trackSrv(event: String, activityIds: Array<String>?, categoryIds: Array<String>?) {
        track(event) {
            putArray(this, "Activity ID", activityIds?.let { JSONArray(it.toList()) })
            putArray(this, "Category ID", categoryIds?.let { JSONArray(it.toList()) })
        }
    }

    private fun JSONObject.putPromo(promoCode: PromoCode?, useCredits: Int, useSrv: Boolean) {
        // With no promo code, both promo keys become empty strings while credits and the SRV flag
        // are still sent, e.g. (null, 0, false) gives "", "", 0, false.
        put("Promo Code", promoCode?.code ?: "")
        put("Promo Code Type", promoCode?.discount_category ?: "")
        put("Credits Used", useCredits)
        put("Use SRV Voucher", useSrv)
    }

    private fun track(event: String, base: JSONObject? = null, fill: (JSONObject.() -> Unit)? = null) {
        try {
            // A copy, so the page's base properties are not changed by one event.
            val properties = if (base != null) JSONObject(base.toString()) else JSONObject()
            // Put after the copy, so it replaces any "Page Name" in base; fill runs later and
            // could still overwrite it.
            properties.put("Page Name", PAGE_NAME)
            fill?.invoke(properties)
            MixpanelTracker.track(event, properties)
        } catch (e: JSONException) {
            // Covers both the copy of base and the fill block's puts; when it fires, nothing is
            // sent for this event.
            LogUtil.e(TAG, e)
        }
    }
}
