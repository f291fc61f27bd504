/*
 * Settlement payload without credit, wallet or ticket fields; unlike the fuller settlement
 * payload, its settlement type is an int and it also names an order guid.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class SettlementInfoNoCreditEntity extends BasePostEntity {
    public String shoppingcart_id; // 购物车id
    public String credit_card_token;    //  信用卡token值
    public int settlement_type;     // 结算方式
    public String credit_card_number;  // 信用卡资料
    public String gateway;    //平台
    public String order_guid;
    public String mobile;
    public String coupon_code;
}
