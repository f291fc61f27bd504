/*
 * Extends BasePostEntity with a single cash_credit_code field.
 */
package com.ralvonex.bean;

import com.ralvonex.net.postinfoentity.BasePostEntity;

public class CashRedeemBean extends BasePostEntity {
    public String cash_credit_code;
}
