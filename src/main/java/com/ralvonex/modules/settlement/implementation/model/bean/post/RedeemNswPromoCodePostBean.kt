/*
 * Request body that pairs an nsw_code with a currency, a total amount and package entries.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.network.http.bean.BasePostEntity

data class RedeemNswPromoCodePostBean(
    val nsw_code: String,
    val currency: String,
    val total_amount: String,
    val package_list: List<PackageList>
) : BasePostEntity() {

    /**
     * Each entry pairs a numeric package id with a day string.
     */
    data class PackageList(
        val id: Int,
        val day: String
    )
}
