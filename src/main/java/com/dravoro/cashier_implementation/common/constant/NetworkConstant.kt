/*
 * Fixed string constants for the merchant id, the notice tips type and the actions a payment
 * method can take.
 */
package com.dravoro.cashier_implementation.common.constant

const val MERCHANT_ID = "10073"
const val TIPS_TYPE_NOTICE = "notice"

/**
 * 支付方式的Action
 */
const val METHODS_ACTION_EXPANDED = "expand"
const val METHODS_ACTION_SELECT = "select"
const val METHODS_ACTION_DIALOG = "dialog"
const val METHODS_ACTION_DROP_DOWN = "drop_down"
