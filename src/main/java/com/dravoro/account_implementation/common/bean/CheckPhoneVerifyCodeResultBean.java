/*
 * Holds the reply to a phone verification code check, whose result carries a single token string.
 */
package com.dravoro.account_implementation.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class CheckPhoneVerifyCodeResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public String token;
    }
}
