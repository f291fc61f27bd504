/*
 * Immutable value of a page name plus four non-null integer ids.
 */
package com.ralvonex.bean

data class OftenBookedClickParam(
    val pageName: String,
    val activityId: Int,
    val categoryId: Int,
    val cityId: Int,
    val countryId: Int
)
