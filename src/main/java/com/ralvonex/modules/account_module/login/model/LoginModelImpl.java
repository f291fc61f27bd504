/*
 * Implements the login calls by creating a LoginApis service through HttpServiceCreator on every
 * call and returning that service's LiveData unchanged. The two verification variants first map a
 * null behaviorId to an empty string; every other argument is passed through as given.
 */
package com.ralvonex.modules.account_module.login.model;

import android.text.TextUtils;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.login.api.LoginApis;

public class LoginModelImpl implements ILoginModel {
    @Override
    public CancelableWithResourceLiveData<LoginBean> loginWithEmail(String account, String encryptedPassword) {
        // A service is requested on each call; this class keeps no instance of its own.
        return HttpServiceCreator.create(LoginApis.class).loginWithEmail(account, encryptedPassword);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginWithPhone(String account, String encryptedPassword) {
        return HttpServiceCreator.create(LoginApis.class).loginWithPhone(account, encryptedPassword);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginWithThirdPlatform(String apiUrl, String accessToken) {
        return HttpServiceCreator.create(LoginApis.class).loginWithThirdPlatform(apiUrl, accessToken);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginWithEmailBindBehaviorVerify(String account, String encryptedPassword, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify) {
        // TextUtils.isEmpty is true for both null and "", so a null id becomes "" and "" stays "".
        // As a result the API never receives null for behaviorId, while the other parameters are
        // still forwarded as they arrive.
        behaviorId = TextUtils.isEmpty(behaviorId) ? "" : behaviorId;
        return HttpServiceCreator.create(LoginApis.class).loginWithEmailBindBehaviorVerify(account, encryptedPassword, behaviorId, behaviorToken, typedEmailVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginWithPhoneBindBehaviorVerify(String account, String encryptedPassword, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify) {
        // Applies the same null-to-empty mapping as the email variant.
        behaviorId = TextUtils.isEmpty(behaviorId) ? "" : behaviorId;
        return HttpServiceCreator.create(LoginApis.class).loginWithPhoneBindBehaviorVerify(account, encryptedPassword, behaviorId, behaviorToken, typedEmailVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify);
    }
}
