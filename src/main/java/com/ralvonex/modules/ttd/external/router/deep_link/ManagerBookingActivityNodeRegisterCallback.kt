/*
 * Maps every request on this node to the Flutter manage-booking route, renaming five camelCase
 * query parameters to the snake_case keys that route receives.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ManagerBookingActivityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(parserNode: ParserNode) {
        parserNode.registerParser { routerRequest, routerCallback ->
            openManageBooking(routerRequest, routerCallback)
        }
    }

    companion object {
        private fun openManageBooking(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Each value is copied as a raw string; a parameter missing from the query still
            // appears in the map with a null value, and no key is required for the route to open.
            val nativeUri = Uri.parse(routerRequest.relativeNodePath)
            routerCallback.complete(
                ParseResult.Complete(
                    "dravoro-flutter://experience/manage_booking",
                    mutableMapOf(
                        "booking_reference_no" to nativeUri.getQueryParameter("bookingRefNo"),
                        "activity_confirmation_type" to nativeUri.getQueryParameter("confirmationType"),
                        "ticket_status" to nativeUri.getQueryParameter("ticketStatus"),
                        "entrance" to nativeUri.getQueryParameter("entrance"),
                        "order_guid" to nativeUri.getQueryParameter("orderGuid")
                    )
                )
            )
        }
    }
}
