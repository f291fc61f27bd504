/*
 * Request body for generating a car-rental order, built on BasePostEntity, with nested classes
 * grouping contact, driver, extra-field and optional port details.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

import com.dravoro.network.http.bean.BasePostEntity

data class CarRentalGenerateOrderPostBean(
    val contact_info: ContactInfo,
    val driver_info: DriverInfo,
    val flight_no: String,
    val cache_id: String,
    val other_field_map: OtherFields,
    val check_agreement: List<String>,
    val port_info: PortInfo?
) : BasePostEntity() {
    data class ContactInfo(
        val email_address: String,
        val phone_prefix: String,
        val phone_number: String
    )

    data class DriverInfo(
        val driver_age: String?,
        val family_name: String,
        val first_name: String,
        val title: String
    )

    /**
     * aid_extra defaults to an empty string when not given.
     */
    data class OtherFields(
        val aid: String?,
        val aid_extra: String = ""
    )

    /**
     * Unlike the other nested classes, these fields are var, so they can change after creation.
     */
    data class PortInfo(
        var departure_port: String,
        var departure_time: String,
        var return_port: String
    )
}
