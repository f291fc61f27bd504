/*
 * Holds the parsed response of an account lookup: the base response plus a result with profile
 * fields, password and verification flags, a token, and the login methods attached to the account.
 */
package com.ralvonex.modules.account_module.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountExistResultBean extends BaseResponseBean implements Serializable{
    public ResultBean result;
    
    public static class ResultBean implements Serializable{
        public boolean exist;
        public String name;
        public String avatar;
        public boolean need_set_password;
        public boolean is_verified;
        public String user_id_token;
        
        public ArrayList<LoginWaysBean> login_ways;
        
        public static class LoginWaysBean implements Serializable{
            public String login_id;
            public int status;
            public int user_type;
            
            /**
             * Only status 0 or 3 counts as active; any other value, including unknown ones, is
             * treated as inactive.
             */
            public boolean isActive() {
            	return status == 0 || status == 3;
            }
            
        }
        
    }
}
