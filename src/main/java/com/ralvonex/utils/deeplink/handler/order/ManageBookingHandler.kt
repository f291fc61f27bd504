/*
 * Opens the manage booking screen through ExperienceStarter for links with host "manage_booking",
 * forwarding the booking, ticket, order and entrance fields from the parsed link.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.ttd.external.router.ExperienceStarter
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ManageBookingHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Arguments are passed positionally, so their order must match startManagerBooking's
        // parameter list.
        ExperienceStarter.startManagerBooking(
            context,
            linkActionParseBean.booking_ef_no,
            linkActionParseBean.confirmType,
            linkActionParseBean.ticketStatus,
            linkActionParseBean.orderGuid,
            linkActionParseBean.entrance
        )
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "manage_booking" == it.host }
    }
}
