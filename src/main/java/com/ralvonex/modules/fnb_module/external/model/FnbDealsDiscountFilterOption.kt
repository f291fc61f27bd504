/*
 * One discount filter choice, with four required, non-null string fields.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbDealsDiscountFilterOption(
    val name: String,
    val type: String,
    val value: String,
    val englishName: String
)
