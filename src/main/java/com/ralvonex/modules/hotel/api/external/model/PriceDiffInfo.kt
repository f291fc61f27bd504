package com.ralvonex.modules.hotel.api.external.model

/**
 * A changed total found by the pre-booking re-check: [src] = the total shown so far, [dest] = the
 * new total, both in [currency]; [isTips] = the rise is large enough (3% or more) that the page asks
 * the user before going on.
 */
data class PriceDiffInfo(val currency: String, val src: String, val dest: String, val isTips: Boolean)
