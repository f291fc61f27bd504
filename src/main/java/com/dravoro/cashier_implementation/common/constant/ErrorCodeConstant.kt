/*
 * Groups server error codes into arrays by the kind of failure each list is commented for. Codes
 * are kept as strings so leading zeros survive. They mix digit-and-letter codes of nine to eleven
 * characters with KLSC-prefixed ones. No code appears in more than one array, so a code matches at
 * most one group.
 */
package com.dravoro.cashier_implementation.common.constant

val ORDER_LIST_CODES: Array<String> = arrayOf(
    "02005001005",
    "KLSC006"
)

// 订单详情查询
val ORDER_DETAIL_CODES: Array<String> = arrayOf(
    "02005001000",
    "02005001001",
    "02005001002",
    "02005001004",
    "KLSC003",
    "KLSC005"
)

// 刷新
val REFRESH_ERROR_CODES: Array<String> = arrayOf(
    "02004001010",
    "0220A00000",
    "0220B90003",
    "0220B90006",
    "0222E0005",
    "KLSC002",
    "KLSC004"
)

// 优惠券使用
val COUPON_ERROR_CODES: Array<String> = arrayOf(
    "0220B10111",
    "0220B10112"
)

// 兑换错误
val VERIFY_ERROR_CODES: Array<String> = arrayOf(
    "0222E1001"
)

// risk
val RISK_ERROR_CODES: Array<String> = arrayOf(
    "02004001007"
)
// 其他错误兜底
val OTHER_ERROR_CODES: Array<String> = arrayOf(
    "02005001003",
    "0222E0006",
    "KLSC001"
)
