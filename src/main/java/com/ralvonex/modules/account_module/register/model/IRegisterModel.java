/*
 * Declares every backend call that registration uses. Each returns a
 * CancelableWithResourceLiveData, which the presenters observe with their view's lifecycle owner.
 * The calls cover new-account login with a social token, account verification, email and phone
 * registration, captcha setup and captcha-bound SMS, sending and checking SMS codes, and
 * account-existence lookups. RegisterModelImpl implements each one by delegating to RegisterApis.
 */
package com.ralvonex.modules.account_module.register.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.CheckPhoneVerifyCodeResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

public interface IRegisterModel {

    /**
     * These three calls send only the provider token, with no password.
     */
    CancelableWithResourceLiveData<LoginBean> loginFacebookAsNewAccount(String token);
    CancelableWithResourceLiveData<LoginBean> loginKakaoAsNewAccount(String token);
    CancelableWithResourceLiveData<LoginBean> loginGoogleAsNewAccount(String token);

    /**
     * Each verify call pairs one identifier (a provider token, an email or a phone account) with
     * the user's password string.
     */
    CancelableWithResourceLiveData<LoginBean> verifyGoogleAccount(String token, String userInputPasswordEncrypted);
    CancelableWithResourceLiveData<LoginBean> verifyFacebookAccount(String token, String userInputPasswordEncrypted);
    CancelableWithResourceLiveData<LoginBean> verifyKakaoAccount(String token, String userInputPasswordEncrypted);
    CancelableWithResourceLiveData<LoginBean> verifyWeChatAccount(String token, String userInputPasswordEncrypted);
    CancelableWithResourceLiveData<LoginBean> verifyEmailAccount(String email, String userInputPasswordEncrypted);
    CancelableWithResourceLiveData<LoginBean> verifyPhoneAccount(String phoneAccount, String userInputPasswordEncrypted);
    /**
     * RegisterNormalSetPasswordPresenterImpl passes a password that it has already run through
     * CommonUtil.encryption.
     */
    CancelableWithResourceLiveData<LoginBean> requestRegisterWithEmail(String email, String passwordEncrypted);
    /**
     * referralCode may be null or empty, and RegisterModelImpl sends an empty string in that case.
     * The captcha fields and captchaIsNoNeed are forwarded exactly as given.
     */
    CancelableWithResourceLiveData<LoginBean> requestRegisterWithEmailBindBehaviorVerify(String email, String passwordEncrypted, String referralCode,
                                                                                         String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                                                         String captchaToken,
                                                                                         String captchaUserId, boolean captchaIsNoNeed);
    /**
     * captchaId and scene are sent as given. The result has the same CaptchaInitResultInfo type
     * that the behavior-verify view receives.
     */
    CancelableWithResourceLiveData<CaptchaInitResultInfo> captchaInit(String captchaId, String scene);
    /**
     * Takes the same captcha fields as the captcha-bound email registration. The implementation
     * adds the fixed code type "0", the same one the plain sign-up SMS uses.
     */
    CancelableWithResourceLiveData<BaseResponseBean> sendPhoneRegisterSmsBindBehaviorVerify(String phoneAccount, String refCode,
                                                                                            String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                                                            String captchaToken,
                                                                                            String captchaUserId, boolean captchaIsNoNeed);
    /**
     * phoneAccount is the backend-format number that the presenter builds with PhoneBiz.
     */
    CancelableWithResourceLiveData<LoginBean> requestRegisterWithPhone(String phoneAccount, String passwordEncrypted, String verifyToken);
    /** Texts a sign-up code (code_type "0") to a phone account already in backend format. */
    CancelableWithResourceLiveData<BaseResponseBean> sendRegisterPhoneVerifyCode(String phoneAccount);
    /** Texts a password-reset code (code_type "1", as the forget-password SMS sends) to a phone account in backend format. */
    CancelableWithResourceLiveData<BaseResponseBean> sendPasswordForgetPhoneVerifyCode(String phoneAccount);
    /**
     * The number must already be joined with its country code by PhoneBiz. A successful response
     * carries the token in result.token.
     */
    CancelableWithResourceLiveData<CheckPhoneVerifyCodeResultBean> checkVerifyCode(String phoneAccountWithCountryCode, String verifyCode);
    /**
     * The result.exist flag in the response decides which view callback RegisterPresenterImpl
     * calls.
     */
    CancelableWithResourceLiveData<AccountExistResultBean> checkPhoneAccountExist(String phoneAccount);
    /**
     * RegisterPresenterImpl validates the email format with StringUtils before making this call.
     */
    CancelableWithResourceLiveData<AccountExistResultBean> requestCheckAccountWhetherEmailAccountExist(String email);
}
