/*
 * Pairs an optional booking with an optional list of units for reporting.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class ReportCustomInfo(
    val booking: Booking?,
    val units: List<Unit>?
)
