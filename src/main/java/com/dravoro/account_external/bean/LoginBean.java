/*
 * Email login response; its result carries the session token, email token, language, currency,
 * global id and a first-login flag that defaults to false.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * Describe:email登录
 */
public class LoginBean extends BaseResponseBean implements Serializable {

    public mResult result;

    public class mResult implements Serializable {
        public String token;
        public String email_token;
        public String language;
        public String global_id;
        public String currency;
        public boolean first_login = false; // 服务端返回是否为第一次登录
    }

}
