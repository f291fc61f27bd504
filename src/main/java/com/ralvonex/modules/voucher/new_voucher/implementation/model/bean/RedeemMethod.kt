/*
 * Three ways a voucher can be redeemed: main code, unit code, or both.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

enum class RedeemMethod {
  OnlyMainCode, OnlyUnitCode, MainAndUnitCode
}
