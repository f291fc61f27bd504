/*
 * Holds a train schedule component as parcelable data: an optional list of itineraries, each
 * carrying its own list of fare legs, so the nested tree can pass through Android parcels.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

/**
 * description : Model for train travel schedule
 */
@Parcelize
data class TravelSchedule1Result(val itineraries: List<Itinerary>?) : BaseComponentResult() {

    /**
     * Only itinerary_title may be null here; seat_class and fare_info are required.
     */
    @Parcelize
    data class Itinerary(
        val seat_class: String,
        val itinerary_title: String?,
        val fare_info: List<FareInfo>,
    ) : Parcelable

    /**
     * Times stay as unparsed strings, while duration_minutes is an Int count of minutes.
     */
    @Parcelize
    data class FareInfo(
        val arrival_date_time: String,
        val departure_date_time: String,
        val duration_minutes: Int,
        val from_station: String,
        val to_station: String,
        val train_logo: String,
        val train_number: String,
    ) : Parcelable
}
