/*
 * Promotion kinds carried by AccountPromotionStartParams alongside an optional promotion code.
 */
package com.dravoro.account_external.start_params

/**
 * Promotion 的类型
 */
enum class PromotionType {
    TYPE_CREDITS,
    TYPE_PROMOTION
}
