/*
 * Payload describing how a shopping cart is settled: the cart's id and guid, the settlement type,
 * the gateway and its sub-option, card token, number and last four digits, wallet guid, credit,
 * mobile and coupon. Ticket details reuse a nested type of GenerateOrderEntity, and mailing
 * details the shared MailingInfo model. Every field is a string or an object, so even the credit
 * value travels as a string.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.modules.pay.model.MailingInfo;

import java.util.List;

public class SettlementInfoEntity extends BasePostEntity {

    public String shoppingcart_id; // 购物车id
    public String credit_card_token;    //  信用卡token值
    public String settlement_type;     // 结算方式
    public List<GenerateOrderEntity.mShoppingcartTicketInfos> shoppingcart_ticket_infos;   // 订单附属信息
    public String credit_card_number;  // 信用卡资料
    public String card_number_last4;  // 信用卡后四位号
    public String wallet_guid;
    public String gateway;    //平台
    public String gateway_sub_option;    //平台的分支
    public String credit; //信用点数值;
    public String shoppingcart_guid;
    public String mobile;

    public MailingInfo mailing_info;
    public String coupon_code;
}
