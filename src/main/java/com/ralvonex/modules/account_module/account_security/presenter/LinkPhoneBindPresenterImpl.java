/*
 * Links a phone number to the signed-in account as a login way. PhoneBiz first turns the area code
 * and number into the single string sent to the backend, then the model call is observed with a
 * progress view. On success the view gets back the raw area code, number and password. When the
 * server answers that the number is another account's only login way or is already taken, a
 * confirmation dialog appears, and confirming sends the same request again with the password-check
 * flag set to true.
 */
package com.ralvonex.modules.account_module.account_security.presenter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.model.IAccountSecurityModel;
import com.ralvonex.modules.account_module.account_security.presenter.biz.AccountAlertDailogHelper;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;

public class LinkPhoneBindPresenterImpl implements LinkPhoneBindContract.IPresenter {

    private LinkPhoneBindContract.IView mView;
    private IAccountSecurityModel mModel;

    public LinkPhoneBindPresenterImpl(LinkPhoneBindContract.IView view) {
        mView = view;
        mModel = new AccountSecurityModelImpl();
    }

    /**
     * @param password  用户填写的密码
     * @param isCheckPassword 是否校验密码
     */
    @Override
    public void requestBindPhoneAsLoginWay(final String areaCode, final String phone, final String password , final boolean isCheckPassword) {
        // A fresh PhoneBiz is made on every call, including the repeat calls made from the
        // dialogs.
        PhoneBiz phoneBiz = new PhoneBiz();
        String phoneNumber = phoneBiz.getBackendAcceptablePhoneNumber(areaCode, phone);

        mModel.bindPhoneAsLoginWay(phoneNumber, password, isCheckPassword)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        // The view receives the inputs as typed, not the combined backend number.
                        mView.bindPhoneAsLoginWaySuccess(areaCode, phone, password);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        // The base handler runs first; its result is dropped and the flag is
                        // decided by the error codes below.
                        super.dealOtherError(resource);
                        // 当前手机号是其他账号的唯一登录方式
                        if ("10136".equals(resource.getErrorCode())) {
                            AccountAlertDailogHelper.linkPhoneAlertOtherAccountOnlyLoginWay(mView.getContext(), new AccountAlertDailogHelper.DialogActionCallBack() {
                                @Override
                                public void onPositiveClicked(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    // Confirming starts a whole new request with its own observer.
                                    // If the server returns 10136 again, the dialog simply appears
                                    // again.
                                    requestBindPhoneAsLoginWay(areaCode, phone, password, true);
                                }
                            });
                            return true;
                        }

                        // 该手机号被占用
                        if ("10135".equals(resource.getErrorCode())) {
                            AccountAlertDailogHelper.linkPhoneAlertOtherAccountLoginWay(mView.getContext(), new AccountAlertDailogHelper.DialogActionCallBack() {
                                @Override
                                public void onPositiveClicked(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    // The retry is the same as in the 10136 case: same number and
                                    // password, with the check flag forced to true.
                                    requestBindPhoneAsLoginWay(areaCode, phone, password, true);
                                }
                            });
                            return true;
                        }
                        // Any other code, or a null one, is not handled here and returns false.
                        return false;
                    }

                });
    }


}
