/*
 * Pairs one order's payment data with one card's data in a single object.
 */
package com.ralvonex.modules.pay.model;

public class CyberSourcePayInfo {
    public CyberSourcePayCardInfo cardInfo;
    public CyberSourcePayOrderInfo orderInfo;

    public CyberSourcePayInfo(CyberSourcePayOrderInfo info, CyberSourcePayCardInfo cardInfo) {
        this.cardInfo = cardInfo;
        orderInfo = info;
    }
}
