/*
 * Holds one amenity's name and total price, and both may be null.
 */
package com.ralvonex.modules.airport_transfer.model.bean

data class AirportAmenity(
        val service_name: String?
        ,
        val totalPrice: com.ralvonex.modules.airport_transfer.model.bean.AirportPrice?
)
