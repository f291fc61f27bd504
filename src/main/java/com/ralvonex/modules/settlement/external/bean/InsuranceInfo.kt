/*
 * Insurance data for a settlement: a nullable list of entries plus an integer upgraded value.
 */
package com.ralvonex.modules.settlement.external.bean

import com.ralvonex.net.paybean.PayShoppingcartItems

data class InsuranceInfo(
    val insurance: List<Insurance>?,
    val upgraded: Int
) {
    /**
     * Each entry pairs a type code with a nullable list of insured people, reusing the shopping
     * cart's user info type.
     */
    data class Insurance(
        val type: Int,
        val user_info: List<PayShoppingcartItems.UserInfoBean>?
    )

    data class UserInfo(
        val birth_date: String,
        val family_name: String,
        val first_name: String,
        val gender: Int,
        val hkid: String,
        val unit_detail_no: String
    )
}
