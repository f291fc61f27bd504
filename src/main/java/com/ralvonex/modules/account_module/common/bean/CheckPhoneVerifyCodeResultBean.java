/*
 * Holds the response of a phone verification-code check, whose result carries a single token
 * string.
 */
package com.ralvonex.modules.account_module.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class CheckPhoneVerifyCodeResultBean extends BaseResponseBean {
    public ResultBean result;
    
    public static class ResultBean {
        public String token;
    }
}
