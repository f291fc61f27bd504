/*
 * Checks an SMS code for a phone number while the user is logged in, through the account-security
 * model. The number is turned into the backend form before the request, and the answer is observed
 * with the view's lifecycle owner. This observer is not given the progress view, so it drives the
 * progress dialog itself: it shows the dialog on loading and dismisses it on every outcome before
 * the view is told.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import androidx.annotation.NonNull;

import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneCheckVerifyCodeContract;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Checks the SMS code sent to a phone number of the logged-in user.
 */
public class VerifyPhoneCodePresenter implements LinkPhoneCheckVerifyCodeContract.IPresenter {
    private final LinkPhoneCheckVerifyCodeContract.IView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public VerifyPhoneCodePresenter(LinkPhoneCheckVerifyCodeContract.IView view) {
        mView = view;
    }

    @Override
    public void requestVerifyPhoneCodeWithLogged(final String phoneCountryCode, final String phone, String verifyCode) {
        mModel.verifyPhoneCodeLogined(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), verifyCode)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<BaseResponseBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        // Loading is the one place the dialog is shown, so each of the three
                        // outcome callbacks below has to dismiss it.
                        mView.getLoadProgressView().showProgressDialog();
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        mView.getLoadProgressView().dismissProgressDialog();
                        // The view gets the number as it was passed in, not the backend form.
                        mView.verifyCodeCheckSuccess(phoneCountryCode, phone);
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        mView.getLoadProgressView().dismissProgressDialog();
                        // After the dialog is closed, a failed answer is left to the base
                        // observer's handling.
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        mView.getLoadProgressView().dismissProgressDialog();
                        // Any other error is treated as a wrong code, and the view's answer
                        // becomes the returned value.
                        return mView.verifyCodeIsWrong(resource);
                    }
                });
    }
}
