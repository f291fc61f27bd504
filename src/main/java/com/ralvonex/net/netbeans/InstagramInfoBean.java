/*
 * Response for Instagram info. The result holds an access token and a nested user whose username,
 * id, profile picture and full name are all strings.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: Instagram
 */
public class InstagramInfoBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {
        public String access_token;
        public UserBean user;

        public static class UserBean {
            public String username;
            public String id;
            public String profile_picture;
            public String full_name;

        }
    }
}
