/*
 * Runs a login. doLogin picks the phone or email endpoint from the shape of the account, asks
 * LoginModelImpl for the matching request LiveData, and observes it under the view's lifecycle
 * owner with an ObserverWithProgressView bound to the view's progress and network-error views. On
 * success the view receives the original account, encrypted password and flag together with the
 * response, and the response's global_id is set as the AppsFlyer customer user id. Other errors go
 * to the view's doLoginFailed, and its boolean is returned. The two private login methods differ
 * only in which model call they make.
 */
package com.ralvonex.modules.account_module.login.presenter;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.login.contract.LoginContract;
import com.ralvonex.modules.account_module.login.model.ILoginModel;
import com.ralvonex.modules.account_module.login.model.LoginModelImpl;

public class LoginPresenterImpl implements LoginContract.Presenter {
    private LoginContract.View mView;
    /**
     * Always a LoginModelImpl created in the constructor, and it stays for the lifetime of this
     * presenter.
     */
    private ILoginModel mModel;

    public LoginPresenterImpl(LoginContract.View mView) {
        this.mView = mView;
        mModel = new LoginModelImpl();
    }

    @Override
    public void doLogin(String account, String encryptedPassword, boolean merchant_linked_app_id, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify) {
        if (isPhoneAccount(account)) {
            //手机号登录
            loginPhone(account, encryptedPassword, merchant_linked_app_id, behaviorId, behaviorToken, typedEmailVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify);
        } else {
            //邮箱登录
            loginEmail(account, encryptedPassword, merchant_linked_app_id, behaviorId, behaviorToken, typedEmailVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify);
        }
    }

    /**
     * Only the parameters that the anonymous observer captures are final; the verification values
     * are used right away in the model call.
     */
    private void loginPhone(final String account, final String encryptedPassword, final boolean merchant_linked_app_id, String behaviorId, String behaviorToken, String typedVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify) {
        mModel.loginWithPhoneBindBehaviorVerify(account, encryptedPassword, behaviorId, behaviorToken, typedVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView(), false) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginResponseBean) {
                // super runs before the view callback, so the base observer handles success first.
                super.dealSuccess(loginResponseBean);
                // The AppsFlyer call below reads result.global_id, so the success response must
                // carry a non-null result.
                mView.doLoginSuccess(account, encryptedPassword, merchant_linked_app_id, loginResponseBean);

                //登录成功，设置 AppsFlyer 用户 ID
                AppsFlyerLib.getInstance().setCustomerUserId(loginResponseBean.result.global_id);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                // The base handler runs first, and the value returned by doLoginFailed becomes
                // this method's result.
                super.dealOtherError(resource);
                return mView.doLoginFailed(resource);
            }
        });
    }

    private void loginEmail(final String account, final String encryptedPassword, final boolean merchant_linked_app_id, String behaviorId, String behaviorToken, String typedEmailVerifyCode, String verifyTicket, String dynamicCaptchaToken, String dynamicCaptchaCode, boolean needBehaviorVerify) {
        // Same as loginPhone except that it calls the email endpoint of the model.
        mModel.loginWithEmailBindBehaviorVerify(account, encryptedPassword, behaviorId, behaviorToken, typedEmailVerifyCode, verifyTicket, dynamicCaptchaToken, dynamicCaptchaCode, needBehaviorVerify).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView(), false) {
            @Override
            public void dealSuccess(@NonNull LoginBean loginResponseBean) {
                super.dealSuccess(loginResponseBean);
                mView.doLoginSuccess(account, encryptedPassword, merchant_linked_app_id, loginResponseBean);

                //登录成功，设置 AppsFlyer 用户 ID
                AppsFlyerLib.getInstance().setCustomerUserId(loginResponseBean.result.global_id);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> resource) {
                super.dealOtherError(resource);
                return mView.doLoginFailed(resource);
            }
        });
    }

    /**
     * account must be non-null because replace is called on it. Every "-" is removed, and then
     * only one or more digits may remain. "+86 138" fails because of the "+" and the space, and ""
     * or "---" fail because at least one digit is required.
     */
    private boolean isPhoneAccount(String account) {
        account = account.replace("-", "");
        return account.matches("^\\d+$");
    }
}
