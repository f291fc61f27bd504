/*
 * Plain holder for one card payment's details (number, CVV, expiry, holder names, type, email and
 * token), plus flags for saving the card and for a stored card.
 */
package com.ralvonex.models.pay.model;

public class CyberSourcePayCardInfo {
    public String cardNum;
    public String cardCvv;
    public String expMonth;
    public String expYear;
    public String firstName;
    public String familyName;
    public String cardType;
    public String travellerEmail;
    //saveCardInfo表示 本次支付的信用卡是否需要被保存
    public boolean saveCardInfo;
    //isOld代表是否是我们自己保存在用户账户体系中的信用卡
    public boolean isOld;

    public String token;//生成credit_card_token的唯一值
}
