/*
 * Source-retained int constants, 0 and 1, used in place of an enum; the annotation is gone at
 * runtime.
 */
package com.dravoro.account_external.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 退款账号发送验证码类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FindType {
    int FIND_WITH_EMAIL = 0;
    int FIND_WITH_PHONE = 1;
}
