/*
 * Wraps the single required activity name that AirportCustomInfo carries.
 */
package com.ralvonex.modules.airport_transfer.model.bean

data class OverrideInfo(
        val activity_name: String
)
