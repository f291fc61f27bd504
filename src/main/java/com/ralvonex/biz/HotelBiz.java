package com.ralvonex.biz;

import androidx.annotation.Nullable;

import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.hotel_external.bean.HotelVoucherBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;

/**
 * Reads the hotel parts of an order-list ticket; null when any link of the other_fields chain is
 * missing (the order-detail side is HotelApiBookingBiz).
 */
public class HotelBiz {

    @Nullable
    public static HotelOrderDetail getHotelOrderDetail(OrderListBean.Ticket ticket) {
        if (ticket == null || ticket.other_fields == null || ticket.other_fields.hotel_api == null) {
            return null;
        }
        return ticket.other_fields.hotel_api.orderDetail;
    }

    @Nullable
    public static HotelVoucherBean getHotelVoucherInfo(OrderListBean.Ticket ticket) {
        if (ticket == null || ticket.other_fields == null) {
            return null;
        }
        return ticket.other_fields.hotel_voucher;
    }
}
