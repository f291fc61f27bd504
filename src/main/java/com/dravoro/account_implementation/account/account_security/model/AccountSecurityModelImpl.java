/*
 * Implements IAccountSecurityModel by forwarding each call to AccountSecurityApis, which it
 * obtains from HttpServiceCreator.create, and returns the resulting LiveData unchanged for the
 * caller to observe. The class keeps no state of its own, so calls can come in any order. Its only
 * logic beyond forwarding is the fixed code_type values for the two logged-in SMS helpers and the
 * empty-string default for the captcha sequence number.
 */
package com.dravoro.account_implementation.account.account_security.model;

import android.text.TextUtils;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.account.account_security.api.AccountSecurityApis;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyPasswordResultBean;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public class AccountSecurityModelImpl implements IAccountSecurityModel {

    @Override
    public CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays() {
        // Calls the overload without show_original. Use getUserLoginWays(int) at the end of this
        // class to send that parameter.
        return HttpServiceCreator.create(AccountSecurityApis.class).getUserLoginWays();
    }

    @Override
    public CancelableWithResourceLiveData<VerifyTokenResultBean> verifyAccountPassword(String verifyPassword, int... verifyTypeList) {
        // The varargs arrive as an int array and are passed on as is, one verify_type field per
        // element.
        return HttpServiceCreator.create(AccountSecurityApis.class).verifyAccountPassword(verifyPassword, verifyTypeList);
    }

    @Override
    public CancelableWithResourceLiveData<VerifyPasswordResultBean> checkWhetherNeedVerifyPassword() {
        return HttpServiceCreator.create(AccountSecurityApis.class).checkWhetherVerifyPassword();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendPhoneVerifyCode(String phone, String codeType) {
        // Passes codeType through untouched. The two helpers below fill it in themselves.
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, codeType);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendBindPhoneVerifyCodeWhenLoggedIn(String phone) {
        // Fixes code_type to "1" for the bind-phone SMS, so callers never pick the type.
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, "1");
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendCheckPhoneVerifyCodeWhenLoggedIn(String phone) {
        // Fixes code_type to "0" for the check-phone SMS. Swapping this with "1" above would
        // request the other kind of code.
        return HttpServiceCreator.create(AccountSecurityApis.class).sendPhoneVerifyCode(phone, "0");
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendBindAccountPhoneVerifyCodeWithBehaviorVerify(String phoneNum, String captchaSeqNo, String captchaType, String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline, String action) {
        // TextUtils.isEmpty is true for both null and "", so a missing sequence number becomes "".
        // The captcha_seq_no field is then still sent, where a null would make Retrofit drop it.
        // The other captcha values are forwarded as given.
        captchaSeqNo = TextUtils.isEmpty(captchaSeqNo) ? "" : captchaSeqNo;
        return HttpServiceCreator.create(AccountSecurityApis.class).sendBindAccountPhoneVerifyCodeWithBehaviorVerify(phoneNum, captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline, action);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendEmailBindEmail(String email, String bindSource) {
        // Forwards the address and bind source unchanged.
        return HttpServiceCreator.create(AccountSecurityApis.class).sendEmailBindEmail(email, bindSource);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> verifyPhoneCodeLogined(String phoneNum, String code) {
        // Forwards the number and code for a logged-in SMS check.
        return HttpServiceCreator.create(AccountSecurityApis.class).verifyPhoneCodeLogined(phoneNum, code);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindFacebook(String fbToken, boolean forceBind) {
        // forceBind passes straight through to the force field.
        return HttpServiceCreator.create(AccountSecurityApis.class).bindFacebook(fbToken, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindFacebook() {
        // No arguments. The request carries only the session.
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindFacebook();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindPhoneAsLoginWay(String verifyCodeLoginToken, String verifyCode, boolean forceBind) {
        // Argument order matters: verifyCodeLoginToken is sent as mobile and verifyCode as
        // password.
        return HttpServiceCreator.create(AccountSecurityApis.class).bindPhoneAsLoginWay(verifyCodeLoginToken, verifyCode, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindGoogle(String loginToken, boolean forceBind) {
        // Same pattern as the WeChat, Kakao and Naver binds below: the token and force flag go
        // through unchanged.
        return HttpServiceCreator.create(AccountSecurityApis.class).bindGoogle(loginToken, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindWeChat(String loginToken, boolean forceBind) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindWeChat(loginToken, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindKakao(String loginToken, boolean forceBind) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindKakao(loginToken, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> bindNaver(String loginToken, boolean forceBind) {
        return HttpServiceCreator.create(AccountSecurityApis.class).bindNaver(loginToken, forceBind);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindWeChat() {
        // The unbind calls in this group take no arguments and return the raw response LiveData.
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindWeChat();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindKakao() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindKakao();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindNaver() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindNaver();
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> unbindGoogle() {
        return HttpServiceCreator.create(AccountSecurityApis.class).unbindGoogle();
    }

    @Override
    public CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays(int showOriginal) {
        // showOriginal becomes the show_original query parameter. For example, 1 sends
        // show_original=1.
        return HttpServiceCreator.create(AccountSecurityApis.class).getUserLoginWays(showOriginal);
    }
}
