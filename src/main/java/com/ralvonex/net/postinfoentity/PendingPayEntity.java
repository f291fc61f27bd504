/*
 * Payload carrying an order guid and an integer payment status code.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PendingPayEntity extends BasePostEntity {
    public String order_guid;
    public int payment_status;
}
