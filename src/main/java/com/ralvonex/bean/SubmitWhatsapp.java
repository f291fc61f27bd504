/*
 * Request body with a phone number, an order guid, and a subscribe flag sent as a string.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class SubmitWhatsapp extends BasePostEntity {
    public String phone_number;// 手机号码
    public String order_guid;// 订单guid
    public String is_subscribe;// 是否订阅通知的标志
}
