/*
 * Post body whose only own field is the order_guid of the order to cancel.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

/**
 * Description: 取消订单pos请求实体
 */
public class CancelBooking extends BasePostEntity {
    public String order_guid;
}
