/*
 * Drives the second step of phone-based password recovery as two chained requests. The entered
 * code is checked through RegisterModelImpl. The token from that check then fetches the reset
 * verify info through the forget-password model, and that info picks the next screen before this
 * one closes. AbstractObserver, unlike ObserverWithProgressView, is given only the network error
 * view, so the presenter dismisses the view's progress dialog itself on each exit path. Between
 * the two requests the dialog stays up.
 */
package com.ralvonex.modules.account_module.forget_password.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.account_module.common.bean.CheckPhoneVerifyCodeResultBean;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.forget_password.contract.ForgetPwdCheckVerifyCodeContract;
import com.ralvonex.modules.account_module.forget_password.model.ForgetPasswordModelImpl;
import com.ralvonex.modules.account_module.forget_password.model.IForgetPwdModel;
import com.ralvonex.modules.account_module.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.ralvonex.modules.account_module.forget_password.view.ForgetPwdSetNewPasswordActivity;
import com.ralvonex.modules.account_module.forget_password.view.ForgetPwdVerifyOrderActivity;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class ForgetPwdCheckVerifyCodePresenterImpl implements ForgetPwdCheckVerifyCodeContract.Presenter {

    private final ForgetPwdCheckVerifyCodeContract.View mView;
    private final RegisterModelImpl mRegisterPhoneModel;
    private final IForgetPwdModel mForgetPasswordModel;
    /**
     * Used only to combine phone_code and phone_number into one number argument for the check
     * request.
     */
    private PhoneBiz mPhoneBiz;

    public ForgetPwdCheckVerifyCodePresenterImpl(ForgetPwdCheckVerifyCodeContract.View view) {
        mView = view;
        mRegisterPhoneModel = new RegisterModelImpl();
        mForgetPasswordModel = new ForgetPasswordModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    @Override
    public void requestCheckPhoneVerifyCode(final String phone_code, final String phone_number, String verify_code) {
        mRegisterPhoneModel.checkVerifyCode(mPhoneBiz.getBackendAcceptablePhoneNumber(phone_code, phone_number), verify_code).observe(mView.getLifecycleOwner(), new AbstractObserver<CheckPhoneVerifyCodeResultBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull CheckPhoneVerifyCodeResultBean checkPhoneVerifyCodeResultBean) {
                super.dealSuccess(checkPhoneVerifyCodeResultBean);
                // The progress dialog is not dismissed here, so it stays visible through the
                // follow-up request. The token from this check is passed on, and the type value 6
                // is passed unchanged.
                requestResetPasswordHistoryOrderInfo(phone_code, phone_number, checkPhoneVerifyCodeResultBean.result.token, 6);
            }

            @Override
            public boolean dealFailed(Resource<CheckPhoneVerifyCodeResultBean> resource) {
                // Dismissal comes before the base handling, so the dialog is gone whatever super
                // returns.
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<CheckPhoneVerifyCodeResultBean> resource) {
                super.dealOtherError(resource);
                mView.getLoadProgressView().dismissProgressDialog();
                // A non-empty server message is handed to clearVerifyCodeContent and the method
                // returns true. Otherwise it returns false.
                if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                    mView.clearVerifyCodeContent(resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void requestResetPasswordHistoryOrderInfo(final String phone_code, final String phone_number, final String token, int type) {
        mForgetPasswordModel.requestResetPasswordOrderVerfifyInfo(token, type).observe(mView.getLifecycleOwner(), new AbstractObserver<ResetPasswordVerifyResultBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull ResetPasswordVerifyResultBean resetPasswordVerifyResultBean) {
                super.dealSuccess(resetPasswordVerifyResultBean);
                mView.getLoadProgressView().dismissProgressDialog();
                // For example, an email_hide_len of 0 goes straight to setting the new password
                // with the avatar, name and token. Any other value, such as 3, opens the order
                // verification screen with the whole result bean.
                if (resetPasswordVerifyResultBean.result.email_hide_len == 0) {
                    // 如果 email 覆盖的 length 为0，就显示验证成功
                    ForgetPwdSetNewPasswordActivity.start(mView.getContext(), phone_code, phone_number, resetPasswordVerifyResultBean.result.avatar, resetPasswordVerifyResultBean.result.name, token);
                } else {
                    ForgetPwdVerifyOrderActivity.start(mView.getContext(), phone_code, phone_number, token, resetPasswordVerifyResultBean);
                }
                // This runs on both branches, after the next screen has been started.
                mView.closeCurrentActivity();
            }

            @Override
            public boolean dealFailed(Resource<ResetPasswordVerifyResultBean> resource) {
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
