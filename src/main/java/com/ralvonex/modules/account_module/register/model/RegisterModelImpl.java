/*
 * Implements IRegisterModel. Each method asks HttpServiceCreator for a RegisterApis service and
 * returns that service's live data without observing it, so the caller owns the request's lifetime
 * and result handling. The class holds no state. Most methods forward their arguments unchanged.
 * The exceptions add fixed literals (an empty first argument and a type flag for existence checks,
 * a code type for SMS sends) or turn a missing referral code into an empty string.
 */
package com.ralvonex.modules.account_module.register.model;

import android.text.TextUtils;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.CheckPhoneVerifyCodeResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.register.api.RegisterApis;

public class RegisterModelImpl implements IRegisterModel {
    @Override
    public CancelableWithResourceLiveData<AccountExistResultBean> requestCheckAccountWhetherEmailAccountExist(String email) {
        // Shares checkAccountExist with the phone lookup. The first argument is left empty, and
        // the fixed third argument, "1" here and "6" for phones, is the only thing that differs
        // between the two requests.
        return HttpServiceCreator.create(RegisterApis.class).checkAccountExist("", email, "1");
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyGoogleAccount(String token, String userInputPasswordEncrypted) {
        // Each verify method forwards the token or account and the password string untouched.
        return HttpServiceCreator.create(RegisterApis.class).verifyGoogleAccount(token, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyFacebookAccount(String token, String userInputPasswordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).verifyFacebookAccount(token, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyKakaoAccount(String token, String userInputPasswordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).verifyKakaoAccount(token, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyWeChatAccount(String token, String userInputPasswordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).verifyWeChatAccount(token, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyEmailAccount(String email, String userInputPasswordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).verifyEmailAccount(email, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> verifyPhoneAccount(String phoneAccount, String userInputPasswordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).verifyPhoneAccount(phoneAccount, userInputPasswordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> requestRegisterWithEmail(String email, String passwordEncrypted) {
        return HttpServiceCreator.create(RegisterApis.class).requestRegisterWithEmail(email, passwordEncrypted);
    }

    @Override
    public CancelableWithResourceLiveData<CaptchaInitResultInfo> captchaInit(String captchaId, String scene) {
        return HttpServiceCreator.create(RegisterApis.class).captchaInit(captchaId, scene);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> requestRegisterWithEmailBindBehaviorVerify(String email, String passwordEncrypted, String referralCode,
                                                                                                String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                                                                String captchaToken,
                                                                                                String captchaUserId, boolean captchaIsNoNeed) {
        // TextUtils.isEmpty is true for both null and "". So a null referral code is sent as "",
        // and a code such as "AB12" passes through unchanged. The API never receives null for this
        // argument.
        String realRefCode = TextUtils.isEmpty(referralCode) ? "" : referralCode;
        return HttpServiceCreator.create(RegisterApis.class).registerWithEmailBindBehaviorVerify(email, passwordEncrypted,
                realRefCode, captchaChallenge, captchaValidate, captchaSeccode, captchaToken, captchaUserId, captchaIsNoNeed);
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendPhoneRegisterSmsBindBehaviorVerify(String phoneAccount, String referralCode,
                                                                                                   String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                                                                   String captchaToken,
                                                                                                   String captchaUserId, boolean captchaIsNoNeed) {
        // Same rule as the email registration: null or "" becomes "".
        String realRefCode = TextUtils.isEmpty(referralCode) ? "" : referralCode;
        // The second argument "0" is the same code type that sendRegisterPhoneVerifyCode passes,
        // so this is the captcha-bound form of that SMS request.
        return HttpServiceCreator.create(RegisterApis.class).sendPhoneVerifyCodeBindBehaviorVerify(phoneAccount, "0",
                realRefCode, captchaChallenge, captchaValidate, captchaSeccode, captchaToken, captchaUserId, captchaIsNoNeed);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginFacebookAsNewAccount(String token) {
        return HttpServiceCreator.create(RegisterApis.class).loginFacebookAsNewAccount(token);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginKakaoAsNewAccount(String token) {
        return HttpServiceCreator.create(RegisterApis.class).loginKakaoAsNewAccount(token);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> loginGoogleAsNewAccount(String token) {
        return HttpServiceCreator.create(RegisterApis.class).loginGoogleAsNewAccount(token);
    }

    @Override
    public CancelableWithResourceLiveData<AccountExistResultBean> checkPhoneAccountExist(String phoneAccount) {
        // Uses the same existence endpoint as the email check, with "6" as the third argument.
        // phoneAccount must already be in the backend format that the presenter builds.
        return HttpServiceCreator.create(RegisterApis.class).checkAccountExist("", phoneAccount, "6");
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendRegisterPhoneVerifyCode(String phoneAccount) {
        // Both SMS senders call requestSendPhoneVerifyCode and differ only in the code-type
        // literal passed as the second argument.
        return HttpServiceCreator.create(RegisterApis.class).requestSendPhoneVerifyCode(phoneAccount, "0");
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> sendPasswordForgetPhoneVerifyCode(String phoneAccount) {
        return HttpServiceCreator.create(RegisterApis.class).requestSendPhoneVerifyCode(phoneAccount, "1");
    }

    @Override
    public CancelableWithResourceLiveData<CheckPhoneVerifyCodeResultBean> checkVerifyCode(String phoneAccountWithCountryCode, String verifyCode) {
        // Forwards the full number, country code included, as the single account argument. No
        // reformatting happens here.
        return HttpServiceCreator.create(RegisterApis.class).requestVerifyPhoneCode(phoneAccountWithCountryCode, verifyCode);
    }

    @Override
    public CancelableWithResourceLiveData<LoginBean> requestRegisterWithPhone(String phoneAccount, String passwordEncrypted, String verifyToken) {
        // verifyToken is forwarded as is. This class does not compare it with any earlier
        // checkVerifyCode result.
        return HttpServiceCreator.create(RegisterApis.class).requestRegisterWithPhone(phoneAccount, passwordEncrypted, verifyToken);
    }
}
