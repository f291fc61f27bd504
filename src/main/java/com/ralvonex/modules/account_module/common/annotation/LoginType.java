/*
 * Int flags 0, 1 and 2 that lint checks wherever @LoginType is applied; because retention is
 * SOURCE, nothing checks them at runtime, so stray ints pass.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录方式，邮箱，手机号，默认登录
 */
@IntDef({LoginType.LOGIN_WITH_EMAIL, LoginType.LOGIN_WITH_PHONE, LoginType.LOGIN_WITH_DEFAULT})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    int LOGIN_WITH_EMAIL = 0;
    int LOGIN_WITH_PHONE = 1;
    int LOGIN_WITH_DEFAULT = 2;
}
