/*
 * Holds the reset-token check response: the account's avatar and names, an email suffix with the
 * length of its hidden part, and a reset type.
 */
package com.ralvonex.modules.account_module.forget_password.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public class ResetPasswordVerifyResultBean extends BaseResponseBean implements Serializable{

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public String avatar;
        public String name;
        public String family_name;
        public String email_suffix;
        public int email_hide_len;
        public int reset_type;
        
        
    }
}
