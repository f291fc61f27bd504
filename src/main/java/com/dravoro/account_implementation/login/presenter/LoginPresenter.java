/*
 * Serves two kinds of login, chosen by the constructor. The LoginContract constructor sets up
 * email and phone password logins; the other constructor sets up third-party token logins and
 * leaves mView null. An instance must therefore be used only for the kind its constructor
 * prepared. Each request is observed on the page's lifecycle, and success goes to the matching
 * view. Other errors are first checked for an account in deletion; otherwise they go to the view's
 * doLoginFailed, and its return tells the observer whether the page handled them.
 */
package com.dravoro.account_implementation.login.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.common.LoginHelper;
import com.dravoro.account_implementation.login.api.LoginApis;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.login.contract.LoginContract;
import com.dravoro.account_implementation.login.contract.ThirdAccountExistPresenter;
import com.dravoro.account_implementation.login.contract.ThirdAccountExistView;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.base.business.ui.common.PageContextManager;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;

/**
 * Sends an email or phone login with the captcha result, or a third-party login, and hands the
 * answer to the page.
 */
public class LoginPresenter implements com.dravoro.account_implementation.login.contract.LoginPresenter, ThirdAccountExistPresenter {
    /**
     * Joined with thirdPlatformLoginName to form a path. For example, login way 3 gives
     * "v3/userserv/user/login_service/login_facebook".
     */
    private static final String LOGIN_SERVICE = "v3/userserv/user/login_service/";

    /**
     * Null in third-party instances, where observeLogin must not be reached.
     */
    private final LoginContract mView;

    private final ThirdAccountExistView mThirdView;
    private final PageContextManager mPageContextManager;
    private final UiBusinessDelegator mUiBusinessDelegator;

    /**
     * Only mView is set, so checkThirdAccountExist and loginWithThirdPlatform cannot be used on
     * this instance.
     */
    public LoginPresenter(LoginContract view) {
        mView = view;
        mThirdView = null;
        mPageContextManager = null;
        mUiBusinessDelegator = null;
    }

    /**
     * For third-party logins: the page, its lifecycle and its progress and error views.
     */
    public LoginPresenter(ThirdAccountExistView view, PageContextManager pageContextManager, UiBusinessDelegator uiBusinessDelegator) {
        // mView stays null, so doLoginEmail and doLoginPhone cannot be used on this instance.
        mView = null;
        mThirdView = view;
        mPageContextManager = pageContextManager;
        mUiBusinessDelegator = uiBusinessDelegator;
    }

    @Override
    public void doLoginEmail(String email, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                             String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline) {
        // The account and encrypted password are passed on to observeLogin, so doLoginSuccess
        // receives exactly what was sent.
        observeLogin(HttpServiceCreator.create(LoginApis.class).loginWithEmailBindBehaviorVerify(email, passwordEncrypted,
                captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline),
                email, passwordEncrypted, isCredential);
    }

    @Override
    public void doLoginPhone(String phone, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                             String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline) {
        // This follows the same path as the email login, using the phone endpoint.
        observeLogin(HttpServiceCreator.create(LoginApis.class).loginWithPhoneBindBehaviorVerify(phone, passwordEncrypted,
                captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline),
                phone, passwordEncrypted, isCredential);
    }

