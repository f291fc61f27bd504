/*
 * Checks an SMS code for a phone number with the register service and passes the resulting token
 * to the page. The number is joined into the backend form first. The observer follows the view's
 * lifecycle and uses its progress and network-error views.
 */
package com.dravoro.account_implementation.register.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.account_implementation.common.bean.CheckPhoneVerifyCodeResultBean;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.account_implementation.register.contract.RegisterVerifyCodeView;
import com.ralvonex.modules.account_module.register.contract.RegisterPhoneVerifyCodeCheckContract;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;

public class VerifyCodePresenterImpl implements RegisterPhoneVerifyCodeCheckContract.IPresenter {
    private final RegisterVerifyCodeView mView;

    public VerifyCodePresenterImpl(RegisterVerifyCodeView view) {
        mView = view;
    }

    @Override
    public void checkPhoneVerifyCode(String phoneCountryCode, String phone, String verifyCode) {
        HttpServiceCreator.create(RegisterApis.class)
                .requestVerifyPhoneCode(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), verifyCode)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<CheckPhoneVerifyCodeResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull CheckPhoneVerifyCodeResultBean bean) {
                        super.dealSuccess(bean);
                        // A response with no result body still counts as success, and in that case
                        // the view gets an empty token.
                        mView.checkPhoneVerifyCodeSuccess(bean.result != null ? bean.result.token : "");
                    }

                    // Only other errors that carry a message are handled here: the code input is
                    // cleared, the message is shown, and true is returned. Without a message it
                    // returns false. dealFailed is not overridden, so those failures get only the
                    // base handling.
                    @Override
                    public boolean dealOtherError(Resource<CheckPhoneVerifyCodeResultBean> resource) {
                        super.dealOtherError(resource);
                        if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                            mView.clearVerifyCodeContentAndShowErrorMessage(resource.getErrorMessage());
                            return true;
                        }
                        return false;
                    }
                });
    }
}
