/*
 * Holds a city's id together with its display name.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbCityInfo(
    val cityId: Int,
    val cityName: String
)