    private void observeLogin(ApiCall<LoginBean> call, final String account, final String passwordEncrypted, final boolean isCredential) {
        // The observation follows the page's lifecycle and uses its progress and network-error
        // views.
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView(), false) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                mView.doLoginSuccess(account, passwordEncrypted, isCredential, loginBean);
            }

            @Override
            public boolean dealFailed(Resource<LoginBean> resource) {
                super.dealFailed(resource);
                // Plain failures go straight to the view; only dealOtherError checks for an
                // account in deletion.
                return mView.doLoginFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                // For an account in deletion, the view gets the close info instead of
                // doLoginFailed, and true marks the error as handled.
                AccountCloseInfo closeInfo = LoginHelper.checkIfAccountInDeletion(resource);
                if (closeInfo != null) {
                    mView.doAccountInDeletion(closeInfo);
                    return true;
                }
                return mView.doLoginFailed(resource);
            }
        });
    }

    @Override
    public void checkThirdAccountExist(final int loginWay, @NonNull final String accessToken) {
        // The login way is sent as text, so way 10 goes as "10".
        HttpServiceCreator.create(RegisterApis.class).checkAccountExist(accessToken, "", String.valueOf(loginWay))
                .observe(mPageContextManager.getLifecycleOwner(), new ObserverWithProgressView<AccountExistResultBean>(mUiBusinessDelegator, mUiBusinessDelegator) {
                    @Override
                    public void dealSuccess(@NonNull AccountExistResultBean bean) {
                        super.dealSuccess(bean);
                        // A null result counts as no account, so dealWhenThirdAccountNotExist may
                        // receive a bean whose result is null.
                        if (bean.result != null && bean.result.exist) {
                            mThirdView.directlyLoginWhenAccountExist(loginWay, accessToken);
                        } else {
                            mThirdView.dealWhenThirdAccountNotExist(loginWay, accessToken, bean);
                        }
                    }

                    // dealFailed is not overridden here, so failures get only the base handling
                    // and the view is not told of them.
                    @Override
                    public boolean dealOtherError(Resource<AccountExistResultBean> resource) {
                        super.dealOtherError(resource);
                        AccountCloseInfo closeInfo = LoginHelper.checkIfAccountInDeletion(resource);
                        if (closeInfo != null) {
                            mThirdView.dealLoginedAccountInDeletion(closeInfo);
                            return true;
                        }
                        // False leaves any error other than a deletion as not handled here.
                        return false;
                    }
                });
    }

    @Override
    public void loginWithThirdPlatform(int loginWay, @NonNull String accessToken, String inviteCode, boolean accountExists) {
        // An unsupported login way, such as 1 or 6, throws here before any request is made.
        String url = LOGIN_SERVICE + thirdPlatformLoginName(loginWay);
        LoginApis api = HttpServiceCreator.create(LoginApis.class);
        // For an existing account, the call without an invite code is used. A new account sends
        // the invite code, with null sent as an empty string.
        ApiCall<LoginBean> call = accountExists ? api.loginWithThirdPlatform(url, accessToken)
                : api.loginWithThirdPlatform(url, accessToken, inviteCode == null ? "" : inviteCode);
        call.observe(mPageContextManager.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mUiBusinessDelegator, mUiBusinessDelegator) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                // The answer goes to the view unchanged, and storing it is left to the view.
                mThirdView.doThirdPartyLoginSuccess(loginBean);
            }

            @Override
            public boolean dealFailed(Resource<LoginBean> resource) {
                super.dealFailed(resource);
                // The view's return decides whether the failure counts as handled.
                return mThirdView.doLoginFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                // This repeats the deletion check of observeLogin, reporting to the third-party
                // view instead.
                AccountCloseInfo closeInfo = LoginHelper.checkIfAccountInDeletion(resource);
                if (closeInfo != null) {
                    mThirdView.dealLoginedAccountInDeletion(closeInfo);
                    return true;
                }
                return mThirdView.doLoginFailed(resource);
            }
        });
    }

    /**
     * The login service of a third party, by login way.
     */
    private static String thirdPlatformLoginName(int loginWay) {
        // The cases match the third-party login way types 2, 3, 5, 10 and 23.
        switch (loginWay) {
            case 2:
                return "login_wechat";
            case 3:
                return "login_facebook";
            case 5:
                return "login_kakao";
            case 10:
                return "login_google";
            case 23:
                return "login_naver";
            default:
                // This is thrown on the caller's thread, so loginWithThirdPlatform fails with no
                // request and no view call.
                throw new IllegalArgumentException("no third-party login for login way " + loginWay);
        }
    }
}
