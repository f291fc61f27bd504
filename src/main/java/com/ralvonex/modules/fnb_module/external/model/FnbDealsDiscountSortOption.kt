/*
 * One sort choice: a display name paired with its value.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbDealsDiscountSortOption(
    val name: String,
    val value: String
)
