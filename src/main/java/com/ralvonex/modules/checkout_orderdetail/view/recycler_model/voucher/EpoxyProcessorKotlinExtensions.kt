/*
 * Builds a HotelVoucherInfoModel_, applies the caller's initializer, then adds it here.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.voucher

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.hotelVoucherInfo(modelInitializer: HotelVoucherInfoModelBuilder.() -> Unit) {
  val model = HotelVoucherInfoModel_()
  modelInitializer(model)
  add(model)
}
