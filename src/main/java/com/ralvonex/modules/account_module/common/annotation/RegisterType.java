/*
 * The third value, DEFAULT (2), sits beside the email (0) and phone (1) choices; these are
 * source-only lint hints, so nothing stops other ints at runtime.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注册方式，邮箱，手机号
 */
@IntDef({RegisterType.REGISTER_WITH_EMAIL, RegisterType.REGISTER_WITH_PHONE, RegisterType.DEFAULT})
@Retention(RetentionPolicy.SOURCE)
public @interface RegisterType {
    int REGISTER_WITH_EMAIL = 0;
    int REGISTER_WITH_PHONE = 1;
    int  DEFAULT= 2;
}
