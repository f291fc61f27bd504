/*
 * Pairs a currency with a price kept as text, and either may be null.
 */
package com.ralvonex.modules.airport_transfer.model.bean

data class AirportPrice(
        val currency: String?
        ,
        val price: String?
)
