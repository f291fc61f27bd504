package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

/**
 * 用于组件处理的参数。
 */
data class ComponentHandlerParam(
  val component: VoucherComponent,
  val displayLanguage: String,
  val style: VoucherContainer.ContainerStyle,
  val voucherToken: String
)
