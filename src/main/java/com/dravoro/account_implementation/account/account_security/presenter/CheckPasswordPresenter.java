/*
 * Sends the typed password to the security model and, on success, tells the page which login way
 * was verified. Progress and network errors go to the page's views. An error that carries a
 * backend message is shown as a snackbar and counted as handled; one without a message returns
 * false.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralvonex.modules.account_module.account_security.contract.LinkCheckPasswordContract;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;

/**
 * Checks the account password before a login way is changed.
 */
public class CheckPasswordPresenter implements LinkCheckPasswordContract.IPresenter {
    private final LinkCheckPasswordContract.IView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public CheckPasswordPresenter(LinkCheckPasswordContract.IView view) {
        mView = view;
    }

    @Override
    public void requestCheckPassword(final int loginWay, int actionType, String password) {
        // loginWay is final so that the callback can hand it back to the page.
        mModel.verifyAccountPassword(password)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<VerifyTokenResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull VerifyTokenResultBean data) {
                        super.dealSuccess(data);
                        // The base success handling runs before the page is told.
                        mView.verifyAccountPasswordSuccess(loginWay);
                    }

                    @Override
                    public boolean dealOtherError(Resource<VerifyTokenResultBean> resource) {
                        super.dealOtherError(resource);
                        // TextUtils.isEmpty treats null and empty alike, so either returns false
                        // and the error is not marked as handled.
                        if (!TextUtils.isEmpty(resource.getErrorMessage())) {
                            mView.displaySnackBarMessage(resource.getErrorMessage());
                            return true;
                        }
                        return false;
                    }
                });
    }
}
