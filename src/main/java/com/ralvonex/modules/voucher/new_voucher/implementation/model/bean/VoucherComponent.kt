/*
 * Model of one voucher component. Type and name identify it, data stays untyped as Any, and two
 * nested Parcelable classes carry a tap deeplink and a background colour.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

 /**
  * Equality and hashCode include the var fields, so changing show, id or parseComponentResult
  * changes them too.
  */
 data class VoucherComponent(
  val type: String,
  val name: String,
  val tap_action: TabAction?,
  val data: Any,
  val style: Style?,
  // 运行时 下面这个会赋值
  var parseComponentResult: BaseComponentResult,
  var show: Boolean,
  var id: Int
) {

  @Parcelize
  data class TabAction(val deeplink: String) : Parcelable
  @Parcelize
  data class Style(val background_color: String?) : Parcelable
}
