/*
 * Response model whose nested result object holds a single require_verify flag.
 */
package com.dravoro.account_implementation.account.account_security.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class VerifyPasswordResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public boolean require_verify;

    }
}
