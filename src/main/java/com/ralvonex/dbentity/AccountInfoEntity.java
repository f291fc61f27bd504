/*
 * Plain data holder for one account record, made of fifteen public String fields and no logic;
 * even numeric-looking values such as credits are kept as strings.
 */
package com.ralvonex.dbentity;

public class AccountInfoEntity {
    public String id;
    public String create_time;
    public String username;
    public String email;
    public String mobile;
    public String avatar_url;
    public String currency;
    public String message;
    public String userId;
    public String pushtoken;
    public String user_group;
    public String credits;
    public String valid_coupons;
    public String token;
    public String languge;
}
