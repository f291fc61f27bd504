/*
 * Checks the SMS verify code for a signed-in user. It formats the phone number through PhoneBiz,
 * calls the model, and reports success or a wrong code to the view. The progress dialog is opened
 * on loading and closed on each of the success, failure and other-error paths.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneCheckVerifyCodeContract;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;

public class LinkPhoneCheckVerifyCodePresenterImpl implements LinkPhoneCheckVerifyCodeContract.IPresenter {

    private LinkPhoneCheckVerifyCodeContract.IView mView;
    private IAccountSecurityModel mModel;
    /**
     * Kept for the presenter's lifetime, unlike the phone-bind presenter, which makes a new
     * PhoneBiz per call.
     */
    private PhoneBiz mPhoneBiz;

    public LinkPhoneCheckVerifyCodePresenterImpl(LinkPhoneCheckVerifyCodeContract.IView iView) {
        mView = iView;
        mModel = new AccountSecurityModelImpl();
        mPhoneBiz = new PhoneBiz();
    }

    /**
     * 验证 手机验证码 已经登录的
     *
     * @param phoneCountryCode
     * @param phoneNumber
     * @param verifyCode       用户填写的验证码
     */
    @Override
    public void requestVerifyPhoneCodeWithLogged(final String phoneCountryCode, final String phoneNumber, final String verifyCode) {
        // Only this combined string goes to the server. The success callback hands the view the
        // original country code and number.
        String acceptablePhoneNumber = mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phoneNumber);


        mModel.verifyPhoneCodeLogined(acceptablePhoneNumber, verifyCode)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<BaseResponseBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        // Loading is handled here by hand because this uses the plain observer,
                        // not the progress-view observer, so each result path below has to
                        // dismiss the dialog.
                        mView.getLoadProgressView().showProgressDialog();
                    }


                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        // The dialog is closed before the view is told of success, so whatever the
                        // view opens next is not covered by it.
                        mView.getLoadProgressView().dismissProgressDialog();
                        mView.verifyCodeCheckSuccess(phoneCountryCode, phoneNumber);
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> resource) {
                        // Closing happens before the base failure handling, and that handling's
                        // flag is returned unchanged.
                        mView.getLoadProgressView().dismissProgressDialog();
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        // Here the base handler runs before the dialog closes. The flag returned
                        // is whatever the view's verifyCodeIsWrong decides for this resource.
                        super.dealOtherError(resource);
                        mView.getLoadProgressView().dismissProgressDialog();
                        // 验证码错误
                        return mView.verifyCodeIsWrong(resource);
                    }
                });
    }

}
