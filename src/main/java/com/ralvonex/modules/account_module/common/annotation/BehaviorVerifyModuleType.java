/*
 * String constants limited by @StringDef and kept only in source, naming the flow a behavior check
 * runs for: login, register, forgotten password or a test slider. They are strings, so compare
 * them with equals.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({BehaviorVerifyModuleType.LOGIN, BehaviorVerifyModuleType.REGISTER, BehaviorVerifyModuleType.FORGET_PASSWORD, BehaviorVerifyModuleType.TEST_SLIDE})
@Retention(RetentionPolicy.SOURCE)
public @interface BehaviorVerifyModuleType {
    /**
     * 用户登录模块
     */
    String LOGIN = "login";
    /**
     * 注册模块
     */
    String REGISTER = "register";
    /**
     * 忘记密码模块
     */
    String FORGET_PASSWORD = "forget_password";
    /**
     * 测试滑块
     */
    String TEST_SLIDE = "test_slide";
}
