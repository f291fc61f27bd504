/*
 * Checks a user-entered SMS code for a phone number and reports the result to the view. PhoneBiz
 * joins the country code and number into backend format. The result is sent with the code through
 * RegisterModelImpl and observed with the view's lifecycle owner. On success, the token from the
 * response goes to the view. On a failure that carries a message, the view clears the code input
 * and shows that message.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.bean.CheckPhoneVerifyCodeResultBean;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.register.contract.RegisterPhoneVerifyCodeCheckContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class RegisterPhoneVerifyCodeCheckPresenterImpl implements RegisterPhoneVerifyCodeCheckContract.IPresenter {

    private RegisterPhoneVerifyCodeCheckContract.IView mView;
    private IRegisterModel mModel;
    private PhoneBiz mPhoneBiz;

    public RegisterPhoneVerifyCodeCheckPresenterImpl(RegisterPhoneVerifyCodeCheckContract.IView view) {
        mModel = new RegisterModelImpl();
        mView = view;
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void checkPhoneVerifyCode(String phoneCountryCode, String phone, String verifyCode) {
        // Built with the same PhoneBiz call that the other register presenters use for phone
        // requests.
        String phoneAccountWithCountryCode = mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        mModel.checkVerifyCode(phoneAccountWithCountryCode, verifyCode).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<CheckPhoneVerifyCodeResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull CheckPhoneVerifyCodeResultBean bean) {
                super.dealSuccess(bean);
                // Reads bean.result.token directly, so the view receives whatever token the
                // response holds there.
                mView.checkPhoneVerifyCodeSuccess(bean.result.token);
            }

            @Override
            public boolean dealOtherError(Resource<CheckPhoneVerifyCodeResultBean> Resource) {
                super.dealOtherError(Resource);
                // Returns true only when a message was shown. For a null or empty message it
                // returns false, and the view is not called.
                if (!TextUtils.isEmpty(Resource.getErrorMessage())) {
                    mView.clearVerifyCodeContentAndShowErrorMessage(Resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }
}
