/*
 * Logs a GA banner click with the fixed label "5% Off". Only when the URL is non-blank does it
 * open that URL in the internal webview route.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
/**
 * Handles click events for promotion banners.
 */
internal class PromotionBannerClickHandler(
    private val view: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The event is pushed before the URL check, so clicks on a banner with a blank URL are
        // still counted.
        GaEventTracker.pushEvent("Hotel Detail Page", "Hotel Discount Promotion Banner Click", "5% Off")
        if (url.isNotBlank()) {
            Cable.get().openInternal(
                RouterRequest.create(view.context, "dravoro-h5://webview") {
                    extraParams(mutableMapOf<String, Any>("url" to url))
                }
            )
        }
    }
}
