/*
 * Route strings for the native payment pages and the query parameter keys they carry. The
 * deprecated order GUID key is an alias with the same value, "order_no", so reading either key
 * yields the same parameter.
 */
package com.dravoro.cashier_external

/**
 * 收银台
 */
const val NATIVE_PAYMENT_CASHIER: String = "dravoro-native://payment/cashier"

/**
 * 添加信用卡
 */
const val NATIVE_PAYMENT_ADD_CREDIT_CARD: String = "dravoro-native://payment/add_credit_card"

/**
 * 添加信用卡（BEE）
 */
const val NATIVE_PAYMENT_ADD_CREDIT_CARD_BEE: String = "dravoro-native://payment/add_credit_card_bee"

/**
 * 支付
 */
const val NATIVE_PAYMENT_PAYMENT_SUBMIT = "dravoro-native://payment/payment_submit"

/**
 * 零元绑卡
 */
const val NATIVE_PAYMENT_ZERO_BIND_CARD: String = "dravoro-native://payment/zero_bind_card"


// 商户 id 参数
const val ADD_CARD_PARAMS_MERCHANT_ID: String = "merchant_id"

// 订单号
const val PAYMENT_CASHIER_PARAMS_ORDER_NO: String = "order_no"

// 订单号
@Deprecated("PAYMENT_CASHIER_PARAMS_ORDER_NO 已替代")
const val PAYMENT_CASHIER_PARAMS_ORDER_GUID: String = PAYMENT_CASHIER_PARAMS_ORDER_NO

// 支付资产 no
const val PAYMENT_CASHIER_PARAMS_PAYMENT_ASSET_NO: String = "payment_asset_no"

/**
 * Key for the direct-pop flag; how its value is read is left to the page that handles the route.
 */
const val PAYMENT_CASHIER_PARAMS_IS_DIRECT_POP: String = "is_direct_pop"
