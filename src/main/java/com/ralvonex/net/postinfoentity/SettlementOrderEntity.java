/*
 * Payload pairing an order guid with the gateway to settle through.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class SettlementOrderEntity extends BasePostEntity {
    public String order_guid;
    public String gateway;    //平台;
}
