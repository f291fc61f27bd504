/*
 * Holds the parsed reply to an account-existence check: a result with existence, password,
 * verification and profile fields plus a list of login ways. Every type here is Serializable,
 * including the ArrayList.
 */
package com.dravoro.account_implementation.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountExistResultBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        public boolean exist;
        public boolean need_set_password;
        public String avatar;
        public ArrayList<LoginWaysBean> login_ways;
        public String user_id_token;
        public boolean is_verified;
        public String name;

        public static class LoginWaysBean implements Serializable {

            public String login_id;
            public int user_type;
            public int status;

            /**
             * Only status values 0 and 3 count as active; any other value, including unknown ones,
             * is inactive.
             */
            public boolean isActive() {
                return status == 0 || status == 3;
            }
        }
    }
}
