package com.ralvonex.modules.hotel.voucher_package.view

import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel as CouponHelper

/**
 * 查询 voucher 详细信息
 */
class QueryVoucherDetailCall(
        private val query: QueryVoucherInfoSuspend
) : () -> CouponHelper.VoucherDetailResult? {

    /**
     * Returns null when no couponHelper is present; otherwise queries by supplier, hotel, voucher
     * and supplier hotel ids taken from the view model.
     */
    override fun invoke(): CouponHelper.VoucherDetailResult? {
        return query.viewModel.couponHelper?.queryVoucherDetail(
                CouponHelper.QueryVoucherDetailRequest(
                        query.viewModel.supplierId,
                        query.viewModel.hotelId,
                        query.viewModel.voucherId,
                        query.viewModel.supplierHotelId
                )
        )
    }
}
