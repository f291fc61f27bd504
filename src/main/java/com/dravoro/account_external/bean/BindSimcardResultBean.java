/*
 * Response for SIM card binding, whose nested Result pairs an ICCID with its card status.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class BindSimcardResultBean extends BaseResponseBean {

    public static class Result {
        public int card_status;
        public String iccid;
    }
}
