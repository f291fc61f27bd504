/*
 * Sends a voucher detail query built from the view model's supplier, hotel, voucher and supplier
 * hotel ids, reached through QueryVoucherInfoSuspend. It returns couponHelper's
 * VoucherDetailResult, or null without sending any request when couponHelper is null.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

/**
 * 查询 voucher 详细信息
 */
class QueryVoucherDetailCall(
        private val query: QueryVoucherInfoSuspend
) : () -> HotelVoucherBookingModel.VoucherDetailResult? {

    override fun invoke(): HotelVoucherBookingModel.VoucherDetailResult? {
        return query.viewModel.couponHelper?.queryVoucherDetail(
                HotelVoucherBookingModel.QueryVoucherDetailRequest(
                        query.viewModel.supplierId,
                        query.viewModel.hotelId,
                        query.viewModel.voucherId,
                        query.viewModel.supplierHotelId
                )
        )
    }
}
