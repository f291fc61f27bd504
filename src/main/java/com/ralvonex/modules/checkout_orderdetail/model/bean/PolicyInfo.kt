/*
 * Immutable pair of a policy description and its URL, and either may be null.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class PolicyInfo(
    val policy_desc: String?,
    val policy_url: String?
)
