/*
 * Immutable value pairing a required Drop with a required PickUp.
 */
package com.ralvonex.bean

data class CarRentalBean(
    val drop: Drop,
    val pickUp: PickUp
)
