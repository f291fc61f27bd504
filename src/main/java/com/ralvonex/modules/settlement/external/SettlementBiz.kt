/*
 * Sends payment-screen analytics events and screen names through GTMUtils, choosing the overload
 * by whether the optional argument is present.
 */
package com.ralvonex.modules.settlement.external

import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.bean.ScreenNameParams

object SettlementBiz {

    object GoogleAnalytics {

        /**
         * JvmOverloads gives Java callers a one-argument form that sends no label.
         */
        @JvmOverloads
        fun paymentScreen(event: String, label: String? = null) {
            label?.let {
                GTMUtils.pushEvent("Payment Screen", event, label);
            } ?: kotlin.run {
                GTMUtils.pushEvent("Payment Screen", event);
            }
        }

        @JvmOverloads
        fun pushGaScreen(screenName: String, param: ScreenNameParams? = null) {
            // A null param falls back to the name-only screen push.
            param?.let {
                GTMUtils.pushScreenName(screenName,param)
            } ?: kotlin.run {
                GTMUtils.pushScreenName(screenName)
            }
        }

    }

}
