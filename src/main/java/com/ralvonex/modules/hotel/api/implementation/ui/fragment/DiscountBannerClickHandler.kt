/*
 * Handles a tap on a hotel-list discount banner according to its discount type. The cross-sell
 * type opens a dialog on the owning fragment. The five-percent type logs a click event and opens
 * the given url through the internal webview route. Any other type does nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelPagedListController

internal class DiscountBannerClickHandler(
    private val controller: HotelPagedListController,
    private val fragment: HotelListFiltersFragment
) : (HotelDiscountsType, String) -> Unit {
    override fun invoke(type: HotelDiscountsType, url: String) {
        when (type) {
            HotelDiscountsType.Xsell -> {
                fragment.showXsellDialog()
            }
            HotelDiscountsType.DiscountFive -> {
                GaEventTracker.pushEvent("Hotel Listing Page", "Hotel Discount Promotion Banner Click", "5% Off")
                // The request is built from the list controller's context, and the banner url goes
                // in as the "url" extra param.
                Cable.get().openInternal(
                    RouterRequest
                        .create(controller.context, "dravoro-h5://webview") {
                            extraParams(mutableMapOf("url" to url))
                        }
                )
            }
            else -> {
            }
        }
    }
}
