/*
 * Implements each account-security call by creating an AccountSecurityApis service through
 * HttpServiceCreator.create and returning that service's CancelableWithResourceLiveData unchanged.
 * The class keeps no fields and calls create again on every method call, so its methods share no
 * state here and can be called in any order. Binding calls pass the moveMobile flag straight
 * through, and unbind calls send no arguments.
 */
package com.ralvonex.modules.account_module.account_security.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.account_security.api.AccountSecurityApis;
import com.ralvonex.modules.account_module.account_security.model.bean.VerifyPasswordResultBean;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

public class AccountSecurityModelImpl implements IAccountSecurityModel {

    @Override
    public CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays() {
        return HttpServiceCreator.create(AccountSecurityApis.class).getUserLoginWays();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> verifyAccountPassword(String confirmPassword) {
        return HttpServiceCreator.create(AccountSecurityApis.class)
                .verifyAccountPassword(confirmPassword);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendEmailBindEmail(String emailAddress) {
        return HttpServiceCreator.create(AccountSecurityApis.class).sendEmailBindEmail(emailAddress);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendPhoneVerifyCode(String phone, String countryCode) {
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, countryCode);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendCheckPhoneVerifyCodeWhenLoggedIn(String phone) {
        // Uses the same endpoint as sendPhoneVerifyCode above, but puts a fixed string in the slot
        // that otherwise carries the country code; sendBindPhoneVerifyCodeWhenLoggedIn differs
        // only in that string.
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, "0");    // 发送的是验证手机号码
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendBindPhoneVerifyCodeWhenLoggedIn(String phone) {
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, "1");    // 发送的是绑定手机号码
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> verifyPhoneCodeLogined(String verifyCode, String phone) {
        // Arguments go in the order the interface declares, verify code first and phone second; no
        // country code is sent.
        return HttpServiceCreator.create(AccountSecurityApis.class).verifyPhoneCodeLogined(verifyCode, phone);
    }

    @Override
    public CancelableWithResourceLiveData<VerifyPasswordResultBean> checkWhetherNeedVerifyPassword() {
        // The model name and the API name differ (checkWhetherNeedVerifyPassword versus
        // checkWhetherVerifyPassword); the typed VerifyPasswordResultBean is returned as is.
        return HttpServiceCreator.create(AccountSecurityApis.class).checkWhetherVerifyPassword();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindPhoneAsLoginWay(String phone, String verifyCode, boolean moveMobile) {
        // Only phone, code and moveMobile are sent; the country code that LinkPhoneBindContract's
        // request carries is not a parameter of this call.
        return HttpServiceCreator.create(AccountSecurityApis.class).bindPhoneAsLoginWay(phone, verifyCode, moveMobile);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindFacebook(String token, boolean moveMobile) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindFacebook(token, moveMobile);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindFacebook() {
        // Takes no arguments, as does each other unbind call here.
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindFacebook();
    }


    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindGoogle(String token, boolean moveMobile) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindGoogle(token, moveMobile);
    }


    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindGoogle() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindGoogle();
    }

    /**
     * 绑定Kakao
     *
     * @param openId
     */
    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindKakao(String openId, boolean moveMobile) {
        // Kakao binds with an openId, where Facebook and Google pass a token and WeChat a code;
        // each value reaches the API unchanged.
        return HttpServiceCreator.create(AccountSecurityApis.class).bindKakao(openId, moveMobile);
    }

    /**
     * 取消Kakao的绑定
     */
    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindKakao() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindKakao();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindWeChat(String code, boolean moveMobile) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindWeChat(code, moveMobile);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindWeChat() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindWeChat();
    }

}
