/*
 * Splits a price into its basic part and the total of other fees.
 */
package com.ralvonex.modules.airport_transfer.model.bean

data class AirportPriceDetails(
        val basic: AirportPrice?
        ,
        val other_fees_total: AirportPrice?
)
