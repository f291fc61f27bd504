/*
 * Gson-style response model for the CN login-ways check, giving whether the account exists, its
 * name, avatar, token and the login ways it supports.
 */
package com.dravoro.account_implementation.login_cn.implementation.model.bean;

import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;

public class CnLoginWaysCheckResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {
        public boolean account_exist;
        public boolean need_set_password;
        public boolean can_bind;
        public String name;
        public String avatar;
        public String user_id_token;
        /**
         * Reuses the login-way item type from AccountExistResultBean rather than declaring its
         * own.
         */
        public ArrayList<AccountExistResultBean.ResultBean.LoginWaysBean> login_ways;
    }
}
