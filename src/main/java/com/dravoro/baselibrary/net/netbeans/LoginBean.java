/*
 * Login response. result carries the session token, the profile and account fields, and a
 * first_login flag. Number-like values such as user_id and credits are stored as strings.
 */
package com.dravoro.baselibrary.net.netbeans;

public class LoginBean extends DravoroBaseBean {

    public mResult result;

    public class mResult {

        public String token;
        public String username;
        public String email;
        public String nickname;
        public String avatar_url;
        public String mobile;
        public String user_id;
        public String create_time;
        public String credits;
        public String language;
        public String message;
        public String valid_coupons;
        public String currency;
        public boolean first_login;
    }
}
