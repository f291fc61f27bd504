/*
 * Time slot response: the base response fields plus a list of time slots as result.
 */
package com.ralvonex.modules.booking.model;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class OrderTimeSlotBean extends BaseResponseBean {
    public List<com.ralvonex.net.netbeans.order.OrderTimeSlotBean.TimeSlot> result;
}
