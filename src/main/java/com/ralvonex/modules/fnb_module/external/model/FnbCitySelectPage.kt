package com.ralvonex.modules.fnb_module.external.model

//select city page model
data class FnbCitySelectPage(
    val currentCity: FnbCityInfo?,
    val hasFnbActivity: Boolean
)
