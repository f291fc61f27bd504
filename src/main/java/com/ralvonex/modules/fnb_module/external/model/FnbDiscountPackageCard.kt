/*
 * One package card in a discount listing; only the ids, picture list and restaurant name have no
 * defaults.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbDiscountPackageCard(
    val activityId: Int,
    val packageId: Long,
    val packageName: String? = null,
    val district: String? = null,
    val picUrlList: List<String>,
    val discount: Int = 0,
    val sellPrice: String? = null,
    val marketPrice: String? = null,
    val score: Float? = null,
    val isNew: Boolean = false,
    val restaurantName: String
)
