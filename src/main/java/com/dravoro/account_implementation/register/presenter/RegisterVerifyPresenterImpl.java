/*
 * Proves ownership of an existing account during sign-up, or creates a new account from a provider
 * token instead. Email and phone accounts are proved with a password, and Facebook, Google, Kakao,
 * Naver and WeChat accounts with a provider token. Each method builds its call on a service from
 * api() and hands it to one of two observers. observeVerify chooses the next page by
 * needSetPassword, and observeNewAccount tells the view that a new account was made. Neither
 * observer overrides the failure hooks, so failures get only the base observer's handling.
 */
package com.dravoro.account_implementation.register.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.account_implementation.register.contract.RegisterVerifyPresenter;
import com.dravoro.account_implementation.register.contract.RegisterVerifyView;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;

public class RegisterVerifyPresenterImpl implements RegisterVerifyPresenter {
    private final RegisterVerifyView mView;

    public RegisterVerifyPresenterImpl(RegisterVerifyView view) {
        mView = view;
    }

    /**
     * A new service is created on every call, and none is held in a field.
     */
    private RegisterApis api() {
        return HttpServiceCreator.create(RegisterApis.class);
    }

    @Override
    public void verifyEmailAccount(String userIdToken, boolean needSetPassword, String password) {
        // The hash is computed once and used both for the request and for the view on success.
        String encrypted = Md5Utils.getMD5HexString(password);
        observeVerify(api().verifyEmailAccount(userIdToken, encrypted), needSetPassword, encrypted);
    }

    @Override
    public void verifyPhoneAccount(String userIdToken, boolean needSetPassword, String password) {
        String encrypted = Md5Utils.getMD5HexString(password);
        observeVerify(api().verifyPhoneAccount(userIdToken, encrypted), needSetPassword, encrypted);
    }

    @Override
    public void verifyFacebookAccount(String userIdToken, boolean needSetPassword, String accessToken) {
        // No password is involved here, so the view receives an empty string as the hash if the
        // account already has a password. The other provider methods below do the same.
        observeVerify(api().verifyFacebookAccount(userIdToken, accessToken), needSetPassword, "");
    }

    @Override
    public void verifyGoogleAccount(String userIdToken, boolean needSetPassword, String idToken) {
        observeVerify(api().verifyGoogleAccount(userIdToken, idToken), needSetPassword, "");
    }

    @Override
    public void verifyKakaoAccount(String userIdToken, boolean needSetPassword, String accessToken) {
        observeVerify(api().verifyKakaoAccount(userIdToken, accessToken), needSetPassword, "");
    }

    @Override
    public void verifyNaverAccount(String userIdToken, boolean needSetPassword, String accessToken) {
        observeVerify(api().verifyNaverAccount(userIdToken, accessToken), needSetPassword, "");
    }

    @Override
    public void verifyWeChatAccount(String userIdToken, boolean needSetPassword, String code) {
        observeVerify(api().verifyWeChatAccount(userIdToken, code), needSetPassword, "");
    }

    @Override
    public void loginFacebookAsNewAccount(String accessToken, String inviteCode) {
        // A null or empty invite code goes out as an empty string through nonNull, and the other
        // new-account methods do the same.
        observeNewAccount(api().loginFacebookAsNewAccount(accessToken, nonNull(inviteCode)));
    }

    @Override
    public void loginGoogleAsNewAccount(String idToken, String inviteCode) {
        observeNewAccount(api().loginGoogleAsNewAccount(idToken, nonNull(inviteCode)));
    }

    @Override
    public void loginKakaoAsNewAccount(String accessToken, String inviteCode) {
        observeNewAccount(api().loginKakaoAsNewAccount(accessToken, nonNull(inviteCode)));
    }

    @Override
    public void loginNaverAsNewAccount(String accessToken, String inviteCode) {
        observeNewAccount(api().loginNaverAsNewAccount(accessToken, nonNull(inviteCode)));
    }

    /**
     * Turns null and "" into "" and returns any other value unchanged.
     */
    private static String nonNull(String inviteCode) {
        return TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
    }

    /**
     * The caller's needSetPassword decides the next step. True sends the user to set a password
     * with the login result. False finishes with the login result and the hash, which is empty for
     * provider verification.
     */
    private void observeVerify(ApiCall<LoginBean> call, final boolean needSetPassword, final String encryptedPassword) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                if (needSetPassword) {
                    mView.startSetRegisterPasswordForResult(loginBean);
                } else {
                    mView.verifySuccessWithAccountHasPassword(loginBean, encryptedPassword);
                }
            }
        });
    }

    /**
     * Only the success path is handled here: the view is told that a new account was created from
     * the social login.
     */
    private void observeNewAccount(ApiCall<LoginBean> call) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                mView.createSocialMediaAsNewAccount(loginBean);
            }
        });
    }
}
