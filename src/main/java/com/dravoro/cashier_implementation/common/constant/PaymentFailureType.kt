/*
 * Failure categories, each carrying a numeric action code and a tag string, with lookup by code.
 */
package com.dravoro.cashier_implementation.common.constant

/**
 * 失败类型
 * 0 - 无 1 - 在Cashier内部（页面无法渲染）2-在网络层的error（请求超时等）3-在Data层（根据拿到的数据来中断本次支付流程）4-在Gateway内部，由于网关拿不到有用的信息中断支付
 */
enum class PaymentFailureType(val action: Int, val value: String) {
    PAGE_RENDER(1, "PageRender"),
    INTERFACE(2, "Interface"),
    DATA(3, "Data"),
    GATEWAY_SDK(4, "Gateway"),
    ;

    companion object {
        /**
         * Returns the entry whose action equals the argument, or null for a null argument or an
         * unmatched code such as 0, the none case in the header comment.
         */
        fun fromAction(action: Int?): PaymentFailureType? {
            return entries.find { it.action == action }
        }
    }
}
