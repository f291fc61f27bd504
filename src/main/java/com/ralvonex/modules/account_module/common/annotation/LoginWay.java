/*
 * Int codes for login channels, compared against user_type in the account security rows. The
 * values are not contiguous (1, 2, 3, 5, 6 and 10), so callers branch on them rather than count
 * through a range.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LoginWay.GOOGLE, LoginWay.FACEBOOK, LoginWay.KAKAO, LoginWay.WE_CHAT, LoginWay.EMAIL, LoginWay.MOBILE})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginWay {
    /**
     * google 账号登录
     */
    int GOOGLE = 10;
    /**
     * facebook 账号登录
     */
    int FACEBOOK = 3;
    /**
     * 微信登录
     */
    int WE_CHAT = 2;
    /**
     * kakao登录
     */
    int KAKAO = 5;
    /**
     * 邮箱登录
     */
    int EMAIL = 1;
    /**
     * 手机号登录
     */
    int MOBILE = 6;
}
