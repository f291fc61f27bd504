/*
 * Carries a booking's customer, trip and pricing details. Contact, places, time, passenger count
 * and override info are required, and the rest is nullable.
 */
package com.ralvonex.modules.airport_transfer.model.bean

/**
 * The pickup_time and passenger_number values are stored as given, and this class neither parses
 * nor checks them.
 */
data class AirportCustomInfo(
        val country_code: String
        ,
        val customer_special_instructions: String?
        ,
        val from_place: String
        ,
        val other_contact_info: OtherContactInfo?
        ,
        val override_info: OverrideInfo
        ,
        val passenger_number: Int
        ,
        val phone_number: String
        ,
        val pickup_time: String
        ,
        val to_place: String
        ,
        val any_other_info: Boolean?
        ,
        val price_details: AirportPriceDetails?
        ,
        val inclusive_amenities: List<AirportAmenity>?
        ,
        val customized_amenities: List<AirportAmenity>?
)
