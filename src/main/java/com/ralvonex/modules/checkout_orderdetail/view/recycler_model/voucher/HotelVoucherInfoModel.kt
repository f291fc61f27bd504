/*
 * Shows one hotel voucher row. The Holder creates a view binding when its item view is attached,
 * and bind copies the voucher's name, available date, count text and pay amount into it.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.voucher

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.hotel_external.bean.HotelVoucherBean
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelHotelVoucherOrderPayInfoBinding

@EpoxyModelClass
abstract class HotelVoucherInfoModel : EpoxyModelWithHolder<HotelVoucherInfoModel.Holder>() {
  /**
   * Must be set before bind runs; reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  @EpoxyAttribute
  lateinit var hotelVoucher: HotelVoucherBean

  override fun getDefaultLayout(): Int {
    return R.layout.model_hotel_voucher_order_pay_info
  }

  @SuppressLint("SetTextI18n")
  override fun bind(holder: Holder) {
    super.bind(holder)
    val binding = holder.binding

    binding.title.text = hotelVoucher.voucherName
    binding.availableDate.text = hotelVoucher.availableDate
    binding.voucherNum.text = hotelVoucher.voucherCountDesc
    binding.price.text = hotelVoucher.payAmount
  }

  class Holder : BaseEpoxyHolder() {
    lateinit var binding: ModelHotelVoucherOrderPayInfoBinding

    override fun bindView(itemView: View) {
      super.bindView(itemView)
      // Created here so that binding is ready before bind reads it.
      binding = ModelHotelVoucherOrderPayInfoBinding.bind(itemView)
    }
  }
}
