/*
 * Runs the two requests that follow a typed password-reset SMS code, then opens the matching next
 * page. The code is first checked against the phone in backend form, and the answer carries a
 * token. That token is then sent with user type 6 to learn what the reset still needs. When no
 * email characters are hidden, the new-password page opens with the avatar and name; otherwise the
 * order-verify page gets the whole answer, and either way the current page closes. One progress
 * dialog spans both requests: it is shown before the first and dismissed only by a callback that
 * ends the chain.
 */
package com.dravoro.account_implementation.account.forget_password.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.forget_password.api.ForgetPasswordApis;
import com.dravoro.account_implementation.account.forget_password.contract.CheckVerifyCodePresenter;
import com.dravoro.account_implementation.account.forget_password.contract.CheckVerifyCodeView;
import com.dravoro.account_implementation.account.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.dravoro.account_implementation.account.forget_password.view.ForgetPwdSetNewPasswordActivity;
import com.dravoro.account_implementation.account.forget_password.view.ForgetPwdVerifyOrderActivity;
import com.dravoro.account_implementation.common.bean.CheckPhoneVerifyCodeResultBean;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;

/**
 * Checks the SMS code of a password reset, then asks what else must be checked: nothing (the
 * new password is set next) or the account's email and name (order-verify step).
 */
public class CheckVerifyCodePresenterImpl implements CheckVerifyCodePresenter {
    /** The reset is proven by the phone (login way 6). */
    private static final int USER_TYPE_PHONE = 6;

    private final CheckVerifyCodeView mView;

    public CheckVerifyCodePresenterImpl(CheckVerifyCodeView view) {
        mView = view;
    }

    @Override
    public void requestCheckPhoneVerifyCode(final String phoneCountryCode, final String phone, String verifyCode) {
        // The dialog is shown here rather than by an observer, so it is not dismissed between the
        // two requests.
        mView.getLoadProgressView().showProgressDialog();
        HttpServiceCreator.create(RegisterApis.class)
                .requestVerifyPhoneCode(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), verifyCode)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<CheckPhoneVerifyCodeResultBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull CheckPhoneVerifyCodeResultBean bean) {
                        super.dealSuccess(bean);
                        // The progress stays while the next request runs.
                        requestResetPasswordVerifyInfo(phoneCountryCode, phone, bean.result.token);
                    }

                    @Override
                    public boolean dealFailed(Resource<CheckPhoneVerifyCodeResultBean> resource) {
                        // A failed check ends the chain here, so the dialog is closed before the
                        // base observer handles the answer.
                        mView.getLoadProgressView().dismissProgressDialog();
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<CheckPhoneVerifyCodeResultBean> resource) {
                        super.dealOtherError(resource);
                        mView.getLoadProgressView().dismissProgressDialog();
                        // A backend message is taken as a wrong code: the view clears what was
                        // typed and shows the message, and true is returned. With no message,
                        // false is returned after the base handling.
                        if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                            mView.clearVerifyCodeContent(resource.getErrorMessage());
                            return true;
                        }
                        return false;
                    }
                });
    }

    private void requestResetPasswordVerifyInfo(final String phoneCountryCode, final String phone, final String token) {
        // The token from the code check is sent here and is also passed unchanged to whichever
        // page starts next.
        HttpServiceCreator.create(ForgetPasswordApis.class).requestResetPasswordVerifyInfo(token, USER_TYPE_PHONE)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<ResetPasswordVerifyResultBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull ResetPasswordVerifyResultBean bean) {
                        super.dealSuccess(bean);
                        mView.getLoadProgressView().dismissProgressDialog();
                        // No hidden email to complete: the new password can be set right away.
                        if (bean.result.email_hide_len == 0) {
                            // For example, an email_hide_len of 0 leads here, while 5 leads to the
                            // order-verify page with the full answer.
                            ForgetPwdSetNewPasswordActivity.start(mView.getContext(), phoneCountryCode, phone, bean.result.avatar, bean.result.name, token);
                        } else {
                            ForgetPwdVerifyOrderActivity.start(mView.getContext(), phoneCountryCode, phone, token, bean);
                        }
                        // This runs after either start call, so the code page is closed only after
                        // the next page has been started.
                        mView.closeCurrentActivity();
                    }

                    @Override
                    public boolean dealFailed(Resource<ResetPasswordVerifyResultBean> resource) {
                        // Both failure callbacks of the second request close the dialog too,
                        // because nothing after them would.
                        mView.getLoadProgressView().dismissProgressDialog();
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<ResetPasswordVerifyResultBean> resource) {
                        mView.getLoadProgressView().dismissProgressDialog();
                        return super.dealOtherError(resource);
                    }
                });
    }
}
