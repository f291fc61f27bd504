/*
 * Payload identifying an order by both its guid and its number.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PayOrderGuidEntity extends BasePostEntity {
    public String order_guid;
    public String order_no;
}
