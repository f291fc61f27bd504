/*
 * Opens a non-blank description URL in the internal webview route, then logs a GA click event
 * tagged with the hotel id. Null or blank URLs do nothing at all.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
/**
 * Handles click event for hotel description.
 */
internal class DescriptionClickHandler(
    private val view: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrBlank()) {
            Cable.get().openInternal(
                RouterRequest.create(view.context, "dravoro-h5://webview") {
                    extraParams(mutableMapOf<String, Any>("url" to url))
                }
            )
            // A missing hotel info or hotel id gives an empty string, so the event category
            // becomes "Hotel Detail Page (ID )".
            val id = fragment.hotelInfo?.hotelId?.toString().orEmpty()
            GaEventTracker.pushEvent(
                "Hotel Detail Page (ID $id)",
                "Hotel Review Entrance Click",
                "Hotel Description"
            )
        }
    }
}
