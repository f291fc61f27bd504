/*
 * Response model whose nested result object holds a single verify_token string.
 */
package com.dravoro.account_implementation.account.account_security.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class VerifyTokenResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public String verify_token;

    }
}
