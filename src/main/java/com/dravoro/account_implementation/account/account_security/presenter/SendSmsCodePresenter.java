/*
 * Formats the number for the backend, asks the security model to send a code to it for the
 * logged-in account, and reports back to the page. Success returns the country code and number as
 * they were typed. Both failure kinds go to the same page method, whose answer becomes the handled
 * flag.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.ralvonex.modules.account_module.common.contract.SendSmsCodeContract;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Sends the SMS code that proves a phone number before it is linked to the logged-in account.
 */
public class SendSmsCodePresenter implements SendSmsCodeContract.IPresenter {
    private final SendSmsCodeContract.IView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public SendSmsCodePresenter(SendSmsCodeContract.IView view) {
        mView = view;
    }

    @Override
    public void requestSendSmsCode(final String phoneCountryCode, final String phone) {
        // Only the joined form goes to the backend; the separate parts stay in the final
        // parameters for the callback.
        mModel.sendBindPhoneVerifyCodeWhenLoggedIn(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone))
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean bean) {
                        super.dealSuccess(bean);
                        // The base success handling runs first, then the page gets the unformatted
                        // parts.
                        mView.sendSmsCodeSuccess(phoneCountryCode, phone);
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        super.dealFailed(resource);
                        // Failed answers and other errors are treated alike, so the page sees one
                        // kind of send error.
                        return mView.sendSmsCodeFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        return mView.sendSmsCodeFailed(resource);
                    }
                });
    }
}
