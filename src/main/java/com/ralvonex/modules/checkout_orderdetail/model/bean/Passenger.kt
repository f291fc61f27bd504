/*
 * Immutable record of one passenger's identity, contact and demographic details, compared by value
 * because it is a data class.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * age and id are non-null Ints; all string fields, including both name forms, may be null.
 */
data class Passenger(
    val age: Int,
    val date_of_birth: String?,
    val email: String?,
    val first_name: String?,
    val gender: String?,
    val id: Int,
    val identity_code: String?,
    val identity_type: String?,
    val last_name: String?,
    val name: String?,
    val phone: String?,
    val region: String?,
    val type: String?
)
