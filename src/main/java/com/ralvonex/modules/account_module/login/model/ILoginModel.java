/*
 * Declares the login network calls, each returning a CancelableWithResourceLiveData of LoginBean.
 * They cover plain email and phone login, login against a third-party API URL with an access
 * token, and email and phone login that also carry behavior-verification, email-code, ticket and
 * dynamic-captcha values.
 */
package com.ralvonex.modules.account_module.login.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

public interface ILoginModel {
    CancelableWithResourceLiveData<LoginBean> loginWithEmail(String account, String encryptedPassword);

    CancelableWithResourceLiveData<LoginBean> loginWithPhone(String account, String encryptedPassword);

    CancelableWithResourceLiveData<LoginBean> loginWithThirdPlatform(String apiUrl, String accessToken);

    /**
     * LoginModelImpl replaces a null or empty behaviorId with an empty string before passing this
     * call on to LoginApis.
     */
    CancelableWithResourceLiveData<LoginBean> loginWithEmailBindBehaviorVerify(String account, String encryptedPassword, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify);

    CancelableWithResourceLiveData<LoginBean> loginWithPhoneBindBehaviorVerify(String account, String encryptedPassword, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode,boolean needBehaviorVerify);
}
