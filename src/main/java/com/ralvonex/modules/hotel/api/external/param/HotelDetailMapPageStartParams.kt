/*
 * Carries the start arguments for the hotel map page as a Parcelable and builds them from a
 * loosely typed argument map whose values are all expected to be strings.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcelable
import com.dravoro.base_library.utils.StringUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelDetailMapPageStartParams(
    val hotelId: Long,
    val nearByInfoExpanded: Boolean = true,
    val inclExclTaxId: String? = null,
    val selectedPoiId: String? = null,
    val selectedPoiType: String? = null,
) : Parcelable {
    companion object {
        /**
         * A null map still builds an object with all-null fields. Only an exception thrown while
         * building returns null.
         */
        fun fromMap(arguments: Map<String, Any?>?): HotelDetailMapPageStartParams? {
            return try {
                // Each value is cast with as?, so a value of any other type, such as a Long
                // hotel_id, is treated as missing.
                val hotelIdString = arguments?.get("hotel_id") as? String
                val inclExclTaxId = arguments?.get("incl_excl_tax_id") as? String
                val selectedPoiId = arguments?.get("selected_poi_id") as? String
                val selectedPoiType = arguments?.get("selected_poi_type") as? String

                // nearByInfoExpanded is not read from the map and keeps its default of true. -1L
                // is the fallback passed to convertToLong.
                HotelDetailMapPageStartParams(
                    hotelId = StringUtils.convertToLong(hotelIdString, -1L),
                    inclExclTaxId = inclExclTaxId,
                    selectedPoiId = selectedPoiId,
                    selectedPoiType = selectedPoiType
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
