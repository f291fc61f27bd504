/*
 * Keeps a static, Java-callable surface for analytics setup, event, search and purchase logging,
 * and flushing, so callers can leave these calls in place.
 */
package com.dravoro.base.business.util

import android.app.Application
import android.os.Bundle

// All methods are intentionally no-ops.
object FacebookHelper {

    @JvmStatic
    fun initFacebook(application: Application) {

    }

    @JvmStatic
    fun resetFacebookLogger() {

    }

    @JvmOverloads
    @JvmStatic
    fun logEvent(eventName: String, valueToSum: Double? = null, parameters: Bundle? = null) {

    }

    fun logSearch(ids: String) {

    }

    fun logPurchase(ids: String, totalPayPrice: String?, currency: String?, orderId: String?) {

    }

    fun flush() {

    }
}
