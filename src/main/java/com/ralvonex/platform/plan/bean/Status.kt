package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * Booking status of a plan-map booking; `status` is the value the map pages track as "BookingStatus".
 */
data class Status(
    @SerializedName("status") val status: String?
)
