/*
 * Numeric-string codes for the behavior verification to use, from "-1" for none through "4";
 * GOOGLEV3 is "4" although it is listed second. @StringDef is kept only in source, so a code from
 * elsewhere is not checked at runtime.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({BehaviorVerifyType.GOOGLE, BehaviorVerifyType.ALI_CAPTCHA, BehaviorVerifyType.ALI_SLIDE_CAPTCHA, BehaviorVerifyType.GEETEST, BehaviorVerifyType.NONE, BehaviorVerifyType.GOOGLEV3})
@Retention(RetentionPolicy.SOURCE)
public @interface BehaviorVerifyType {
    /**
     * google 行为验证
     */
    String GOOGLE = "0";
    /**
     * google v3 行为验证
     */
    String GOOGLEV3 = "4";
    /**
     * 阿里行为验证
     */
    String ALI_CAPTCHA = "1";
    /**
     * 阿里滑块行为验证
     */
    String ALI_SLIDE_CAPTCHA = "2";
    /**
     * 极验行为验证
     */
    String GEETEST = "3";
    /**
     * 不需要行为验证
     */
    String NONE = "-1";
}
