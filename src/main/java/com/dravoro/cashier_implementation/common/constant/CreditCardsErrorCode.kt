package com.dravoro.cashier_implementation.common.constant

// 信用卡校验错误信息
 enum class CreditCardsErrorCode {
    /**
     * Reasons a credit card can fail validation; PREFIX and TYPES both concern the card number or
     * brand.
     */
    REQUIRED,
    PREFIX,// 前几位的限定式样不符合要求
    TYPES,// card type不属于可用范围
    INVALID,
    ONVALID,
}
