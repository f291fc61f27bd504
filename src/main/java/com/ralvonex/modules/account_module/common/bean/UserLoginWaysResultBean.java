/*
 * Holds the response listing a user's login methods: whether a password is set, and one mapping
 * per linked login id with its status, user type and any third-party profile.
 */
package com.ralvonex.modules.account_module.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class UserLoginWaysResultBean extends BaseResponseBean implements Serializable{
    public ResultBean result;
    
    public static class ResultBean implements Serializable{
        
        public boolean has_password;
        public List<UserMappingBean> user_mapping;
		
        public static class ThirdPartyInfoBean implements Serializable {
            public String email;
            public String name;
            public String avatar_url;
        }
        
        public static class UserMappingBean implements Serializable {
            public String login_id;
            public int status;
            public int user_type;
            public ThirdPartyInfoBean third_party_info;
            
            /**
             * Status 0 or 3 counts as a linked phone.
             */
            public boolean isPhoneLinked() {
                return status == 0 || status == 3;
            }
            
            /**
             * Stricter than isPhoneLinked: only status 0 counts, so status 3 is linked for a phone
             * but not for a third party.
             */
            public boolean isThirdLinked() {
                return status == 0;
            }
        }
    }
}
