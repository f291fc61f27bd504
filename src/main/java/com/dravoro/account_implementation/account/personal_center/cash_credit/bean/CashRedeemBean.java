/*
 * Request body carrying the cash credit code to redeem; the activity's redeem() also sets the
 * inherited time field before sending it.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class CashRedeemBean extends BasePostEntity {
    public String cash_credit_code;
}
