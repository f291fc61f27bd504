/*
 * Builds a hotel search-result URL from a chosen search suggestion and hands it to DeepLinkManager
 * to navigate. The URL combines the suggestion's fields with the guest, room and date filter held
 * in the fragment's activity view model. Blank title and override values fall back to other fields
 * of the suggestion, and no navigation happens when no schedule has been set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.utils.deeplink.DeepLinkManager

internal class DeepLinkSearchHandler(
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : (SearchAssociateInfo) -> Unit {

    override fun invoke(hotelCity: SearchAssociateInfo) {
        val sb = StringBuilder("https://www.hotel-booking.example/en-SG/hotels/searchresult/?")
        // A null or blank title falls back to name, so a suggestion with an empty title and name
        // "Orchard" sends title=Orchard.
        val title = if (hotelCity.title.isNullOrBlank()) hotelCity.name else hotelCity.title
        // Same fallback pattern: a blank override is replaced by the destination field.
        val override = if (hotelCity.override.isNullOrBlank()) hotelCity.destination else hotelCity.override
        // When scheduleInfo holds no value, the whole block is skipped and nothing is opened. A
        // null child age list becomes an empty age value, while a null suggestion field is
        // interpolated as the text "null" before encoding.
        fragment.activityViewModel.scheduleInfo.value?.let { scheduleAndFilter ->
            sb.append("adult_num=${scheduleAndFilter.filter.adultNum}")
                .append("&child_num=${scheduleAndFilter.filter.childNum}")
                .append("&room_num=${scheduleAndFilter.filter.roomNum}")
                .append("&age=${scheduleAndFilter.filter.childAgeList?.joinToString(",") ?: ""}")
                .append("&check_in=${scheduleAndFilter.filter.checkInTime}")
                .append("&check_out=${scheduleAndFilter.filter.checkOutTime}")
                .append("&is_business_travel=${if (scheduleAndFilter.isBusinessTravel == true) 1 else 0}")
                .append("&svalue=${Uri.encode("${hotelCity.svalue}")}")
                .append("&stype=${Uri.encode("${hotelCity.stype}")}")
                .append("&title=${Uri.encode("${title}")}")
                .append("&override=${Uri.encode("${override}")}")
                .append("&city_id=${Uri.encode("${hotelCity.id}")}")
                .append("&destination=${Uri.encode("${hotelCity.destination}")}")
                .append("&ext_data=${Uri.encode("${hotelCity.extData}")}")
                .append("&page_source=Hotel_Detail_Page")
            // Search values are URL encoded, so characters like & or spaces in names stay within
            // their parameter.
            DeepLinkManager.newInstance(recyclerView.context)
                .linkTo(sb.toString())
        }
    }
}
