/*
 * Pairs one order's data with one card's data; the constructor stores both references as given,
 * with no null checks.
 */
package com.ralvonex.models.pay.model;

public class CyberSourcePayInfo {

    public CyberSourcePayInfo(CyberSourcePayOrderInfo orderInfo, CyberSourcePayCardInfo cardInfo){
        this.cardInfo =cardInfo;
        this.orderInfo =orderInfo;

    }
    public CyberSourcePayOrderInfo orderInfo;
    public CyberSourcePayCardInfo cardInfo;
}
