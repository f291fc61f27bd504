/*
 * Shared string constants for account features: a residence cache key, OAuth client name, ID and
 * secret values, and a login state tag. The client ID and the client secret are each held as two
 * separate constants.
 */
package com.dravoro.base.business.account.constant;

public class AccountConstants {

    public static final String RESIDENCE_KEY = "residence_key";

    public static final String NAVER_OAUTH_CLIENT_NAME = "Tripnest";

    public static final String NAVER_OAUTH_CLIENT_ID_KEY1 = "0RtJnWOlzaxRVY";
    public static final String NAVER_OAUTH_CLIENT_ID_KEY2 = "=Q2QLdnbDJGRDp";

    public static final String NAVER_OAUTH_CLIENT_SECRET_KEY1 = "M1XJJHU";
    public static final String NAVER_OAUTH_CLIENT_SECRET_KEY2 = "==QN30mY5";

    public static final String WECHAT_LOGIN_STATE = "com.dravoro.wechat_login_state";

}
