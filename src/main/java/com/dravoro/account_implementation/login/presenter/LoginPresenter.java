package com.dravoro.account_implementation.login.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.login.api.LoginApis;
import com.dravoro.account_implementation.login.contract.LoginContract;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;

/**
 * Sends an email or phone login with the captcha result and hands the answer to the page.
 */
public class LoginPresenter implements com.dravoro.account_implementation.login.contract.LoginPresenter {
    private final LoginContract mView;

    public LoginPresenter(LoginContract view) {
        mView = view;
    }

    @Override
    public void doLoginEmail(String email, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                             String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline) {
        observeLogin(HttpServiceCreator.create(LoginApis.class).loginWithEmailBindBehaviorVerify(email, passwordEncrypted,
                captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline),
                email, passwordEncrypted, isCredential);
    }

    @Override
    public void doLoginPhone(String phone, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                             String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline) {
        observeLogin(HttpServiceCreator.create(LoginApis.class).loginWithPhoneBindBehaviorVerify(phone, passwordEncrypted,
                captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline),
                phone, passwordEncrypted, isCredential);
    }

    private void observeLogin(ApiCall<LoginBean> call, final String account, final String passwordEncrypted, final boolean isCredential) {
        call.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView(), false) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginBean) {
                super.dealSuccess(loginBean);
                mView.doLoginSuccess(account, passwordEncrypted, isCredential, loginBean);
            }

            @Override
            public boolean dealFailed(Resource<LoginBean> resource) {
                super.dealFailed(resource);
                return mView.doLoginFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                return mView.doLoginFailed(resource);
            }
        });
    }
}
