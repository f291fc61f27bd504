/*
 * Sends the sign-up request and asks for the verification email. Email sign-up sends a hashed
 * password with behaviour-check fields, and phone sign-up sends a password with an SMS-code token.
 * Both sign-up paths go through observeRegister, which ties the call to the view's lifecycle owner
 * and its progress and network-error views. On success it gives the view the login result together
 * with the account and hash that were sent. The bind-email request reports to the callback passed
 * in rather than to the view, but it still uses the view's lifecycle owner and progress views.
 */
package com.dravoro.account_implementation.register.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.account_implementation.register.contract.RegisterPresenter;
import com.dravoro.account_implementation.register.contract.RegisterVerifyCodeView;
import com.dravoro.account_implementation.register.contract.SendBindEmailCallback;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Creates the account at the end of email or phone sign-up and hands the answer to the page.
 */
public class RegisterPresenterImpl implements RegisterPresenter {
    /**
     * The page supplies the lifecycle owner and progress and error views for every call, and it
     * receives each sign-up result.
     */
    private final RegisterVerifyCodeView mView;

    public RegisterPresenterImpl(RegisterVerifyCodeView view) {
        mView = view;
    }

    /**
     * The password must already be hashed by the caller. A null or empty invite code is sent as an
     * empty string, so null never goes out for it.
     */
    @Override
    public void doRegisterWithEmailBindBehaviorVerify(String email, String passwordEncrypted, String captchaSeqNo, String captchaType,
                                                      String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate,
                                                      boolean geetestOffline, String inviteCode) {
        observeRegister(HttpServiceCreator.create(RegisterApis.class).registerWithEmailBindBehaviorVerify(email, passwordEncrypted,
                captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline,
                TextUtils.isEmpty(inviteCode) ? "" : inviteCode), email, passwordEncrypted);
    }

    @Override
    public void doRegisterWithPhone(String phoneCountryCode, String phone, String password, String smsCodeToken) {
        // The backend form of the number is both sent and handed to the view on success, in place
        // of the two parts as entered.
        String mobile = PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        // The plain password is turned into an MD5 hex string here. That same string is sent and
        // later passed to dealRegisterSuccess.
        String passwordEncrypted = Md5Utils.getMD5HexString(password);
        observeRegister(HttpServiceCreator.create(RegisterApis.class).requestRegisterWithPhone(mobile, passwordEncrypted, smsCodeToken),
                mobile, passwordEncrypted);
    }

    /**
     * Success gives the callback the response bean. Both failure kinds go to its single failure
     * method, and that method's answer is returned to the observer.
     */
    @Override
    public void sendBindEmailForRegister(String email, String emailToken, final SendBindEmailCallback callback) {
        HttpServiceCreator.create(RegisterApis.class).sendVerifyEmailForRegister(email, emailToken)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        super.dealSuccess(bean);
                        callback.dealSendBindEmailSuccess(bean);
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        super.dealFailed(resource);
                        return callback.dealSendBindEmailFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        return callback.dealSendBindEmailFailed(resource);
                    }
                });
    }

    /**
     * account and passwordEncrypted are captured so that the success handler gives the view
     * exactly what was sent. Failed and other-error results both go to dealRegisterFailed, which
     * leaves the Resource as the only way to tell them apart.
     */
    private void observeRegister(ApiCall<LoginBean> call, final String account, final String passwordEncrypted) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                mView.dealRegisterSuccess(loginBean, account, passwordEncrypted);
            }

            @Override
            public boolean dealFailed(Resource<LoginBean> resource) {
                super.dealFailed(resource);
                return mView.dealRegisterFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                return mView.dealRegisterFailed(resource);
            }
        });
    }
}
