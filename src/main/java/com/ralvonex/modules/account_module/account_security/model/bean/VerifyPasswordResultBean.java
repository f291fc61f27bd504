/*
 * Holds the password-recheck response, where result.require_verify says whether the password must
 * be entered again.
 */
package com.ralvonex.modules.account_module.account_security.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class VerifyPasswordResultBean extends BaseResponseBean{

    public ResultBean result;

    public static class ResultBean{
        public boolean require_verify;

    }
}
