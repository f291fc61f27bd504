/*
 * Source-retained int codes for login methods; UserMappingBean compares its user_type against
 * EMAIL and MOBILE from here.
 */
package com.dravoro.account_external.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginWay {
    int EMAIL = 1;
    int WE_CHAT = 2;
    int FACEBOOK = 3;
    int KAKAO = 5;
    int MOBILE = 6;
    int GOOGLE = 10;
    int PHONE_NO_PASSWORD = 11;
    int NAVER = 23;
    int ACCOUNT = 1000;//账户合并
}
