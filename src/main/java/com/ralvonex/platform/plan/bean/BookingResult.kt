/*
 * Nests the booking list in the response envelope, read from JSON as result.bookings.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

class BookingResult(val result: Result?) : BaseResponseBean() {
    data class Result(
            @SerializedName("bookings")
            val bookings: ArrayList<Booking>?
    )
}
