/*
 * Lists six API operation names, from Checkout to Config, as plain enum constants.
 */
package com.dravoro.cashier_implementation.common.constant

enum class ApiName {
    Checkout,
    Submit,
    Execute,
    CreditcardDel,
    Query,
    Config
}
