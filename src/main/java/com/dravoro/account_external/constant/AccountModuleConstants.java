/*
 * Gathers account-module constants: activity request codes, social-login endpoint paths, intent
 * extra keys, broadcast action strings and resolution request codes. Endpoint paths come in two
 * sets, an older one mostly under v3/userserv/user/login_service and a newer one under
 * v1/userserv/public/user; all are relative paths with no leading slash.
 */
package com.dravoro.account_external.constant;

public class AccountModuleConstants {

    /**
     * Not final, so any code may change it at runtime and every reader then sees the new value.
     */
    public static int MAX_COUNT_PASSENGER = 30;

    /**
     * Kept distinct so a result handler can tell which request returned.
     */
    public static final int REQUEST_LOGIN = 2000;
    public static final int REQUEST_REGISTER = 2001;
    public static final int REQUEST_THIRD_PARTY_VERIFY = 2003;

    public static final String GOOGLE_CLINE_ID = "GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com";

    public static final String LOGIN_WHIT_FACEBOOK = "v3/userserv/user/login_service/login_facebook";
    public static final String LOGIN_WHIT_GOOGLE = "v3/userserv/user/login_service/login_google";
    public static final String LOGIN_WHIT_KAKAO = "v3/userserv/user/login_service/login_kakao";
    public static final String LOGIN_WHIT_NAVER = "v3/userserv/user/login_service/login_naver";
    /**
     * Same path as LOGIN_WHIT_WECHAT_NEW, so both sets reach one WeChat endpoint.
     */
    public static final String LOGIN_WHIT_WECHAT = "v1/userserv/public/user/login_wechat";

    public static final String LOGIN_WHIT_FACEBOOK_NEW = "v1/userserv/public/user/login_facebook";
    public static final String LOGIN_WHIT_GOOGLE_NEW = "v1/userserv/public/user/login_google";
    public static final String LOGIN_WHIT_KAKAO_NEW = "v1/userserv/public/user/login_kakao";
    public static final String LOGIN_WHIT_NAVER_NEW = "v1/userserv/public/user/login_naver";
    public static final String LOGIN_WHIT_WECHAT_NEW = "v1/userserv/public/user/login_wechat";

    public static final String KEY1 = "pETUhp2IkN3d";
    public static final String KEY2 = "==AdyV2dQ1ya";

    /**
     * Names for intent extras; the key_ and data_key_ pairs are separate strings and do not match
     * each other.
     */
    public static final String DATA_KEY_INTENT_ACTION_TYPE = "data_key_intent_action_type";
    public static final String DATA_KEY_INTENT_LOGIN_WAY = "data_key_intent_login_way";
    public static final String KEY_INTENT_ACTION_TYPE = "key_intent_action_type";
    public static final String KEY_INTENT_LOGIN_WAY = "key_intent_login_way";
    public static final String KEY_INTENT_PHONE = "key_intent_phone";
    public static final String KEY_INTENT_PHONE_COUNTRY_CODE = "key_intent_phone_country_code";

    public static final String ACTION_LOGOUT = "com.dravoro.settingact";
    public static final String ACTION_GETUI_INITIALIZE = "com.dravoro.action.getui.INITIALIZE";
    public static final String ACTION_GETUI_PAYLOADDATA_DELETE = "com.dravoro.action.getui.PAYLOADDATA_DELETE";
    public static final String ACTION_REFRESH_NOTIFICATION = "com.dravoro.refresh_notification";

    /**
     * Request codes for the query and save calls, one apart so results can be told apart.
     */
    public static final int REQUEST_CODE_QUERY_RESOLUTION = 333;
    public static final int REQUEST_CODE_SAVE_RESOLUTION = 334;

}
