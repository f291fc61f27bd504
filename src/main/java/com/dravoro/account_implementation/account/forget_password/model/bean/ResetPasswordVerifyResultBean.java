/*
 * Response bean whose nested ResultBean carries avatar, name, email and reset_type fields. Both
 * classes are Serializable, so they can be stored in an Intent or Bundle.
 */
package com.dravoro.account_implementation.account.forget_password.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public class ResetPasswordVerifyResultBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        public String avatar;
        public int email_hide_len;
        public String email_suffix;
        public String family_name;
        public String name;
        public int reset_type;
    }
}
