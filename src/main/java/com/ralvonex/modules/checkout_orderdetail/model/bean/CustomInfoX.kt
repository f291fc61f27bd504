/*
 * Carries only a nullable passenger type string.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class CustomInfoX(
    val passenger_type: String?
)
