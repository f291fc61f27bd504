/*
 * Holds one restaurant's non-null fields; activityId is an Int and all the others are strings.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbRestaurant(
    val title: String,
    val score: String,
    val imageUrl: String,
    val activityId: Int,
    val maxDiscount: String,
    val district: String,
    val highlight: String,
    val averagePriceFormat: String
)
