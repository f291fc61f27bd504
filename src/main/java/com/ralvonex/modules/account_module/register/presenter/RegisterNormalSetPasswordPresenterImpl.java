/*
 * Submits a new account's password for plain email, phone or captcha-bound email registration, and
 * routes the outcome to the view. Each method sends one request through RegisterModelImpl. It
 * observes the request with the view's lifecycle owner, progress view and network-error view. On
 * success it hands the view the LoginBean along with the account identifier and the password value
 * that was sent. The plain email and phone paths run the raw password through
 * CommonUtil.encryption first. The captcha-bound path sends its password argument as received.
 */
package com.ralvonex.modules.account_module.register.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.utils.CommonUtil;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.register.contract.RegisterNormalSetPasswordContract;
import com.ralvonex.modules.account_module.register.model.IRegisterModel;
import com.ralvonex.modules.account_module.register.model.RegisterModelImpl;

public class RegisterNormalSetPasswordPresenterImpl implements RegisterNormalSetPasswordContract.IPresenter {
    private RegisterNormalSetPasswordContract.IView mView;
    private IRegisterModel mModel;
    /**
     * Joins a country code and a local number into the single string the backend takes. It is used
     * both for the phone request and for its success callback.
     */
    private PhoneBiz mPhoneBiz;


    public RegisterNormalSetPasswordPresenterImpl(RegisterNormalSetPasswordContract.IView view) {
        mModel = new RegisterModelImpl();
        mView = view;
        mPhoneBiz = new PhoneBiz();

    }

    @Override
    public void doRegisterWithEmail(final String email, String password) {
        // Computed once and captured as final, so the request and dealRegisterSuccess receive the
        // identical value.
        final String encryptedPassword = CommonUtil.encryption(password);
        mModel.requestRegisterWithEmail(email, encryptedPassword).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(),
                mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                // The base observer's success handling runs before the view is told.
                super.dealSuccess(bean);

                mView.dealRegisterSuccess(bean,email, encryptedPassword);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> Resource) {
                // The base handling runs first and its return value is discarded. This override
                // returns the view's answer instead.
                super.dealOtherError(Resource);
                return mView.dealRegisterFailed(Resource);
            }
        });
    }

    @Override
    public void doRegisterWithPhone(final String phoneCountryCode, final String phone, String password, String verifyToken) {
		final String encryptedPassword = CommonUtil.encryption(password);
        // The success callback builds this string again from the captured country code and phone
        // instead of reusing this local variable.
        String phoneNumberWithBackendAcceptableFormat = mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        mModel.requestRegisterWithPhone(phoneNumberWithBackendAcceptableFormat, encryptedPassword, verifyToken).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);
                mView.dealRegisterSuccess(bean, mPhoneBiz.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), encryptedPassword);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> Resource) {
                super.dealOtherError(Resource);
                return mView.dealRegisterFailed(Resource);
            }
        });
    }

	@Override
    public void doRegisterWithEmailBindBehaviorVerify(final String email, final String passwordEncrypted, String referralCode,
                                                      String captchaChallenge, String captchaValidate, String captchaSeccode,
                                                      String captchaToken,
                                                      String captchaUserId, boolean captchaIsNoNeed) {
        // referralCode is passed on as given. The model turns a null or empty code into "".
        mModel.requestRegisterWithEmailBindBehaviorVerify(email, passwordEncrypted, referralCode, captchaChallenge,
                captchaValidate, captchaSeccode, captchaToken, captchaUserId, captchaIsNoNeed).observe(mView.getLifecycleOwner(), new ObserverWithProgressView<LoginBean>(mView.getLoadProgressView(),
                mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                super.dealSuccess(bean);

                mView.dealRegisterSuccess(bean, email, passwordEncrypted);
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> Resource) {
                super.dealOtherError(Resource);
                // Unlike the other two paths, errors here never reach dealRegisterFailed. A
                // non-empty message is shown as a snackbar and the method returns true. With no
                // message, it returns false and this override shows nothing.
                if (!TextUtils.isEmpty(Resource.getErrorMessage())) {
                    mView.displaySnackBarMessage(Resource.getErrorMessage());
                    return true;
                }
                return false;
            }
        });
	}
}
