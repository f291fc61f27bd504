/*
 * Lint-only int flag, 0 for email and 1 for phone; with SOURCE retention, nothing rejects other
 * ints at runtime.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 找回密码类型
 */
@IntDef({FindType.FIND_WITH_EMAIL, FindType.FIND_WITH_PHONE})
@Retention(RetentionPolicy.SOURCE)
public @interface FindType {
    int FIND_WITH_EMAIL = 0;
    int FIND_WITH_PHONE = 1;
}
